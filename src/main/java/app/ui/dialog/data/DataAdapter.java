/*
 * Shows each element of a list as one text row, inflating item_data_adapter for each holder and
 * setting the element's toString() on tv_item at bind time. The list is read at each count and
 * bind rather than copied, so changes to items appear on the next bind.
 */
package app.ui.dialog.data;

import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.mycrick11.R;

import java.util.List;

public class DataAdapter<T> extends AbstractLogger {

    public List<T> items;

    public DataAdapter(List<T> items) {
        showShimmer = false;
        this.items = items;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty: null gives 0 rows, and a list of two elements gives 2.
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new DataViewHolder(inflateLayout(R.layout.item_data_adapter));
    }

    public class DataViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView itemTextView;

        public DataViewHolder(View view) {
            super(view);
            itemTextView = view.findViewById(R.id.tv_item);
            view.findViewById(R.id.ll_view);
        }

        @Override
        public void bind(final int position) {
            if(items == null) {
                return;
            }
            String itemText = items.get(position).toString();
            itemTextView.setText(itemText);
        }
    }
}
