// Stand-in for the phone (see Phone): the activity stack, permission prompts, the looper and web
// calls settled after each step, and what a user sees, taps and types. Tests drive it too.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Device {

    /** One started screen and who asked for its result. */
    public static class Screen {
        ActivityController<? extends Activity> controller;
        Screen caller;
        int requestCode = -1;
    }

    final List<Screen> stack = new ArrayList<>();
    final List<Object> grantedRequests = new ArrayList<>();
    int toastsSeen;

    /** Opens the app from its launcher icon, as the phone does, and lets it settle. */
    public Device start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle(Duration.ofSeconds(3));
        return this;
    }

    /** Runs a command and lets the app settle (`wait` lets up to 10 s of app time pass). */
    public Device run(String line) throws InterruptedException {
        if (!command(line)) {
            throw new IllegalArgumentException(line);
        }
        settle(line.equals("wait") ? Duration.ofSeconds(10) : Duration.ofSeconds(3));
        return this;
    }

    /** The foreground activity. */
    public Activity activity() {
        return top().controller.get();
    }

    /** Everything `show` prints, as text. */
    public String screen() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.PrintStream was = System.out;
        System.setOut(new java.io.PrintStream(bytes, true));
        try {
            print();
        } finally {
            System.setOut(was);
        }
        return bytes.toString();
    }

    /** Runs one user command (show, tap, type, back, wait); false when it is unknown. */
    public boolean command(String line) {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "show":
            case "wait":
                return true;
            case "back":
                back();
                return true;
            case "tap":
                View target = find(line.substring(4).trim());
                View clickable = target;
                while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                if (clickable == null || !clickable.performClick() && clickable != target) {
                    target.performClick();
                }
                return true;
            case "type":
                ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                return true;
            default:
                return false;
        }
    }

    // ---- the activity stack ----

    public void launch(Intent intent, Screen caller, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : new ArrayList<>(stack)) {
                s.controller.pause().stop().destroy();
            }
            stack.clear();
        } else if (!stack.isEmpty()) {
            top().controller.pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Screen screen = new Screen();
            screen.caller = caller;
            screen.requestCode = requestCode;
            stack.add(screen);
            screen.controller = Robolectric.buildActivity(cls, intent);
            screen.controller.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("! no such screen: " + intent.getComponent().getClassName());
        }
    }

    public Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** Starts what the app asked for, closes what it finished, and answers permission prompts as Allow. */
    boolean followApp() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps every start twice, with and without its request code: take one, drop the other
        if (stack.isEmpty()) {
            Intent fromApp = shadowOf(app).getNextStartedActivity();
            if (fromApp != null && fromApp.getComponent() != null) {
                launch(fromApp, null, -1);
            }
            return fromApp != null;
        }
        ShadowActivity.IntentForResult next = shadowOf(top().controller.get()).getNextStartedActivityForResult();
        if (next != null) {
            shadowOf(app).getNextStartedActivity();
            if (next.intent.getComponent() != null) {
                launch(next.intent, top(), next.requestCode);
                changed = true;
            }
        }
        for (Screen s : new ArrayList<>(stack)) {
            Activity a = s.controller.get();
            ShadowActivity shadow = shadowOf(a);
            ShadowActivity.PermissionsRequest ask = shadow.getLastRequestedPermission();
            if (ask != null && !grantedRequests.contains(ask)) {
                grantedRequests.add(ask);
                shadowOf(app).grantPermissions(ask.requestedPermissions);
                int[] granted = new int[ask.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                System.out.println("(permission asked and allowed: " + String.join(", ", ask.requestedPermissions) + ")");
                a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
                changed = true;
            }
        }
        for (Screen s : new ArrayList<>(stack)) {
            Activity a = s.controller.get();
            if (a.isFinishing() || a.isDestroyed()) {
                boolean wasTop = s == top();
                stack.remove(s);
                if (!a.isDestroyed()) {
                    s.controller.pause().stop().destroy();
                }
                if (s.caller != null && s.requestCode >= 0 && stack.contains(s.caller)) {
                    ShadowActivity shadow = shadowOf(a);
                    shadowOf(s.caller.controller.get()).receiveResult(
                            new Intent(a, a.getClass()), shadow.getResultCode(), shadow.getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    top().controller.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** Runs the main looper until the app is quiet: no task due, web calls answered, up to `ahead` of app time. */
    public void settle(Duration ahead) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Duration advanced = Duration.ZERO;
        int quiet = 0;
        for (int i = 0; i < 2000 && quiet < 6; i++) {
            looper.idle();
            if (followApp()) {
                quiet = 0;
                continue;
            }
            if (!looper.isIdle() || webCallsRunning()) {
                quiet = 0;
                Thread.sleep(5);
                continue;
            }
            Thread.sleep(25); // web calls answer on other threads and post back to the main looper
            if (looper.isIdle() && quiet == 5) {
                Duration next = looper.getNextScheduledTaskTime();
                Duration step = next.isZero() ? Duration.ZERO
                        : next.minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis()));
                if (!next.isZero() && advanced.plus(step).compareTo(ahead) <= 0) {
                    Duration by = step.isNegative() ? Duration.ZERO : step;
                    looper.idleFor(by);
                    advanced = advanced.plus(by);
                    quiet = 0;
                    continue;
                }
            }
            quiet++;
        }
        int count = ShadowToast.shownToastCount();
        if (count > toastsSeen) {
            System.out.println("toast: " + lastToast());
            toastsSeen = count;
        }
    }

    /** The text of the latest toast, from its view where the app shows its own. */
    public String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            StringBuilder sb = new StringBuilder();
            collectText(toast.getView(), sb);
            text = sb.toString().trim();
        }
        return text;
    }

    /** OkHttp names the thread of a call in flight after its URL. */
    static boolean webCallsRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    // ---- what the user sees ----

    List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) {
            return roots;
        }
        roots.add(top().controller.get().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && ownerOf(d) == top().controller.get()) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** The activity a dialog was made in (its context, unwrapped). */
    static Activity ownerOf(Dialog d) {
        android.content.Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public void print() {
        if (stack.isEmpty()) {
            System.out.println("== no screen (the app has closed)");
            return;
        }
        Activity a = top().controller.get();
        System.out.println("== " + a.getClass().getName());
        String fragments = FragmentNames.of(a);
        if (!fragments.isEmpty()) {
            System.out.println("fragments: " + fragments);
        }
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                System.out.println("-- dialog");
            }
            dump(roots.get(i), 1);
        }
    }

    void dump(View v, int depth) {
        if (!v.isShown()) {
            return;
        }
        String describe = describe(v);
        if (describe != null) {
            StringBuilder pad = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                pad.append("  ");
            }
            System.out.println(pad + describe);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), describe != null ? depth + 1 : depth);
            }
        }
    }

    /** id, type and text of a view worth showing, or null for a plain unnamed container. */
    String describe(View v) {
        String id = idName(v);
        String text = null;
        if (v instanceof TextView) {
            text = ((TextView) v).getText().toString();
            if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
                text = "hint: " + ((EditText) v).getHint();
            }
        }
        if (id == null && text == null && !v.isClickable()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(id != null ? id : "-").append(' ').append(v.getClass().getSimpleName());
        if (text != null) {
            sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
        }
        if (v instanceof CompoundButton) {
            sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        }
        if (v.isClickable()) {
            sb.append(" *");
        }
        return sb.toString();
    }

    String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    void collectText(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectText(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** `ID`, `ID#N` (the N-th, from 1) or `"TEXT"`: the visible view so named, dialogs first. */
    public View find(String what) {
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), what, found);
        }
        int n = 1;
        if (!what.startsWith("\"") && what.contains("#")) {
            n = Integer.parseInt(what.substring(what.indexOf('#') + 1));
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("nothing visible named " + what);
        }
        return found.get(n - 1);
    }

    void collect(View v, String what, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (what.startsWith("\"")) {
            String text = what.replaceAll("^\"|\"$", "");
            if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) {
                found.add(v);
            }
        } else {
            String id = what.contains("#") ? what.substring(0, what.indexOf('#')) : what;
            if (id.equals(idName(v))) {
                found.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), what, found);
            }
        }
    }

    void back() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && ownerOf(d) == top().controller.get()) {
                d.onBackPressed();
                return;
            }
        }
        top().controller.get().onBackPressed();
    }
}
