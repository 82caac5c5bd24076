/*
 * Pairs a ToolbarFragment with a DialogActions instance in final fields; the animation listeners
 * read its fragment when an animation ends to reach the activity.
 */
package app.ui.animation;

import core.app.ui.dialog.DialogActions;

import com.app.ui.main.ToolbarFragment;

public class ToolbarActionHandler implements DialogActions.OnActionListener {

    public final ToolbarFragment fragment;
    public final DialogActions listener;

    public ToolbarActionHandler(ToolbarFragment fragment, DialogActions listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
}
