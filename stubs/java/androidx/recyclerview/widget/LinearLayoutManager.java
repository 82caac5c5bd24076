// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX, not served here): rows one after another, vertically or horizontally, optionally from the end.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    int orientation() {
        return orientation;
    }

    @Override
    boolean reverse() {
        return reverseLayout;
    }

    /** Lowest adapter position with a row wholly on screen, or RecyclerView.NO_POSITION. */
    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    /** Highest adapter position with a row at least partly on screen, or RecyclerView.NO_POSITION. */
    public int findLastVisibleItemPosition() {
        return findVisible(true, false);
    }
}
