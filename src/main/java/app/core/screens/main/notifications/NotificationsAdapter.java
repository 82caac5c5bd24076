package app.core.screens.main.notifications;

import android.content.Context;

import app.core.screens.main.notifications.adapter.BaseNotificationAdapter;

import com.app.model.NotificationModel;
import com.app.ui.main.notifications.NotificationsActivity;

import java.util.List;

/**
 * Notifications
 */
public class NotificationsAdapter extends BaseNotificationAdapter {

    /** The activity is not kept; only the context and the list reach the base adapter. */
    public NotificationsAdapter(NotificationsActivity activity, Context context, List<NotificationModel> notifications) {
        super(context, notifications);
    }
}
