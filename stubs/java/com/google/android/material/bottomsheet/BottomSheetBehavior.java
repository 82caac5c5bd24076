// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material Components, not served here): the state of a bottom sheet view (expanded, collapsed, hidden) with its callbacks; no dragging.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    private V sheet;
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private boolean hideable;
    private boolean skipCollapsed;

    public BottomSheetBehavior() {
    }

    /** The behavior of this sheet view (made on first use). */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) BEHAVIORS.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>();
            behavior.sheet = view;
            BEHAVIORS.put(view, behavior);
        }
        return behavior;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.clear();
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        if (newState == STATE_HIDDEN && !hideable) {
            return;
        }
        state = newState;
        if (sheet != null) {
            sheet.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
            float offset = newState == STATE_EXPANDED ? 1f : newState == STATE_HIDDEN ? -1f : 0f;
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onSlide(sheet, offset);
            }
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(sheet, newState);
            }
        }
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public boolean getSkipCollapsed() {
        return skipCollapsed;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }
}
