package app.core.screens.main.notifications;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.main.notifications.NotificationsActivity;

/**
 * Notifications
 */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationsActivity activity;

    public PaginationScrollListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // The next page is asked for once the last visible row is within three of the end;
        // loadNotifications stops after the empty page that marks the end.
        if (!activity.loading && totalItemCount > 0 && totalItemCount <= lastVisibleItem + 3) {
            activity.loadNotifications();
        }
    }
}
