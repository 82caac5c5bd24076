/*
 * Keeps a reference to the dashboard activity for use as an info dialog listener; it adds no
 * behaviour of its own.
 */
package app.dashboard.listeners;

import app.dialogs.InfoDialog;

import com.app.ui.main.dashboard.DashboardActivityNew;

public class DashboardActivityListener implements InfoDialog.Listener {

    public final DashboardActivityNew activity;

    public DashboardActivityListener(DashboardActivityNew activity) {
        this.activity = activity;
    }
}
