package app.webview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.logging.BaseActivity;

import com.app.model.UserModel;
import com.app.ui.main.addcash.AddCashActivity;
import com.rest.WebRequestConstants;
import com.rest.WebServices;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The payment gateway of the add-cash screen, in a web view over it. Opening posts the amount to
 * the payment page (WebServices.WalletRecharge, with the session's token), which opens an order
 * and answers the gateway page; the web view then loads that URL and is served the page from here
 * (WebPageClient). The page's notify and return URLs come back through RESPONSE_HANDLER; the text
 * of the return page is the gateway's answer, which goes to the server as the deposit request. If
 * the user closes the gateway before an answer, the server is asked about the order all the same,
 * so the screen always shows the order's outcome.
 */
public class AddCashPresenter implements WebRequestConstants {

    /** What the screen and the presenter are reached through by the deposit answer's handler. */
    public interface PresenterCallback {
    }

    public static final String TAG = "AddCashPresenter";
    public static final Pattern ORDER_ID = Pattern.compile("id=\"order_id\"[^>]*value=\"([^\"]*)\"");

    public final AddCashActivity activity;
    public final View gatewayLayout;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The return URL of the open order (read from its page), whose body is the gateway's answer. */
    public String RESPONSE_URL = "";
    public String notifyUrl = "";
    public String orderId;
    public String amount;
    public byte[] page;
    /** True once the open order has its answer (or there is none). */
    public boolean answered = true;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public AddCashPresenter(AddCashActivity activity, View gatewayLayout, WebView webView, ProgressBar progressBar) {
        this.activity = activity;
        this.gatewayLayout = gatewayLayout;
        this.webView = webView;
        this.progressBar = progressBar;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "RESPONSE_HANDLER");
        webView.setWebViewClient(new WebPageClient(this));
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public boolean isOpen() {
        return gatewayLayout.getVisibility() == View.VISIBLE;
    }

    /** The web view is served the payment page opened here. */
    public static WebResourceResponse createResponse(AddCashPresenter presenter) {
        byte[] bytes = presenter.page != null ? presenter.page : new byte[0];
        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(bytes));
    }

    /** Opens an order of amount on the payment page and shows the gateway. */
    public void open(final String amount) {
        this.amount = amount;
        orderId = null;
        page = null;
        RESPONSE_URL = "";
        notifyUrl = "";
        answered = false;
        refreshState(true, true);
        UserModel user = activity.getUserModel();
        final String token = user == null || user.getToken() == null ? "" : user.getToken();
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = null;
                String failure = "Oops your internet seems to be on power nap. Please check your internet settings";
                try {
                    Request request = new Request.Builder().url(WebServices.WalletRecharge())
                            .header(HEADER_KEY_TOKEN, token)
                            .post(new FormBody.Builder().add("amount", amount).build())
                            .build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            bytes = response.body().bytes();
                        } else if (response.body() != null) {
                            // the server's error reply carries its message
                            failure = com.google.gson.JsonParser.parseString(response.body().string())
                                    .getAsJsonObject().get("message").getAsString();
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    bytes = null;
                }
                final byte[] result = bytes;
                final String message = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPageOpened(result, message);
                    }
                });
            }
        }).start();
    }

    public void onPageOpened(byte[] bytes, String failure) {
        if (activity.isFinishing()) {
            return;
        }
        if (bytes == null) {
            dismiss(false, false);
            activity.showToast(failure);
            return;
        }
        if (answered) {
            return;
        }
        page = bytes;
        Matcher matcher = ORDER_ID.matcher(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
        orderId = matcher.find() ? matcher.group(1) : null;
        webView.loadUrl(WebServices.WalletRecharge());
        refreshState(true, false);
    }

    /** The gateway's answer (the text of the return page). */
    @JavascriptInterface
    public void handleResponse(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (answered) {
                    return;
                }
                answered = true;
                refreshState(true, true);
                activity.deposit(orderId, amount, text);
            }
        });
    }

    /** The order's return URL, read from the payment page. */
    @JavascriptInterface
    public void handleResponse1(String returnUrl) {
        RESPONSE_URL = returnUrl;
    }

    /** The order's notify URL (where the gateway tells the server), read from the payment page. */
    @JavascriptInterface
    public void handleResponse2(String url) {
        notifyUrl = url;
    }

    /**
     * Shows (open) or closes the gateway, with or without its progress. Closing an order that has
     * no answer yet asks the server for the order's outcome.
     */
    public void refreshState(boolean open, boolean loading) {
        gatewayLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (!open) {
            webView.loadUrl("about:blank");
            if (!answered) {
                answered = true;
                activity.deposit(orderId, amount, "");
            }
        }
    }

    /** Ends the order (its answer has come) and sets the gateway's state. */
    public void dismiss(boolean open, boolean loading) {
        answered = true;
        refreshState(open, loading);
    }
}
