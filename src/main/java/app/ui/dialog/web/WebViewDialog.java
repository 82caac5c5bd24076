/*
 * Dialog fragment that renders a caller-supplied html string in a WebView on a transparent
 * background, with a close button that dismisses it. setupDialog centers the window at
 * ScreenMetrics 0.98 of the width and 0.6 of the height, dims what lies behind it, and lets back
 * or a tap outside cancel it.
 */
package app.ui.dialog.web;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import app.logging.BaseDialogFragment;
import app.datepicker.ScreenMetrics;

import com.mycrick11.R;

public class WebViewDialog extends BaseDialogFragment {

    public ImageView closeButton;
    public WebView webView;
    /**
     * Read once in initViews, so it must be set before the views are built; later changes are not
     * shown.
     */
    public String html;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web_view;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ScreenMetrics.getInstance().percentOfHeight(0.60f);
        params.width = ScreenMetrics.getInstance().percentOfWidth(0.98f);
        params.dimAmount = 0.8f;

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }


    @Override
    public void initViews() {
        super.initViews();

        webView = (WebView) rootView.findViewById(R.id.web_view);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes resources that the page references load from the network each time
        // instead of from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The markup is loaded as UTF-8 text/html.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
