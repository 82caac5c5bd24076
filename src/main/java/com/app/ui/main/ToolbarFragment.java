package com.app.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;

import com.app.model.UserModel;
import com.mycrick11.R;

/**
 * The toolbar every screen puts at its top (a &lt;fragment&gt; with id fragment_toolbar): the title,
 * back (the screen's own back press), the bell that opens the notifications with the unread
 * count, and the wallet that opens adding cash. The screen calls initToolbar, then
 * attachActivity.
 */
public class ToolbarFragment extends BaseFragment {

    public static final String SCREEN_NOTIFICATIONS = "com.app.ui.main.notifications.NotificationsActivity";

    public ImageView backButton;
    public TextView titleText;
    public View notificationLayout;
    public TextView notificationCountText;
    public ImageView walletButton;

    public BaseActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_toolbar;
    }

    @Override
    public void initViews() {
        backButton = rootView.findViewById(R.id.iv_toolbar_back);
        titleText = rootView.findViewById(R.id.tv_toolbar_title);
        notificationLayout = rootView.findViewById(R.id.rl_toolbar_notification);
        notificationCountText = rootView.findViewById(R.id.tv_toolbar_notification_count);
        walletButton = rootView.findViewById(R.id.iv_toolbar_wallet);

        backButton.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        walletButton.setOnClickListener(this);
    }

    /** Shows back, bell and wallet, with the bell's count of the signed-in user. */
    public void initToolbar() {
        setViewVisibility(backButton, View.VISIBLE);
        setViewVisibility(walletButton, View.VISIBLE);
        setViewVisibility(notificationLayout, View.VISIBLE);
        updateNotificationCount();
    }

    /** The screen whose back the back button presses; the notifications screen shows no bell. */
    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
        if (activity != null && SCREEN_NOTIFICATIONS.equals(activity.getClass().getName())) {
            setViewVisibility(notificationLayout, View.GONE);
        }
    }

    public void updateNotificationCount() {
        UserModel user = getActivity() == null ? null : getUserModel();
        int count = user == null ? 0 : user.getNotification_counter();
        if (notificationCountText != null) {
            notificationCountText.setText(count > 99 ? "99+" : String.valueOf(count));
        }
        setViewVisibility(notificationCountText, count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNotificationCount();
    }

    @Override
    public void onClick(View view) {
        BaseActivity host = activity != null ? activity : getHostActivity();
        if (host == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_toolbar_back) {
            host.onBackPressed();
        } else if (id == R.id.rl_toolbar_notification) {
            host.openScreen(SCREEN_NOTIFICATIONS, null, null, -1);
        } else if (id == R.id.iv_toolbar_wallet) {
            host.openAddMoney(null, 0);
        }
    }
}
