/*
 * When the animator it listens to ends, looks up the hosting activity through the handler's
 * fragment and calls setToolbarTitle(null) on it.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.logging.BaseActivity;

public class CloseAnimationListener extends AnimatorListenerAdapter {

    /**
     * Read at animation end rather than at construction, so the fragment's activity at that moment
     * is the one used.
     */
    public final ToolbarActionHandler owner;

    public CloseAnimationListener(ToolbarActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The cast requires a BaseActivity. A null from getActivity() skips clearing the title.
        final BaseActivity baseActivity = (BaseActivity)owner.fragment.getActivity();
        if (baseActivity == null) {
            return;
        }
        baseActivity.setToolbarTitle(null);
    }
}
