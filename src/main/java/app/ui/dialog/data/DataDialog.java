/*
 * Dialog fragment that lists items of any type and reports the index of the tapped row. Callers
 * set title, items and the adapter listener before the views are built. initViews reads them once,
 * installs a vertical DataAdapter and hooks row clicks through DataItemClickBridge, which calls
 * back into the adapter field with the position. setupDialog removes the title bar, makes the
 * window background transparent and lets back or a tap outside cancel the dialog.
 */
package app.ui.dialog.data;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseDialogFragment;
import app.datepicker.ItemClickSupport;

import com.torvenex.TypefaceTextView;
import com.mycrick11.R;

import java.util.List;

public class DataDialog<T> extends BaseDialogFragment {

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public RecyclerView recyclerView;

    public TypefaceTextView titleView;

    /**
     * Despite its name this is the selection listener. The RecyclerView's adapter is a DataAdapter
     * created in initViews.
     */
    public OnItemSelectListener adapter;
    public String title;
    public List<T> items;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_data;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // requestFeature must run before setContentView a few lines below, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_data,null));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setTitle(null);
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);

        titleView = rootView.findViewById(R.id.tv_title);
        if(title != null) {
            titleView.setText(title);
        }

        // With a null or empty list, no layout manager, adapter or click bridge is installed, so
        // the list stays blank and nothing can be selected.
        if(items != null && items.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new DataAdapter<T>(items));
            ItemClickSupport.addTo(recyclerView).onItemClickListener = new DataItemClickBridge(this);
        }
    }

    /** Rows are the only thing to tap (DataItemClickBridge). */
    @Override
    public void onClick(View view) {
    }
}
