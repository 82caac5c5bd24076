/*
 * Backs the notifications list as a PagedAdapter. getDataCount and getViewType add one load-more
 * row after the items while loading is true, createOtherViewHolder inflates a layout by that type,
 * and NotificationViewHolder binds each notification. The caller sets loading and reports the row
 * at items.size() with showLoading or hideLoading.
 */
package app.core.screens.main.notifications.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.AbstractLogger;
import app.logging.PagedAdapter;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.NotificationModel;
import com.mycrick11.R;

import java.util.List;

/**
 * Notification rows (title, text, date). While a page loads, one load-more row follows the last
 * notification, so position items.size() is that row. Rows have no section headers.
 */
public class BaseNotificationAdapter extends AbstractLogger implements PagedAdapter {
    /**
     * The two type ids only need to differ from each other; createOtherViewHolder checks for
     * TYPE_NOTIFICATION alone.
     */
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_LOAD_MORE = 404;

    public List<NotificationModel> items;
    /**
     * Set by the caller, and it must change together with showLoading or hideLoading so the count
     * matches the insert or remove that was reported.
     */
    public boolean loading = false;

    public BaseNotificationAdapter(Context context, List<NotificationModel> items) {
        this.context = context;
        this.items = items;
    }

    /** The load-more row appeared at position. */
    public void showLoading(int position) {
        notifyItemInserted(position);
    }

    /** The load-more row at position went away. */
    public void hideLoading(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getDataCount() {
        // With 10 items, loading gives 11 rows and not loading gives 10. A null list gives 0 even
        // while loading.
        return items == null ? 0 : loading ? items.size() + 1 : items.size();
    }

    @Override
    public int getViewType(int position) {
        // With 10 items and loading true, position 10 is the load-more row and positions 0 to 9
        // are notifications.
        return loading && items != null && position == items.size() ? TYPE_LOAD_MORE : TYPE_NOTIFICATION;
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NOTIFICATION) {
            return new NotificationViewHolder(inflateLayout(R.layout.item_notification_adapter));
        }
        // Any type other than TYPE_NOTIFICATION gets the load-more layout in a plain holder.
        return new BaseRecyclerAdapter.DefaultViewHolder(inflateLayout(R.layout.item_load_more_adapter));
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Both row types are made in createOtherViewHolder, so no default holder is built.
        return null;
    }

    @Override
    public long getHeaderId(int position) {
        // -1 for every position means no section headers, so the header holder is only an empty
        // View.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new BaseRecyclerAdapter.DefaultViewHolder(new View(parent.getContext()));
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public class NotificationViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public TextView titleText;
        public TextView messageText;
        public TextView dateText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            messageText = itemView.findViewById(R.id.tv_notification);
            dateText = itemView.findViewById(R.id.tv_date);
        }

        @Override
        public void bind(int position) {
            // The position must be below items.size(), because the load-more row uses the other
            // holder.
            NotificationModel notification = items.get(position);
            titleText.setText(notification.getTitle());
            // A blank title hides its view, and a later non-blank one shows it again, which
            // matters when a holder is reused.
            setViewVisibility(titleText, isNotBlank(notification.getTitle()) ? View.VISIBLE : View.GONE);
            messageText.setText(notification.getNotification());
            dateText.setText(notification.getCreatedText());
        }
    }
}
