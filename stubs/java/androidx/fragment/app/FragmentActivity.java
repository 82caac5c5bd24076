// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX, not served here): an activity hosting androidx fragments (support fragment manager, <fragment> tags, results and permissions routed to fragments).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(null);
    private final SparseArray<Fragment> pendingRequests = new SparseArray<>();
    private int nextRequestIndex;
    private boolean activityCreated;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (!fragments.handleBackPressed()) {
                // nothing to pop after all: let the next handler (or the activity) take it
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                updateBackCallback();
            }
        }
    };

    public FragmentActivity() {
        fragments.attachHost(this);
        getOnBackPressedDispatcher().addCallback(backCallback);
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    void updateBackCallback() {
        backCallback.setEnabled(fragments.getBackStackEntryCount() > 0);
    }

    // ---- lifecycle: the fragments follow the activity ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored from savedInstanceState here, and no onSaveInstanceState
        // saves them; AndroidX FragmentActivity saves and restores its fragments across
        // recreation.
        super.onCreate(savedInstanceState);
        fragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!activityCreated) {
            activityCreated = true;
            fragments.dispatchState(Fragment.ACTIVITY_CREATED);
        }
        fragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchState(Fragment.INITIALIZING);
    }

    // ---- <fragment> tags in the activity's layouts ----

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = fragments.onCreateView(parent, name, context, attrs);
        return view != null ? view : super.onCreateView(parent, name, context, attrs);
    }

    // ---- results and permissions asked for by fragments ----

    private int requestIndex(Fragment fragment) {
        int index = nextRequestIndex;
        // Indices are taken strictly in turn; AndroidX skips any index still waiting for a result
        // before handing it out.
        nextRequestIndex = (nextRequestIndex + 1) % 0xfffe;
        pendingRequests.put(index, fragment);
        return index;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        startActivityForResult(intent, ((requestIndex(fragment) + 1) << 16) + (requestCode & 0xffff));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (requestCode == -1) {
            requestPermissions(permissions, requestCode);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        requestPermissions(permissions, ((requestIndex(fragment) + 1) << 16) + (requestCode & 0xffff));
    }

    private Fragment takeRequest(int requestCode) {
        int index = (requestCode >> 16) - 1;
        Fragment fragment = pendingRequests.get(index);
        pendingRequests.remove(index);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode >> 16) != 0) {
            Fragment fragment = takeRequest(requestCode);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode >> 16) != 0) {
            Fragment fragment = takeRequest(requestCode);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
