package app.logging;

import android.os.Bundle;

import app.prefs.PreferencesFactory;

import com.app.model.CustomIconModel;
import com.app.model.PlayingHistoryModel;
import com.app.model.ReferEarnModel;
import com.app.model.UserModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestConstants;
import com.rest.WebRequestHelper;

/**
 * The app layer of every fragment: its host screen, the logged-in user, the request helper
 * (responses go on to the application), messages and progress through the host, and the hooks
 * the pagers call (refreshData when the page shows again, onVisibilityChanged when it is shown
 * or hidden).
 */
public abstract class BaseFragment extends app.ui.base.BaseFragment
        implements WebServiceResponseListener, WebRequestConstants, PreferencesFactory.UserChangeListener {

    public String currencySymbol = "";
    public boolean dataLoaded;
    /** Set by refreshData while a reload is on its way. */
    public boolean reloadPending;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        currencySymbol = getResources().getString(R.string.currency_symbol);
    }

    @Override
    public void initViews() {
    }

    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public PreferencesFactory getUserPrefs() {
        return PreferencesFactory.getInstance(MyApplication.getInstance());
    }

    public UserModel getUserModel() {
        return getUserPrefs().getLoggedInUser();
    }

    @Override
    public void onUserUpdated(UserModel userModel) {
    }

    public WebRequestHelper getWebRequestHelper() {
        return getHostActivity().getWebRequestHelper();
    }

    /** The playing history last loaded in this run (the application keeps it). */
    public PlayingHistoryModel getPlayingHistoryModel() {
        return MyApplication.getInstance().playingHistoryModel;
    }

    /** The refer-and-earn texts last loaded in this run (the application keeps them), or null. */
    public ReferEarnModel getReferEarnModel() {
        return MyApplication.getInstance().referEarnModel;
    }

    /** The web page screen: DATA1 the title, DATA the page's URL. */
    public void openDetailScreen(Bundle bundle) {
        if (getHostActivity() != null) {
            getHostActivity().openScreen(BaseActivity.SCREEN_WEB_VIEW, bundle, null, -1);
        }
    }

    /** The host screen, whose listeners hear of its changes (the dashboard tells them of new custom icons), or null. */
    public BaseActivity getDashboardListeners() {
        return getActivity() instanceof BaseActivity ? getHostActivity() : null;
    }

    /** Called while started: joins what the fragment listens to (undone in unregisterListener). */
    public void registerListener() {
    }

    public void unregisterListener() {
    }

    /** Called by the dashboard when the More tab's custom icons change. */
    public void onIconModelChanged(CustomIconModel customIconModel) {
    }

    @Override
    public void onStart() {
        super.onStart();
        registerListener();
    }

    @Override
    public void onStop() {
        unregisterListener();
        super.onStop();
    }

    /** True while the fragment is added to a host that is not finishing. */
    public boolean isActive() {
        return isAdded() && !isActivityFinishing();
    }

    /** Called when the page shows again: subclasses reload what they show. */
    public void refreshData() {
    }

    /** Called the first time the page is shown to the user. */
    public void onLoadData() {
    }

    /** Called when the fragment becomes visible to the user or stops being visible. */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && !dataLoaded) {
            dataLoaded = true;
            onLoadData();
        }
        onVisibilityChanged(visible);
    }

    @Override
    public void onWebRequestCall(WebRequest webRequest) {
        MyApplication.getInstance().onWebRequestCall(webRequest);
    }

    @Override
    public void onWebRequestPreResponse(WebRequest webRequest) {
        MyApplication.getInstance().onWebRequestPreResponse(webRequest);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        MyApplication.getInstance().onWebRequestResponse(webRequest);
        if (webRequest.getWebRequestException() != null) {
            showToast(webRequest.getWebRequestException().getMessage());
        }
    }

    public void showSuccessMessage(String message) {
        showToast(message);
    }

    public void displayProgressBar(boolean cancelable, String message) {
        if (getActivity() instanceof BaseActivity) {
            getHostActivity().displayProgressBar(cancelable, message);
        }
    }

    public void dismissProgressBar() {
        if (getActivity() instanceof BaseActivity) {
            getHostActivity().dismissProgressBar();
        }
    }
}
