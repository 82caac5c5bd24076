/*
 * Check box that applies the font named in its layout attributes, looked up through FontCache.
 */
package com.torvenex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.fonts.FontCache;

import com.mycrick11.R;

@SuppressLint("AppCompatCustomView")
public class TypefaceCheckBox extends CheckBox {


    public TypefaceCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview and when there are no attributes. The font name is
        // read from index 1, and a null typeface leaves the default font in place.
        if (!isInEditMode() && attrs != null) {
            TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.TypefaceCheckBox);
            String customFont = style.getString(1);
            style.recycle();
            Typeface tf = FontCache.getInstance().getTypeface(context, customFont);
            if (tf != null) {
                setTypeface(tf);
            }
        }
    }

}
