package app.loader.view.shape;

import android.graphics.Paint;
import android.graphics.PointF;

/**
 * One circle of a loader drawing: where its centre is, how large it is, and its paint.
 */
public class CirclePoint {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PointF position = new PointF();
    public float radius;
}
