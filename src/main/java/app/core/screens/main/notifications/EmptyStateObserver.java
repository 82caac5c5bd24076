package app.core.screens.main.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.DividerDecoration;

import com.app.ui.main.notifications.NotificationsActivity;
import com.mycrick11.R;

/**
 * Notifications: on every change of the list, the headers are recomputed and the "no
 * notifications" text shows when nothing is listed and nothing is loading.
 */
public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final NotificationsActivity activity;
    public final DividerDecoration itemDecoration;

    public EmptyStateObserver(NotificationsActivity activity, DividerDecoration itemDecoration) {
        this.activity = activity;
        this.itemDecoration = itemDecoration;
    }

    @Override
    public void onChanged() {
        itemDecoration.invalidateHeaders();
        View noData = activity.findViewById(R.id.tv_no_data);
        if (noData != null) {
            noData.setVisibility(activity.notifications.isEmpty() && !activity.loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
