package app.views;

import android.view.ViewTreeObserver;

import com.torvenex.ReadMoreTextView;

/**
 * Waits for the first layout of a ReadMoreTextView in line mode: then works out where its
 * trimLines end and shows the trimmed text, once.
 */
public class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ReadMoreTextView view;

    public ReadMoreLayoutListener(ReadMoreTextView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ReadMoreTextView.computeTrimEnd(view);
        view.updateText();
    }
}
