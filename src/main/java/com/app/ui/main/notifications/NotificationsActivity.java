/*
 * Shows the user's notifications as a paged list with pull-to-refresh and loading on scroll.
 * initViews wires the toolbar, an adapter that shares the notifications list, a divider, an
 * empty-state observer and the refresh and scroll listeners, then asks for the first page.
 * loadNotifications moves currentPage forward and sends the request. onWebRequestResponse then
 * replaces or extends the shared list and tells the adapter what changed. setLoading shows
 * progress either on the swipe spinner or as the adapter's footer.
 */
package com.app.ui.main.notifications;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.DividerDecoration;
import app.core.screens.main.notifications.NotificationsRefreshListener;
import app.core.screens.main.notifications.NotificationsAdapter;
import app.core.screens.main.notifications.EmptyStateObserver;
import app.core.screens.main.notifications.PaginationScrollListener;
import app.core.screens.main.notifications.adapter.BaseNotificationAdapter;

import com.app.fcm.AppNotificationMessagingService;
import com.app.model.NotificationModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.NotificationsResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications
 */
public class NotificationsActivity extends BaseActivity {

	public ToolbarFragment toolbarFragment;
	public RecyclerView recyclerView;
	public BaseNotificationAdapter adapter;
	public SwipeRefreshLayout swipeRefresh;

	/**
	 * The adapter is built on this same list, so every change here must be followed by a notify
	 * call on the adapter.
	 */
	public List<NotificationModel> notifications = new ArrayList<>();

	/**
	 * Upper bound on the page number; it falls to currentPage once a page comes back empty, which
	 * stops further loading.
	 */
	public int maxPage = 1000;
	/**
	 * Zero means nothing is loaded yet, and loadNotifications treats it as a restart from page 1.
	 */
	public int currentPage = 0;

	public boolean loading = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_notifications;
	}

	@Override
	public void initViews() {
		super.initViews();
		Fragment f = fragmentManager.findFragmentById(R.id.fragment_toolbar);
		if (f instanceof BaseFragment) {
			toolbarFragment = (ToolbarFragment) f;
			toolbarFragment.initToolbar();
			toolbarFragment.attachActivity(this);
			toolbarFragment.titleText.setText("NOTIFICATIONS");
		}

		recyclerView = findViewById(R.id.recycler_view);
		swipeRefresh = findViewById(R.id.swipe_layout);
		swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
		swipeRefresh.setOnRefreshListener(new NotificationsRefreshListener(this));
		adapter = new NotificationsAdapter(this, this, notifications);
		recyclerView.setLayoutManager(createVerticalLayoutManager());
		DividerDecoration itemDecoration = new DividerDecoration(adapter);
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setAdapter(adapter);
		adapter.registerAdapterDataObserver(new EmptyStateObserver(this, itemDecoration));
		recyclerView.addOnScrollListener(new PaginationScrollListener(this));

		// Runs last, after the adapter exists, because setLoading reads the adapter's items to
		// show the footer.
		loadNotifications();
	}

	/**
	 * For example, with currentPage 3 and maxPage 1000, page 4 is requested; once maxPage has
	 * dropped to 4, further calls do nothing until currentPage is reset to 0.
	 */
	public void loadNotifications() {
		if (currentPage == 0) {
			currentPage = 1;
			maxPage = 1000;
			setLoading(true);
			getWebRequestHelper().getNotifications(currentPage, this);
		} else {
			if (maxPage > currentPage) {
				currentPage++;
				setLoading(true);
				getWebRequestHelper().getNotifications(currentPage, this);
			}
		}
	}

	// during pull-to-refresh the swipe indicator shows progress, otherwise the adapter's footer does
	public final void setLoading(boolean loading) {
		this.loading = loading;
		if (swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(loading);
		} else {
			adapter.loading = loading;
			List<NotificationModel> items = adapter.items;
			// When the adapter has no item list yet, only its loading flag is updated and no
			// footer is added or removed.
			if (items != null) {
				if (loading) {
					adapter.showLoading(items.size());
				} else {
					adapter.hideLoading(items.size());
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		getOnBackPressedDispatcher().onBackPressed();
		overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
	}

	@Override
	public void onWebRequestResponse(WebRequest response) {
		// Cleared before any other check, so every response hides the progress indicator, failures
		// included.
		setLoading(false);
		super.onWebRequestResponse(response);
		// Responses with code 401 or 412 are not parsed here.
		if (response.getResponseCode() != 401 && response.getResponseCode() != 412) {
			switch (response.getWebRequestId()) {
			// Only request id 51 is handled, and its body is parsed as the notifications response.
			case 51:
				NotificationsResponseModel responseModel = response.getResponsePojo(NotificationsResponseModel.class);
				if (responseModel != null) {
					if (!responseModel.isError()) {
						List<NotificationModel> newNotifications = responseModel.getData();
						// An empty page marks the end; if page 4 is empty, maxPage becomes 4 and
						// loadNotifications stops advancing.
						if (newNotifications.size() == 0) {
							maxPage = currentPage;
						}
						// Page 1 replaces the whole list. When getUserModel() returns a user, it also
						// zeroes the unread counter and clears shown system notifications.
						if (currentPage == 1) {
							notifications.clear();
							notifications.addAll(newNotifications);
							if (!isFinishing()) {
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
							UserModel user = getUserModel();
							if (user != null) {
								user.setNotification_counter(0);
								saveUserModel();
								AppNotificationMessagingService.cancelAllNotifications(this);
							}
						} else {
							// With 20 items shown and 10 new ones, this notifies an insert of 10
							// items at position 20; an empty page triggers no notify.
							int oldSize = notifications.size();
							notifications.addAll(newNotifications);
							int newSize = notifications.size();
							if (!isFinishing() && adapter != null && oldSize < newSize) {
								adapter.notifyItemRangeInserted(oldSize, newNotifications.size());
							}
						}
					} else {
						if (!isFinishing()) {
							showToast(responseModel.getMessage());
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}

}
