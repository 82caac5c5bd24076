/*
 * Forwards a tap on an avatar grid row to the activity's adapter, which records that row's URL as
 * selected and refreshes the old and new rows.
 */
package app.ui.avatar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

import com.app.ui.main.dashboard.profile.editavatar.EditAvatarActivity;

public class AvatarItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final EditAvatarActivity activity;

    public AvatarItemClickListener(EditAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {

        activity.adapter.selectAvatar(position);

    }
}
