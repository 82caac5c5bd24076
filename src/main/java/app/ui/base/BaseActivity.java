/*
 * Base for the app's screens: onCreate picks status and navigation bar colours by the concrete
 * activity's type, sets the subclass layout and then calls initViews. Fragments are swapped into
 * R.id.rl_fragment_container through replaceFragment, which may first trim the back stack with
 * popBackStackTo. The rest are small helpers for formatting, toasts, debug logging and the soft
 * keyboard. BaseFragment, BaseDialogFragment and the recycler adapter reach these helpers through
 * getActivity().
 */
package app.ui.base;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.datepicker.ScreenMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.checkuser.CheckUserActivity;
import com.app.ui.forgotpassword.ForgotPasswordActivity;
import com.app.ui.forgotpassword.ForgotPasswordVerifyActivity;
import com.app.ui.login.LoginActivity;
import com.app.ui.optverifiction.OtpVerifyActivity;
import com.app.ui.register.RegisterActivity;
import com.app.ui.splash.SplashActivity;
import com.mycrick11.R;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public FragmentManager fragmentManager;
    public Toast toast;

    public abstract void initViews();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.fragmentManager = getSupportFragmentManager();
        // Every concrete activity must also be an app.logging.BaseActivity, or this cast throws
        // ClassCastException before any layout is set.
        app.logging.BaseActivity baseActivity = (app.logging.BaseActivity) this;
        // Only the splash screen gets a transparent status bar. The auth-screen branch and the
        // default branch make the same three calls with the same colours.
        if (baseActivity instanceof SplashActivity) {
            baseActivity.setTransparentStatusBar(true);
            baseActivity.setStatusBarColor(baseActivity.getResources().getColor(R.color.splashBottomStatusBarColor));
            baseActivity.setNavigationBarColor(baseActivity.getResources().getColor(R.color.splashBottomStatusBarColor));
        } else if (baseActivity instanceof CheckUserActivity || baseActivity instanceof OtpVerifyActivity || baseActivity instanceof LoginActivity || baseActivity instanceof RegisterActivity || baseActivity instanceof ForgotPasswordActivity || baseActivity instanceof ForgotPasswordVerifyActivity) {
            baseActivity.setStatusBarColor(baseActivity.getResources().getColor(R.color.splashStatusBarColor));
            baseActivity.setTransparentStatusBar(false);
            baseActivity.setNavigationBarColor(baseActivity.getResources().getColor(R.color.splashBottomStatusBarColor));
        } else {
            baseActivity.setStatusBarColor(baseActivity.getResources().getColor(R.color.splashStatusBarColor));
            baseActivity.setTransparentStatusBar(false);
            baseActivity.setNavigationBarColor(baseActivity.getResources().getColor(R.color.splashBottomStatusBarColor));
        }
        // The layout must be set before initViews, so that subclasses can look up their views
        // there.
        setContentView(getLayoutId());
        initViews();
    }

    // Falls back to opaque black when the attribute cannot be resolved.
    public int getThemeColor(int attr) {
        TypedValue typedValue = new TypedValue();
        return getTheme().resolveAttribute(attr, typedValue, true) ? typedValue.data : -16777216;
    }

    /**
     * Returns null both when the container holds no fragment and when it holds one that is not a
     * BaseFragment.
     */
    public BaseFragment getBaseFragment(int id) {
        Fragment fragment = this.fragmentManager.findFragmentById(id);
        if (fragment == null || !(fragment instanceof BaseFragment)) {
            return null;
        }
        return (BaseFragment) fragment;
    }

    public String formatAmount(double amount) {
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale; for
        // example 7 becomes "7.00".
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    public LinearLayoutManager createVerticalLayoutManager() {
        // Orientation 1 is LinearLayoutManager.VERTICAL, with reverseLayout false.
        return new LinearLayoutManager(this, 1, false);
    }

    // replace swaps out the container's fragment, otherwise the new one is added on top of it.
    public void replaceFragment(BaseFragment baseFragment, boolean addToBackStack, boolean popBackStack, int backStackIndex, boolean replace) {
        if (popBackStack) {
            popBackStackTo(backStackIndex);
        }
        try {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if (replace) {
                transaction.replace(R.id.rl_fragment_container, baseFragment, baseFragment.getClass().getSimpleName());
            } else {
                transaction.add(R.id.rl_fragment_container, baseFragment, baseFragment.getClass().getSimpleName());
            }
            if (addToBackStack) {
                String simpleName = baseFragment.getClass().getSimpleName();
                transaction.addToBackStack(simpleName);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popBackStackTo(int backStackIndex) {
        // Does nothing when the index is not below getBackStackEntryCount(); only IllegalStateException is caught,
        // anything else propagates.
        if (this.fragmentManager.getBackStackEntryCount() > backStackIndex) {
            try {
                // POP_BACK_STACK_INCLUSIVE also removes the entry at backStackIndex. With 3
                // entries and index 1, entries 1 and 2 go and one remains. The pop is queued, not
                // run at once.
                this.fragmentManager.popBackStack(this.fragmentManager.getBackStackEntryAt(backStackIndex).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    public boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public void setViewVisibility(View view, int visibility) {
        // A null view is ignored, and setVisibility is skipped when the value would not change.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void showToast(String message) {
        // No toast is shown while the activity is finishing.
        if (!isFinishing()) {
            View inflate = getLayoutInflater().inflate(R.layout.custom_toast_layout, null);
            ((TextView) inflate.findViewById(R.id.tv_toast)).setText(message);
            // The previous toast is cancelled first, so quick repeated calls replace the message
            // instead of queueing behind it.
            Toast previousToast = this.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            this.toast = new Toast(this);
            // Offset 70dp up.
            this.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenMetrics.getInstance().dpToPx(70.0f));
            this.toast.setDuration(Toast.LENGTH_SHORT);
            this.toast.setView(inflate);
            this.toast.show();
        }
    }

    public void logError(String tag, String message) {
        // Logs only when the debug logger is enabled and the message is non-null; a null or blank
        // tag falls back to the subclass's simple name.
        if (AppConfig.DebugLogger.isEnabled() && message != null) {
            if (tag == null || tag.trim().isEmpty()) {
                tag = getClass().getSimpleName();
            }
            Log.e(tag, message);
        }
    }

    public synchronized void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. A view that is not attached
        // has no window token, so nothing is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null && view.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public synchronized void hideKeyboardFromFocus() {
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            // A freshly created View has no window token, so when nothing has focus the
            // hideKeyboard call does nothing.
            currentFocus = new View(this);
        }
        hideKeyboard(currentFocus);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
