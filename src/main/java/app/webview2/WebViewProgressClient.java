/*
 * Mirrors page loading into the web view activity. The progress bar follows each progress step and
 * is hidden once loading reaches 100. Incoming page titles go to the title bar when the activity
 * accepts them.
 */
package app.webview2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.app.ui.main.webview.WebViewActivity;

public class WebViewProgressClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        WebViewActivity webActivity = this.activity;
        webActivity.progressBar.setProgress(newProgress);
        // Any value under 100 means the page is still loading, so the bar stays shown; 100 hides
        // it.
        if (newProgress < 100) {
            activity.setViewVisibility(activity.progressBar, View.VISIBLE);
        } else {
            activity.setViewVisibility(activity.progressBar, View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebViewActivity webActivity = this.activity;
        // A title is shown only when the activity has a title bar and isValidTitle accepts it;
        // otherwise the previous title stays.
        if (webActivity.titleBar != null && webActivity.isValidTitle(title)) {
            // Titles of the site's own pages are not shown.
            if (!title.contains("siteadmin/m/pages/")) {
                this.activity.titleBar.titleText.setText(title);
            }
        }
    }
}
