package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.k.a.j_2;

/**
 * Unlike BaseDialogFragment, a fresh view is inflated on every W call, and initViews runs
 * afterwards from n0.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public j_2 childFragmentManager;
    public View rootView;

    public abstract void initViews();

    public abstract int getLayoutId();

    @Override
    public void onClick(View view) {
    }

    @Override
    public View W(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.childFragmentManager = s();
        this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        return this.rootView;
    }

    @Override
    public void n0(View view, Bundle bundle) {
        // Runs after rootView exists, so initViews can look up views in it.
        initViews();
    }

    @Override
    public void Y() {
        this.E = true;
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
     * These helpers do nothing, or return false or null, when o() is null or not a BaseActivity.
     */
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

    public void setViewVisibility(View view, int visibility) {
        if (o() != null && (o() instanceof BaseActivity)) {
            ((BaseActivity) o()).setViewVisibility(view, visibility);
        }
    }

    public boolean isActivityFinishing() {
        // Also true when o() is null, so true means the host cannot be used either way.
        return o() == null || o().isFinishing();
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

    public synchronized void hideKeyboard() {
        if (o() != null) {
            if (o() instanceof BaseActivity) {
                ((BaseActivity) o()).hideKeyboardFromFocus();
            }
        }
    }

    public void logError(String tag, String message) {
        if (o() != null) {
            if (o() instanceof BaseActivity) {
                ((BaseActivity) o()).logError(tag, message);
            }
        }
    }

    public void showToast(String message) {
        if (o() != null && (o() instanceof BaseActivity)) {
            ((BaseActivity) o()).showToast(message);
        }
    }
}
