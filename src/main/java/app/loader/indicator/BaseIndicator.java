package app.loader.indicator;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.tuyenmonkey.mkloader.MKLoader;

/**
 * A loader drawing: its size, centre and colour, and the loader view it redraws while it
 * animates. Subclasses make their shapes in initCircles, draw them, and start their animators.
 */
public abstract class BaseIndicator {
    public float width;
    public float height;
    public final PointF center = new PointF();
    public int color;
    public MKLoader host;

    public abstract void draw(Canvas canvas);

    public abstract void initCircles();

    public abstract void startAnimations();
}
