/*
 * Adds item click and long-click handling to a RecyclerView. One instance is stored as a tag on
 * the view, and each child view gets the shared handlers as it attaches. Those handlers turn the
 * clicked child into its adapter position for the registered listener. addTo reuses the tagged
 * instance so the attach listener is registered once, and findFor recovers it from a child view.
 */
package app.datepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycrick11.R;


public class ItemClickSupport {

    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed
                // or layout is pending, and that value is passed on unchanged.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                onItemClickListener.onItemClick(recyclerView,
                        holder.getAdapterPosition(), view);
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                return itemLongClickListener.onItemLongClick(recyclerView,
                        holder.getAdapterPosition(), view);
            }
            // Returning false leaves the long press unconsumed, so with no long-click listener the
            // view's normal handling continues.
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Handlers are set only if a listener exists at the moment the child attaches;
            // detaching does nothing, so a reused child keeps the handlers it already has.
            if (onItemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        RecyclerView view = this.recyclerView;
        RecyclerView.OnChildAttachStateChangeListener listener = this.scrollListener;
        // register the child attach listener on the recycler view
        view.addOnChildAttachStateChangeListener(listener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        // Reusing the tagged instance avoids adding a second attach listener to the same view.
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public static ItemClickSupport findFor(View view) {
        // Only a direct parent that is a RecyclerView counts; deeper descendants give null, as
        // does a RecyclerView with no instance in its tag.
        if (view == null || view.getParent() == null || !(view.getParent() instanceof RecyclerView)) {
            return null;
        }
        return (ItemClickSupport) ((RecyclerView) view.getParent()).getTag(R.id.item_click_support);
    }

    public void onItemHover(RecyclerView recyclerView, int pos, int action, View v) {

    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

}
