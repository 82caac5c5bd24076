package app.util;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * Small text helpers the screens share: builders, EditText values, one-entry bundles and JSON
 * parsing.
 */
public class StringUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends value and suffix to builder and shows the result in textView. */
    public static void appendAndSetText(StringBuilder builder, Object value, String suffix, TextView textView) {
        builder.append(value).append(suffix);
        textView.setText(builder.toString());
    }

    /** Shows text in textView and returns a builder that starts with next. */
    public static StringBuilder setTextAndStart(TextView textView, String text, String next) {
        textView.setText(text);
        return new StringBuilder(next);
    }

    /** Shows "count suffix" (the list size) in textView. */
    public static void setReactionTotal(List<?> list, StringBuilder builder, String suffix, TextView textView) {
        appendAndSetText(builder, list == null ? 0 : list.size(), suffix, textView);
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new GsonHelper().fromJson(json, type);
    }
}
