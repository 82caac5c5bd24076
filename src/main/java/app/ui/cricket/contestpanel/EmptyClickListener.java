/*
 * Item click listener whose handler switches on the tapped view's id but has no cases, so a plain
 * row tap does nothing.
 */
package app.ui.cricket.contestpanel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class EmptyClickListener implements ItemClickSupport.OnItemClickListener {

    public EmptyClickListener(MyContestsFragment fragment) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        switch (v.getId()) {

        }
    }
}
