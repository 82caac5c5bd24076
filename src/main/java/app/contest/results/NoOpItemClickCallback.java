/*
 * Gives ItemClickSupport a group-click callback for the match contest list; its handler changes no
 * state and starts no navigation.
 */
package app.contest.results;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class NoOpItemClickCallback implements ItemClickSupport.OnItemClickListener {

    public NoOpItemClickCallback(MatchContestFragment matchContestFragment) { }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {

        v.getId();
    }

}
