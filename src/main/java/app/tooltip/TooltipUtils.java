package app.tooltip;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tooltips: a small bubble with a text next to an anchor view, shown in its own window (a dialog
 * without dimming) until it is tapped or the user taps elsewhere.
 */
public class TooltipUtils {

    /**
     * Describes one tooltip of an anchor: set the public fields and the text colour, then show.
     * gravity is where the bubble goes: Gravity.BOTTOM below the anchor, Gravity.TOP above it.
     */
    public static class TooltipBuilder {

        public final View anchor;
        public String text = "";
        public int gravity = Gravity.BOTTOM;
        public boolean arrowVisible = true;
        public int backgroundColor = Color.DKGRAY;
        public int textColor = Color.WHITE;
        /** A tap on the bubble closes it. */
        public boolean clickable = true;
        public int padding;
        public float elevation;

        public TooltipBuilder(View anchor) {
            this.anchor = anchor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        /** Shows the bubble and returns it (already shown). */
        public Dialog show() {
            final Dialog dialog = new Dialog(anchor.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout layout = new LinearLayout(anchor.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView textView = new TextView(anchor.getContext());
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(backgroundColor);
            bubble.setCornerRadius(padding * 2);
            textView.setBackground(bubble);
            textView.setElevation(elevation);

            TextView arrow = new TextView(anchor.getContext());
            arrow.setTextColor(backgroundColor);
            arrow.setText(gravity == Gravity.TOP ? "\u25BC" : "\u25B2");
            arrow.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);

            if (gravity == Gravity.TOP) {
                layout.addView(textView);
                layout.addView(arrow);
            } else {
                layout.addView(arrow);
                layout.addView(textView);
            }
            if (clickable) {
                layout.setOnClickListener(v -> dialog.dismiss());
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = location[0];
                params.y = gravity == Gravity.TOP ? Math.max(0, location[1] - anchor.getHeight() * 2) : location[1] + anchor.getHeight();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            dialog.show();
            return dialog;
        }
    }
}
