/*
 * Receives row clicks from ItemClickSupport for MyContestsFragment and branches on the clicked
 * view's id; no id has a case of its own, so every click ends in the default branch.
 */
package app.ui.contest.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

/**
 * Listener to listen click events on {@link MyContestsFragment}.
 */
public class ContestItemClickListener implements ItemClickSupport.OnItemClickListener {

    public ContestItemClickListener(MyContestsFragment fragment) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        final int viewId = view.getId();
        switch (viewId) {
            default:
                break;
        }
    }
}
