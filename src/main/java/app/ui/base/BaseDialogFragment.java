package app.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.k.a.j_2;

/**
 * Same layout and initViews contract as BaseActivity; the helpers return null, false or "" when
 * o() is null or not a BaseActivity.
 */
public abstract class BaseDialogFragment extends b.k.a.c_2 implements View.OnClickListener {
    public j_2 childFragmentManager;
    public View rootView;

    public abstract void initViews();

    public abstract int getLayoutId();

    public boolean isCancelBlocked() {
        return false;
    }

    // Back press pops the child back stack before closing the dialog.
    @Override
    public Dialog J0(Bundle bundle) {
        return new Dialog(o(), Z) {
            @Override
            public void cancel() {
                // While isCancelBlocked is true every cancel is suppressed, including a back press
                // that has nothing to pop.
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
    public void L0(Dialog dialog, int style) {
        // Feature 1 is FEATURE_NO_TITLE and has to be requested before setContentView, or the
        // window throws.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(LayoutInflater.from(o()).inflate(getLayoutId(), null));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT for both dimensions.
        attributes.height = -1;
        attributes.width = -1;
        dialog.setTitle(null);
        K0(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void Y() {
        super.Y();
    }

    @Override
    public View W(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.childFragmentManager = s();
        // The view is inflated and initViews runs once per instance; later calls return the same
        // rootView, so initViews must not assume a fresh view.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
            initViews();
        }
        return this.rootView;
    }

    @Override
    public View G() {
        return this.rootView;
    }

    public boolean isActivityAttached() {
        return o() != null;
    }

    @Override
    public void T(Bundle bundle) {
        super.T(bundle);
    }

    /**
     * Orientation 0 is horizontal, not reversed.
     */
    public LinearLayoutManager createHorizontalLayoutManager() {
        if (o() == null) {
            return null;
        }
        if (o() instanceof BaseActivity) {
            return new LinearLayoutManager(0, false);
        }
        return null;
    }

    public LinearLayoutManager createVerticalLayoutManager() {
        if (o() == null) {
            return null;
        }
        if (o() instanceof BaseActivity) {
            return ((BaseActivity) o()).createVerticalLayoutManager();
        }
        return null;
    }

    public boolean isNotBlank(String text) {
        boolean notBlank = false;
        if (o() == null) {
            return false;
        }
        if (o() instanceof BaseActivity) {
            notBlank = ((BaseActivity) o()).isNotBlank(text);
        }
        return notBlank;
    }

    public String formatAmount(double amount) {
        if (o() == null) {
            return "";
        }
        return o() instanceof BaseActivity ? ((BaseActivity) o()).formatAmount(amount) : "";
    }

    public String formatAmountText(String amountText) {
        if (o() == null) {
            return "";
        }
        if (o() instanceof BaseActivity) {
            // Blank text gives "0.00" and "12.5" gives "12.50"; non-numeric text throws
            // NumberFormatException from parseDouble.
            return ((BaseActivity) o()).isNotBlank(amountText) ? ((BaseActivity) o()).formatAmount(Double.parseDouble(amountText)) : "0.00";
        }
        return "";
    }

    public void showToast(String message) {
        if (o() != null && (o() instanceof BaseActivity)) {
            ((BaseActivity) o()).showToast(message);
        }
    }

    public void setViewVisibility(View view, int visibility) {
        if (o() != null && (o() instanceof BaseActivity)) {
            ((BaseActivity) o()).setViewVisibility(view, visibility);
        }
    }

    public boolean popBackStackIfPossible() {
        // childFragmentManager is assigned in W, so calling this before the view is created throws
        // NullPointerException.
        if (this.childFragmentManager.d() <= 0) {
            return false;
        }
        // Returning true keeps the dialog open for this back press.
        this.childFragmentManager.f();
        return true;
    }
}
