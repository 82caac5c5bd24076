/*
 * Connects a web view to the add-cash presenter during a wallet recharge. Loads of the recharge
 * URL are answered with a response the presenter builds. When that page, or the presenter's
 * response URL, finishes loading, injected JavaScript hands values from the page to a
 * window.RESPONSE_HANDLER object.
 */
package app.webview;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.StringUtils;
import com.app.ui.MyApplication;
import com.rest.WebServices;

public class WebPageClient extends WebViewClient {

    public final AddCashPresenter host;

    public WebPageClient(AddCashPresenter host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String concat = StringUtils.concat("onPageFinished = ", url);
        String debug = AddCashPresenter.TAG;
        if (MyApplication.getInstance().isDebug() && concat != null) {
            Log.e(debug, concat);
        }
        // Matches by exact string. Values of the recharge page's notify_url and return_url fields
        // go to handleResponse2 and then handleResponse1, in that order.
        if (url.equals(WebServices.WalletRecharge())) {
            view.loadUrl("javascript:window.RESPONSE_HANDLER.handleResponse2(document.getElementById('notify_url').value);");
            view.loadUrl("javascript:window.RESPONSE_HANDLER.handleResponse1(document.getElementById('return_url').value);");
        } else if (url.equals(host.RESPONSE_URL)) {
            view.loadUrl("javascript:window.RESPONSE_HANDLER.handleResponse(document.getElementsByTagName('body')[0].innerText);");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only a failed host lookup produces a toast, and only while the presenter still has an
        // activity; other error codes are handled just by the superclass.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP && host.getActivity() != null) {
            host.getActivity().showToast("Oops your internet seems to be on power nap. Please check your internet settings");
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.equals(WebServices.WalletRecharge())) {
            return AddCashPresenter.createResponse(host);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Mirrors the string overload so that both callback signatures answer the recharge URL with
     * the presenter's response; every other URL falls back to default loading.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.equals(WebServices.WalletRecharge())) {
            return AddCashPresenter.createResponse(host);
        }
        return super.shouldInterceptRequest(view, request);
    }
}
