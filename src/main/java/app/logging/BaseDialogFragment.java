package app.logging;

import android.app.Dialog;
import android.view.WindowManager;

import app.datepicker.ScreenMetrics;

import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestHelper;

/**
 * The app layer of every dialog: the request helper of its host screen (responses go on to the
 * application), progress through the host.
 */
public abstract class BaseDialogFragment extends app.ui.base.BaseDialogFragment implements WebServiceResponseListener {

    @Override
    public void initViews() {
    }

    /** Makes the dialog as tall as its content and nine tenths of the screen wide. */
    public void fitToContent(Dialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = ScreenMetrics.getInstance().percentOfWidth(0.9F);
        dialog.getWindow().setAttributes(params);
    }

    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public WebRequestHelper getWebRequestHelper() {
        return getHostActivity().getWebRequestHelper();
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
