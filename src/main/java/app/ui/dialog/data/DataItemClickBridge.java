/*
 * Forwards each row click from ItemClickSupport to the dialog's adapter field, passing only the
 * row position; that field must be set before a row is tapped.
 */
package app.ui.dialog.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class DataItemClickBridge implements ItemClickSupport.OnItemClickListener {

    public final DataDialog dialog;

    public DataItemClickBridge(final DataDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v) {
        dialog.adapter.onItemSelected(position);
    }
}
