/*
 * Draws five dots in a row and makes each bob vertically on its own repeating animator, with start
 * times offset by index to form a wave. initCircles must run before draw or startAnimations, since
 * both index the balls array it builds. Each animator writes a new y position and invalidates the
 * host view to trigger a redraw.
 */
package app.loader.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.tuyenmonkey.mkloader.MKLoader;

import app.loader.view.shape.CirclePoint;

public class BallPulseIndicator extends BaseIndicator {
    public CirclePoint[] balls;
    public int ballCount = 5;
    public float spacing;

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < ballCount; i++) {
            canvas.save();
            // The shift is spacing times 2 times the factor; with width 100, spacing is 9 and the
            // dots sit at -36, -18, 0, 18 and 36 from center, and save/restore keeps shifts from
            // stacking.
            canvas.translate(spacing * 2 * (XSPACING_FACTORS[i]), 0);
            canvas.drawCircle(balls[i].position.x, balls[i].position.y, balls[i].radius, balls[i].paint);
            canvas.restore();
        }
    }

    public int[] XSPACING_FACTORS = new int[]{

            -2, -1, 0, 1, 2
    };

    @Override
    public void initCircles() {
        balls = new CirclePoint[ballCount];
        spacing = width / 10f - width / 100f;
        for (int i = 0; i < ballCount; i++) {
            balls[i] = new CirclePoint();
            balls[i].paint.setColor(color);
            balls[i].radius = spacing;
            balls[i].position.set(center.x, center.y);
        }
    }

    @Override
    public void startAnimations() {
        for (int i = 0; i < ballCount; i++) {
            final int index = i;

            // each ball moves down and back up, staggered by its index
            ValueAnimator scaleYAnim = ValueAnimator.ofFloat(center.y, height / 4f, height * 3 / 4f, center.y);
            scaleYAnim.setDuration(1000);
            // Delays run 0 to 480 ms in 120 ms steps; the delay only precedes the first cycle, so
            // the offsets carry through every repeat.
            scaleYAnim.setStartDelay(i * 120);
            scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    balls[index].position.set(center.x, (float) animation.getAnimatedValue());
                    if (host != null) {
                        host.invalidate();
                    }
                }
            });
            scaleYAnim.start();
        }
    }
}
