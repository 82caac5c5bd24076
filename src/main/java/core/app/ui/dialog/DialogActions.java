package core.app.ui.dialog;

/**
 * The actions of a dialog, handed to whoever acts on them.
 */
public class DialogActions {

    /**
     * Marks a class that acts on a dialog's actions.
     */
    public interface OnActionListener {
    }
}
