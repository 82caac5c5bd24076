/*
 * RecyclerView adapter base: subclasses supply the data count, the holders and, optionally,
 * per-position view types. Every holder is a BaseViewHolder that binds itself by position.
 * onCreateViewHolder records the parent's context and inflater for inflateLayout. The showShimmer
 * flag swaps the real count for a fixed number of placeholder rows. Holders report clicks back
 * through the ItemClickSupport attached to the recycler.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

import java.util.Locale;

/**
 * View type 0 uses createDefaultViewHolder; other types need createOtherViewHolder overridden,
 * because the default returns null.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * While true, bind receives positions 0 to 4 whatever getDataCount returns, so bind
     * implementations must cope with positions beyond the data.
     */
    public boolean showShimmer = false;

    public BaseViewHolder createOtherViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    public abstract BaseViewHolder createDefaultViewHolder();

    public abstract int getDataCount();

    public int getViewType(int position) {
        return 0;
    }

    public boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    // View type 0 uses the default holder, others come from createOtherViewHolder.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // inflater and context are filled only here, so inflateLayout throws NullPointerException
        // if it is called before the first holder is created.
        this.recyclerView = (RecyclerView) viewGroup;
        this.context = viewGroup.getContext();
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return viewType == 0 ? createDefaultViewHolder() : createOtherViewHolder(viewGroup, viewType);
    }

    /**
     * Every holder this adapter creates must be a BaseViewHolder, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder) viewHolder).bind(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    public View inflateLayout(int layoutId) {
        // With a null root, the layout params from the layout's root element are not applied to
        // the inflated view.
        return this.inflater.inflate(layoutId, null);
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    // Five placeholder rows are shown while the shimmer is on.
    @Override
    public int getItemCount() {
        if (this.showShimmer) {
            return 5;
        }
        return getDataCount();
    }

    public String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public abstract void bind(int position);

        public BaseViewHolder(View view) {
            super(view);
        }

        public void notifyChildClicked(int position, int childId, View view) {
            // When findFor returns null, the click is dropped without any callback.
            ItemClickSupport findFor = ItemClickSupport.findFor(itemView);
            if (findFor != null) {
                findFor.onItemHover(findFor.recyclerView, position, childId, view);
            }
        }

        public void notifyItemClicked(int position, View view) {
            ItemClickSupport findFor = ItemClickSupport.findFor(itemView);
            if (findFor != null) {
                // onItemClickListener is called without a null check, so it must be set whenever
                // an ItemClickSupport is found.
                findFor.onItemClickListener.onItemClick(findFor.recyclerView, position, view);
            }
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Its bind does nothing, so the view stays as inflated.
     */
    public class DefaultViewHolder extends BaseViewHolder {
        public DefaultViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
        }
    }
}
