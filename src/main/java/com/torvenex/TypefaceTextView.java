package com.torvenex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.fonts.FontCache;

import com.mycrick11.R;

/**
 * A TextView in the font its customFont attribute names (a file under assets), with the
 * android:textStyle given beside it.
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode() && attrs != null) {
            TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
            String customFont = style.getString(1);
            int textStyle = style.getInt(0, Typeface.NORMAL);
            style.recycle();
            Typeface tf = FontCache.getInstance().getTypeface(context, customFont);
            if (tf != null) {
                setTypeface(tf, textStyle);
            }
        }
    }
}
