package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.logging.BaseActivity;

/**
 * Updates the activity toolbar once the open animation has finished.
 */
public class OpenAnimationListener extends AnimatorListenerAdapter  {

    public final ToolbarActionHandler owner;

    public OpenAnimationListener(ToolbarActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The cast requires a BaseActivity. A null from getActivity() skips the update, so a late animation
        // end does nothing.
        final BaseActivity baseActivity = (BaseActivity)owner.fragment.getActivity();
        if (baseActivity == null) {
            return;
        }
        baseActivity.updateToolbar(null, 0);
    }
}
