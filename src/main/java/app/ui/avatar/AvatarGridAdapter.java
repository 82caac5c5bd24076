/*
 * Sizes avatar cells for the edit-avatar grid as a quarter of the activity's RecyclerView width,
 * reusing the parent adapter's binding and selection.
 */
package app.ui.avatar;

import android.content.Context;

import app.ui.avatar.adapter.AvatarListAdapter;

import com.app.ui.main.dashboard.profile.editavatar.EditAvatarActivity;

import java.util.List;

public class AvatarGridAdapter extends AvatarListAdapter {

    public final EditAvatarActivity activity;

    public AvatarGridAdapter(EditAvatarActivity activity, Context context, List<String> avatars) {
        super(context, avatars);

        this.activity = activity;
    }

    // four avatars per row
    @Override
    public int getColumnWidth() {
        // For example, a width of 1080 px gives 270 px. Before layout the width is 0, which gives
        // 0.
        return Math.round(activity.recyclerView.getWidth() / 4f);
    }
}
