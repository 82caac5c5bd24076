package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font from the assets once. A font that is not among the assets gives null, and the
 * view keeps its default typeface.
 */
public class FontCache {

    private static final FontCache instance = new FontCache();

    private final Map<String, Typeface> cache = new HashMap<>();

    public static FontCache getInstance() {
        return instance;
    }

    public synchronized Typeface getTypeface(Context context, String fontName) {
        if (fontName == null || fontName.trim().isEmpty()) {
            return null;
        }
        if (!cache.containsKey(fontName)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (RuntimeException e) {
                // not among the assets
            }
            cache.put(fontName, typeface);
        }
        return cache.get(fontName);
    }
}
