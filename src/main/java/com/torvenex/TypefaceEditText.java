/*
 * Edit text that sets its font and style from layout attributes through FontCache, and reports a
 * backspace pressed with no text before the cursor. It wraps the input connection that the
 * framework requests, so calls to deleteSurroundingText pass through DeleteInputConnection, which
 * calls deleteListener first when the cursor is at the start.
 */
package com.torvenex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import app.fonts.FontCache;

import androidx.appcompat.widget.AppCompatEditText;

import com.mycrick11.R;

public class TypefaceEditText extends AppCompatEditText {

    public OnBackspaceOnEmptyListener deleteListener;

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode() && attrs != null) {
            TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.TypefaceEditText);
            String customFont = style.getString(1);
            // The style from index 0, NORMAL by default, is applied only when a custom font is
            // found.
            int style1 = style.getInt(0, Typeface.NORMAL);
            style.recycle();
            Typeface tf = FontCache.getInstance().getTypeface(context, customFont);
            if (tf != null) {
                setTypeface(tf, style1);
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection the framework requests is wrapped, so each delete goes through the
        // check below.
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * Modified InputConnection class in order to intercept the delete (backspace)
     * operation when InputConnection#deleteSurroundingText(int, int) is called by the Android
     * framework.
     */
    public class DeleteInputConnection extends InputConnectionWrapper {
        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // An empty result means the cursor is at the start. The listener fires, and the delete
            // is still forwarded to the wrapped connection.
            if (getTextBeforeCursor(1, 0).length() == 0) {
                if (deleteListener != null) {
                    deleteListener.onBackspaceOnEmpty();
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }


    /**
     * Listener notified when backspace is pressed while there is no text before the cursor.
     */
    public interface OnBackspaceOnEmptyListener {
        void onBackspaceOnEmpty();
    }

    /**
     * Applies the font without a style argument, so a style set from attributes is not reapplied
     * here.
     */
    public void setCustomFont(String customFont) {

        Typeface tf = FontCache.getInstance().getTypeface(getContext(), customFont);
        if(tf != null) {
            setTypeface(tf);
        }
    }
}
