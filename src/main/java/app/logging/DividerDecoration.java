/*
 * getItemOffsets and onDraw both ask hasHeader whether a row begins a section, then use getHeader
 * to build, measure and cache that section's header view by header id. The offset pushes the row
 * down by the header's height, and onDraw paints the header into that gap. The cache is the only
 * state and lasts until invalidateHeaders empties it.
 */
package app.logging;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the section header of a PagedAdapter above the first row of each section, leaving room
 * for it in that row's offsets. Call invalidateHeaders when the data changes.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public final PagedAdapter adapter;
    /**
     * Laid-out header views per header id; getHeader binds only on a miss, so an entry keeps its
     * old content until cleared.
     */
    public final Map<Long, View> headers = new HashMap<>();

    public DividerDecoration(PagedAdapter adapter) {
        this.adapter = adapter;
    }

    public void invalidateHeaders() {
        headers.clear();
    }

    public boolean hasHeader(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        long headerId = adapter.getHeaderId(position);
        // A row starts a section when its id is not -1 and differs from the row above, e.g. ids 5,
        // 5, 7 give headers at positions 0 and 2.
        return headerId != -1 && (position == 0 || adapter.getHeaderId(position - 1) != headerId);
    }

    public View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headers.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.createHeaderViewHolder(parent);
            adapter.bindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The header is measured at the list's width less padding, with unbounded height so it
            // takes its natural height, then laid out at the origin so it can be drawn without a
            // parent.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            header.measure(ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(headerId, header);
        }
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set; rows without a header get zero.
        outRect.set(0, hasHeader(position) ? getHeader(parent, position).getHeight() : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasHeader(position)) {
                View header = getHeader(parent, position);
                canvas.save();
                // Moves the canvas so the header's bottom meets the child's top, filling the gap
                // the offset made.
                canvas.translate(child.getLeft(), child.getTop() - header.getHeight());
                header.draw(canvas);
                canvas.restore();
            }
        }
    }
}
