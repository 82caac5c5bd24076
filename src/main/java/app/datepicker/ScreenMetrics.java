/*
 * Caches the system display size and density in a lazily created shared instance and converts dp
 * values and screen fractions to whole pixels.
 */
package app.datepicker;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class ScreenMetrics {

    public static ScreenMetrics instance;
    public Rect bounds;
    public float density;

    public ScreenMetrics(DisplayMetrics metrics) {
        bounds = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
    }

    public static ScreenMetrics getInstance() {
        if (instance == null) {
            instance = new ScreenMetrics(Resources.getSystem().getDisplayMetrics());
        }
        return instance;
    }

    /**
     * Rounds to the nearest pixel; with density 2.5, 8 dp becomes 20 px.
     */
    public int dpToPx(float dp) {
        return Math.round(dp * density);
    }

    /**
     * Takes a fraction, not 0 to 100: 0.5 of a 1920-pixel height gives 960.
     */
    public int percentOfHeight(float percent) {
        return Math.round(bounds.height() * percent);
    }

    public int getWidth() {
        return bounds.width();
    }

    public int percentOfWidth(float percent) {
        return Math.round(bounds.width() * percent);
    }

}
