package com.app.ui.main.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.logging.BaseActivity;
import app.webview2.WebViewProgressClient;

import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;

/**
 * Shows one web page inside the app: DATA is its URL, DATA1 the title shown until the page gives
 * its own. The bar shows the loading progress; back goes back in the page's history first.
 */
public class WebViewActivity extends BaseActivity {

    public ToolbarFragment titleBar;
    public ProgressBar progressBar;
    public WebView webView;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        url = extras == null ? null : extras.getString("DATA");
        String title = extras == null ? null : extras.getString("DATA1");

        titleBar = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (titleBar != null) {
            titleBar.initToolbar();
            titleBar.attachActivity(this);
            titleBar.titleText.setText(isNotBlank(title) ? title : "");
        }
        progressBar = findViewById(R.id.pb_web);
        progressBar.setMax(100);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links open in this screen, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebViewProgressClient(this));
        if (isNotBlank(url)) {
            setViewVisibility(progressBar, View.VISIBLE);
            webView.loadUrl(url);
        } else {
            setViewVisibility(progressBar, View.GONE);
            showToast("The page is not available");
        }
    }

    /** A page title worth showing: not blank and not just the page's address. */
    public boolean isValidTitle(String title) {
        return isNotBlank(title) && !title.equals(url) && !title.startsWith("http://") && !title.startsWith("https://");
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
