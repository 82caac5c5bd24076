/*
 * Image view that applies a color filter taken from a stateful color list whenever its drawable
 * state changes, such as pressed or selected. The list comes from attribute index 0 of the
 * TintImageView styleable.
 */
package com.torvenex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mycrick11.R;

public class TintImageView extends AppCompatImageView {

    public ColorStateList tintList;

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Retrieve styleable attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintImageView, 0, 0);

        //Retrieve the color(s) to be used for this view.
        tintList = a.getColorStateList(0);
        a.recycle();

    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // A missing or non-stateful list never sets a filter.
        if (tintList != null && tintList.isStateful()) {
            // Falls back to color 0 when no state in the list matches.
            int color = tintList.getColorForState(this.getDrawableState(), 0);
            setColorFilter(color);
        }
    }
}
