// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (AndroidX, not served here): a FrameLayout whose children after an app bar sit below it (no behaviors).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    /**
     * Unlike the AndroidX LayoutParams, these hold no behavior, anchor or keyline, so
     * layout_behavior in XML has no effect.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The AndroidX CoordinatorLayout defaults children to WRAP_CONTENT on both sides; this
        // keeps FrameLayout's MATCH_PARENT.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** The material app bar, found by class name so this container does not depend on it. */
    private static boolean isAppBar(View v) {
        for (Class<?> c = v.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals("com.google.android.material.appbar.AppBarLayout")) {
                return true;
            }
        }
        return false;
    }

    /** Bottom edge of the last visible app bar before index, or -1 when there is none. */
    private int appBarBottomBefore(int index, boolean measured) {
        int bottom = -1;
        for (int i = 0; i < index; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != GONE && isAppBar(v)) {
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                bottom = measured ? getPaddingTop() + lp.topMargin + v.getMeasuredHeight() + lp.bottomMargin : v.getBottom() + lp.bottomMargin;
            }
        }
        return bottom;
    }

    /** A child with no layout_gravity after an app bar takes the space below it (scrolling-content placement). */
    private boolean belowAppBar(View child) {
        // In AndroidX only a child with a scrolling-view layout_behavior is placed below the app
        // bar; here every child without layout_gravity is placed there, whatever its behavior.
        return !isAppBar(child) && child.getVisibility() != GONE
                && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = appBarBottomBefore(i, true);
            if (top >= 0 && belowAppBar(child)) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                int space = Math.max(0, getMeasuredHeight() - top - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
                int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(space, lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int barBottom = appBarBottomBefore(i, false);
            if (barBottom >= 0 && belowAppBar(child)) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                child.offsetTopAndBottom(barBottom + lp.topMargin - child.getTop());
            }
        }
    }
}
