// Stand-in for androidx.cardview.widget.CardView (AndroidX, not served here): a FrameLayout on a rounded, raised background.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public void setCardBackgroundColor(ColorStateList color) {
        card.setColor(color);
        setBackground(card);
    }

    public ColorStateList getCardBackgroundColor() {
        return card.getColor();
    }

    public void setRadius(float radius) {
        card.setCornerRadius(radius);
        invalidate();
    }

    public float getRadius() {
        return card.getCornerRadius();
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }
}
