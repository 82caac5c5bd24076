// Stand-in for androidx.cardview.widget.CardView (AndroidX, not served here): a FrameLayout on a rounded, raised background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    /**
     * Unlike the AndroidX CardView, this ignores the cardCornerRadius, cardElevation and
     * cardBackgroundColor XML attributes.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        card.setCornerRadius(2 * density);
        card.setColor(Color.WHITE);
        if (getBackground() == null) {
            setBackground(card);
        }
        if (getElevation() == 0) {
            setElevation(2 * density);
        }
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }

}
