/*
 * Dialog base with the same initViews and getLayoutId contract as the activity. It builds a
 * full-screen, untitled, transparent dialog whose cancel can be vetoed by the subclass. Back
 * presses first unwind the child fragment back stack. The view is inflated once and cached in
 * rootView, and childFragmentManager, which popBackStackIfPossible needs, is set in onCreateView.
 */
package app.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Same layout and initViews contract as BaseActivity; the helpers return null, false or "" when
 * getActivity() is null or not a BaseActivity.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    public FragmentManager childFragmentManager;
    public View rootView;

    public abstract void initViews();

    public abstract int getLayoutId();

    /**
     * Override to return true to turn cancel() into a no-op. Dialog.onBackPressed closes through
     * cancel(), so this also stops back presses from closing the dialog.
     */
    public boolean isCancelBlocked() {
        return false;
    }

    // Back press pops the child back stack before closing the dialog.
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void cancel() {
                if (!BaseDialogFragment.this.isCancelBlocked()) {
                    super.cancel();
                }
            }

            @Override
            public void onBackPressed() {
                if (!BaseDialogFragment.this.popBackStackIfPossible()) {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Feature 1 is Window.FEATURE_NO_TITLE; requestFeature has to run before setContentView,
        // or the window throws.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This inflates a separate copy of the layout with no parent, apart from the rootView
        // built in onCreateView.
        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(getLayoutId(), null));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT for both height and width.
        attributes.height = -1;
        attributes.width = -1;
        dialog.setTitle(null);
        // The dialog stays cancelable by back press, but touches outside it do not dismiss it.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.childFragmentManager = getChildFragmentManager();
        // rootView is kept across onCreateView calls, so initViews runs only on the first call for
        // each fragment instance.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
            initViews();
        }
        return this.rootView;
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    public boolean isActivityAttached() {
        return getActivity() != null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public LinearLayoutManager createHorizontalLayoutManager() {
        if (getActivity() == null) {
            return null;
        }
        if (getActivity() instanceof BaseActivity) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL; unlike the vertical variant, it is
            // built here rather than through the activity.
            return new LinearLayoutManager(getActivity(), 0, false);
        }
        return null;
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

    public String formatAmount(double amount) {
        if (getActivity() == null) {
            return "";
        }
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).formatAmount(amount) : "";
    }

    public String formatAmountText(String amountText) {
        if (getActivity() == null) {
            return "";
        }
        if (getActivity() instanceof BaseActivity) {
            // Blank input gives "0.00", and other text is parsed and formatted, e.g. "12.5" gives
            // "12.50". Non-numeric text throws NumberFormatException to the caller.
            return ((BaseActivity) getActivity()).isNotBlank(amountText) ? ((BaseActivity) getActivity()).formatAmount(Double.parseDouble(amountText)) : "0.00";
        }
        return "";
    }

    public void showToast(String message) {
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }

    public void setViewVisibility(View view, int visibility) {
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).setViewVisibility(view, visibility);
        }
    }

    public boolean popBackStackIfPossible() {
        // childFragmentManager is assigned in onCreateView, so calling this before the view is created throws
        // NullPointerException.
        if (this.childFragmentManager.getBackStackEntryCount() <= 0) {
            return false;
        }
        // popBackStackImmediate pops synchronously, so returning true means the pop has already
        // happened when the dialog decides not to close.
        this.childFragmentManager.popBackStackImmediate();
        return true;
    }
}
