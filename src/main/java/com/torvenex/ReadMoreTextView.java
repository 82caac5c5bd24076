/*
 * Shows long text trimmed, with a clickable label, and toggles between the trimmed and full forms
 * when the label is clicked. setText stores the raw text and buffer type, and updateText rebuilds
 * the shown text from text, trimMode, expanded and trimEnd. In length mode the cut falls after
 * trimLength characters. In line mode it depends on trimEnd, which computeTrimEnd derives from the
 * laid-out lines, and a ReadMoreLayoutListener is registered for that mode. A click also writes
 * the new state into the matching post of a PostsAdapter and may scroll its RecyclerView.
 */
package com.torvenex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.posts.adapter.PostsAdapter;
import app.views.ReadMoreLayoutListener;

import com.mycrick11.R;

/**
 * This view lets to create an expandable "read more" text effect.
 */
public class ReadMoreTextView extends TypefaceTextView {


    /**
     * When true (the start value), the trimmed text with the collapsed label is shown. When false,
     * the full text is shown.
     */
    public boolean expanded = true;

    public CharSequence text;
    public TextView.BufferType bufferType;

    public int trimLength;
    /**
     * Character offset where line trimLines ends, -1 when the text has fewer lines. Until it is
     * set above 0, line mode shows the text as is.
     */
    public int trimEnd;
    public CharSequence trimCollapsedText;
    public CharSequence trimExpandedText;
    public ReadMoreListener readMoreListener;
    public int trimLines;
    public int clickableColor;
    public ClickSpan clickSpan;

    public boolean showTrimExpandedText;
    /**
     * 0 trims by lines and 1 trims by characters, read from attribute index 6.
     */
    public int trimMode;
    private static final int TRIM_MODE_LINES = 0;
    private static final int TRIM_MODE_LENGTH = 1;


    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        // Attribute indices follow the styleable: 4 is trim length, 2 and 3 are the label strings,
        // 5 is line count (2 by default), 0 is label color, 1 is the expanded-label switch and 6
        // is the mode.
        trimLength = typedArray.getInt(4,
                240); //default 240
        int trimEndResId = typedArray.getResourceId(2,
                R.string.read_more);

        int trimExpandedResId = typedArray.getResourceId(3,
                R.string.read_less);

        trimCollapsedText = getResources().getString(trimEndResId);
        trimExpandedText = getResources().getString(trimExpandedResId);
        trimLines = typedArray.getInt(5, 2);
        clickableColor = typedArray
                .getColor(0, ContextCompat.getColor(context, R.color.colorAccent));
        showTrimExpandedText = typedArray
                .getBoolean(1, true);

        trimMode = typedArray.getInt(6, TRIM_MODE_LINES);

        typedArray.recycle();
        // Created before updateText, because every label span added by applyClickSpan is this one
        // instance.
        clickSpan = new ClickSpan();

        if (trimMode == TRIM_MODE_LINES) {
            final ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
        }

        // With no text set yet, getDisplayableText returns the null text unchanged.
        updateText();
    }
/**
     * Method used to compute the last valid index where the {@link ReadMoreTextView#trimCollapsedText}
     * can be shown.
     */
    public static void computeTrimEnd(ReadMoreTextView view) {

        // For example, trimLines 2 on five laid-out lines gives the end offset of the second line.
        // A missing layout throws, which is printed and leaves trimEnd as it was.
        try {
            if (view.trimLines == 0) {
                view.trimEnd = view.getLayout().getLineEnd(0);
            } else if (view.trimLines > 0 && view.getLineCount() >= view.trimLines) {
                view.trimEnd = view.getLayout().getLineEnd(view.trimLines - 1);
            } else {
                view.trimEnd = -1;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Length mode trims only text longer than trimLength, e.g. 300 characters against 240. Line
     * mode needs a positive trimEnd, and in the trimmed state also more than trimLines laid-out
     * lines.
     */
    private CharSequence getDisplayableText() {
        CharSequence tempText = text;
        if (trimMode == TRIM_MODE_LENGTH && text != null && text.length() > trimLength) {
            if (expanded) {
                tempText = getCollapsedText();
            } else {
                tempText = getExpandedText();
            }
        } else if (trimMode == TRIM_MODE_LINES && text != null && trimEnd > 0) {
            if (expanded) {
                if (getLayout().getLineCount() > trimLines) {
                    tempText = getCollapsedText();
                }
            } else {
                tempText = getExpandedText();
            }
        }
        return tempText;
    }

    public final CharSequence getExpandedText() {
        if (showTrimExpandedText) {
            // Copies the full text and appends the expanded label, which must therefore be
            // non-null here.
            SpannableStringBuilder s = new SpannableStringBuilder(text, 0, text.length()).append(trimExpandedText);
            return applyClickSpan(s, trimExpandedText);
        } else {
            return text;
        }
    }

    public final CharSequence getCollapsedText() {
        // The length case keeps trimLength + 1 characters, e.g. 241 for 240, before "... " and the
        // label are added.
        int trimEndIndex = text.length();
        switch (trimMode) {
            case TRIM_MODE_LENGTH:
                trimEndIndex = trimLength + 1;
                break;
            case TRIM_MODE_LINES:
                //we always make sure there are minimum of 4 characters that will be removed
                //by trimEnd
                trimEndIndex = trimEnd - (trimCollapsedText.length() + 4 + 1);

                //when there is no room left before trimEnd, shrink the text to
                //trimLength instead
                if (trimEndIndex < 0) {
                    trimEndIndex = trimLength + 1;
                }
                break;
        }

        if (trimEndIndex > text.length()) {
            //if the trimEndIndex is greater than the length of the text
            //set it to text length
            trimEndIndex = text.length();
        }

        //We trim the text from 0 till trim, then append the "Read More" text. Finally we wrap this up
        //in a span, so that the text apperars clickable
        SpannableStringBuilder s = new SpannableStringBuilder(text, 0, trimEndIndex)
                .append("... ")
                .append(trimCollapsedText);
        return applyClickSpan(s, trimCollapsedText);
    }

    /**
     * Spans the last clickText.length() characters, so the label must be the builder's final
     * suffix.
     */
    public final CharSequence applyClickSpan(SpannableStringBuilder builder,
                                        CharSequence clickText) {
        builder.setSpan(clickSpan, builder.length() - clickText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public class ClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Flips the state and re-renders at once, before the adapter is told.
            expanded = !expanded;
            updateText();
            if(readMoreListener != null) {
                PostsAdapter.ReadMoreClickListener listener = (PostsAdapter.ReadMoreClickListener) readMoreListener;
                // The view's tag must hold the adapter position as a string. readMoreListener must
                // be a PostsAdapter.ReadMoreClickListener, or the cast throws.
                int position = Integer.parseInt(getTag().toString());
                // Saves the state in the adapter's post so the row can restore it when it is bound
                // again.
                listener.adapter.posts.get(position).setReadMore(expanded);
                // Scrolls back to the row only when the click switches to the trimmed form.
                if (expanded) {
                    RecyclerView recyclerView = listener.adapter.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position);
                    }
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the color and skips the superclass call, so the label is not underlined.
            ds.setColor(clickableColor);
        }
    }

    public final void updateText() {
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod is what delivers touches to ClickSpan, and the transparent highlight
        // hides the press color.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }
    public void setColorClickableText(int color) {
        // No re-render here. ClickSpan reads the value when the text is next drawn.
        this.clickableColor = color;
    }

    /**
     * Setter to set listener.
     * @param readMoreListener
     */
    public void setReadMoreTextViewListener(ReadMoreListener readMoreListener) {
        this.readMoreListener = readMoreListener;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        // Like the collapsed setter below, this takes effect only on the next updateText.
        this.trimExpandedText = trimExpandedText;
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every setText call, including calls from TextView itself, stores the raw text here and
        // displays a derived version.
        this.text = text;
        this.bufferType = type;
        updateText();

    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        updateText();

    }

    public void setTrimLines(int lines) {
        // Does not recompute trimEnd or re-render. The new value is used the next time
        // computeTrimEnd runs.
        this.trimLines = lines;

    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }



    /**
     * Listener notified when the read more state of this view is toggled.
     */
    public interface ReadMoreListener {
    }
}
