/*
 * Selection dialog that lists StateModel entries through the shared data dialog base. It uses the
 * title "SELECT STATE" and sets the window to 90% of the screen width.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import app.datepicker.ScreenMetrics;
import app.ui.dialog.data.DataDialog;
import com.app.model.StateModel;
import com.mycrick11.R;

public class StateSelectionDialog extends DataDialog<StateModel> {
    public StateSelectionDialog() {
        title = "SELECT STATE";
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.FullScreenDialogStyle;
        // Gravity and cancel flags are not set here, so they keep whatever the base class or
        // window defaults give.
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = ScreenMetrics.getInstance().percentOfWidth(0.9F);
        wlp.dimAmount = 0.8F;
    }
}
