/*
 * Fragment base for screens placed in the activity's fragment container. The subclass layout is
 * inflated in onCreateView, and initViews runs from onViewCreated once that view exists. The other
 * methods forward to the hosting BaseActivity so that subclasses can share its formatting, toast,
 * logging and keyboard helpers.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.fragment.app.FragmentManager;

/**
 * Unlike BaseDialogFragment, a fresh view is inflated on every onCreateView call, and initViews runs
 * afterwards from onViewCreated.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public FragmentManager childFragmentManager;
    public View rootView;

    public abstract void initViews();

    public abstract int getLayoutId();

    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.childFragmentManager = getChildFragmentManager();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // By now onCreateView has returned and rootView is set, so initViews can find views
        // through rootView or getView().
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View getView() {
        // Returns the cached rootView, which onDestroyView does not clear, so after destruction it
        // still points at the last inflated view.
        return this.rootView;
    }

    public boolean isActivityAttached() {
        return getActivity() != null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * These helpers do nothing, or return false or null, when getActivity() is null or not a BaseActivity.
     */
    public boolean isNotBlank(String text) {
        boolean notBlank = false;
        if (getActivity() == null) {
            return false;
        }
        if (getActivity() instanceof BaseActivity) {
            notBlank = ((BaseActivity) getActivity()).isNotBlank(text);
        }
        return notBlank;
    }

    public void setViewVisibility(View view, int visibility) {
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).setViewVisibility(view, visibility);
        }
    }

    public boolean isActivityFinishing() {
        // Also true when getActivity() is null, so true means the host cannot be used either way.
        return getActivity() == null || getActivity().isFinishing();
    }

    public LinearLayoutManager createVerticalLayoutManager() {
        if (getActivity() == null) {
            return null;
        }
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).createVerticalLayoutManager();
        }
        return null;
    }

    /**
     * Hides the keyboard for whatever view has focus in the host activity, not only views inside
     * this fragment.
     */
    public synchronized void hideKeyboard() {
        if (getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideKeyboardFromFocus();
            }
        }
    }

    /**
     * Output still depends on the activity's debug-logger check, so nothing is logged when that
     * logger is disabled.
     */
    public void logError(String tag, String message) {
        if (getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).logError(tag, message);
            }
        }
    }

    public void showToast(String message) {
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }
}
