/*
 * Handles plain item clicks on the contest list: it keeps nothing from the fragment, and its
 * switch on the clicked view's id has only a default branch that breaks, so a click changes
 * nothing.
 */
package app.ui.match.stats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class ContestCategoryClickListener implements ItemClickSupport.OnItemClickListener {

    public ContestCategoryClickListener(MyContestsFragment fragment) { }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
