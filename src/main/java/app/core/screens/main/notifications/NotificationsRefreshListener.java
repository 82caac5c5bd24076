/*
 * Pull-to-refresh on the notifications screen: keeps the spinner showing, resets the page counter
 * and reloads through the activity's loadNotifications.
 */
package app.core.screens.main.notifications;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.notifications.NotificationsActivity;

/**
 * Notifications
 */
public class NotificationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationsActivity activity;

    public NotificationsRefreshListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner is set on here before the reload starts.
        activity.swipeRefresh.setRefreshing(true);
        // Page 0 makes loadNotifications start again from page 1.
        activity.currentPage = 0;
        activity.loadNotifications();
    }
}
