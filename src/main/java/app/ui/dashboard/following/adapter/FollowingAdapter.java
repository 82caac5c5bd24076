/*
 * Adapts a list of FollowersCustomerModel rows for a RecyclerView with the same structure as
 * FollowersAdapter. It has a normal row of type 1 and, when showLoadMore is set, one trailing
 * load-more row of type 404. The list and the flag are public fields that the owner changes and
 * notifies about, and the adapter only reads them while counting and binding. Each holder shows a
 * name, a team name and a follow toggle, tags its avatar and button with the row position, and
 * reports clicks by that position.
 */
package app.ui.dashboard.following.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.FollowersCustomerModel;
import com.mycrick11.R;

import java.util.List;

public class FollowingAdapter extends AbstractLogger {

    public Context context;
    /**
     * Kept as the caller's own list object, so the caller's additions become visible once it sends
     * the matching notification.
     */
    public List<FollowersCustomerModel> followingList;
    public boolean showLoadMore = false;
    /**
     * Id of the signed-in user, used to hide the follow button on that user's own row.
     */
    public long currentUserId;

    public FollowingAdapter(Context context, List<FollowersCustomerModel> followingList, long currentUserId) {
        this.context = context;
        this.followingList = followingList;
        this.currentUserId = currentUserId;

    }

    @Override
    public int getDataCount() {
        // A null list counts as 0; otherwise the load-more flag adds one: 5 rows with the flag set
        // gives 6.
        return followingList == null ? 0 : (showLoadMore ? followingList.size() + 1 : followingList.size());
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createOtherViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 builds a following row; any other type, such as 404, builds the load-more row.
        if (1 == viewType) {
            View v = inflateLayout(R.layout.item_follwing_adapter);
            return new FollowingViewHolder(v);

        } else {
            // Load more layout
            View view = inflateLayout(R.layout.item_load_more_adapter);
            return new BaseRecyclerAdapter.DefaultViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        if (followingList == null) {
            return 1;
        }
        // 404 marks the trailing load-more row
        if (showLoadMore && position == followingList.size()) {
            // With 5 rows, position 5 is the load-more row and positions 0 to 4 are data rows.
            return 404;
        }
        return 1;
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {

        // No default holder exists; every view type in this adapter is built by
        // createOtherViewHolder.
        return null;
    }
    public class FollowingViewHolder extends BaseRecyclerAdapter.BaseViewHolder {


        public ImageView avatarImage;

        public TextView nameText;
        public TextView userNameText;
        public TextView followButton;


        public FollowingViewHolder(View view) {
            super(view);
            avatarImage=view.findViewById(R.id.iv_player);

            nameText = view.findViewById(R.id.tv_player_name);
            userNameText = view.findViewById(R.id.tv_player_user_name);
            followButton = view.findViewById(R.id.tv_follow);

        }


        @Override
        public void onClick(View v) {
            // The avatar's position is read from the image_position tag key and the button's from
            // its plain tag, both set in bind. The tapped view is passed along so the receiver can
            // tell which one was hit.
            if (v.getId() == R.id.iv_player) {
                int position = (int) v.getTag(R.id.image_position);
                notifyItemClicked(position, v);
            } else {
                notifyItemClicked((int) v.getTag(), v);
            }
        }

        @Override
        public void bind(int pos) {
            // Positions are tagged again on every bind because holders are recycled across
            // positions.
            avatarImage.setTag(R.id.image_position, pos);
            avatarImage.setOnClickListener(this);
            followButton.setTag(pos);
            followButton.setOnClickListener(this);

            FollowersCustomerModel followersModel = followingList.get(pos);
            ((BaseActivity)context).loadImage(context,avatarImage,null,followersModel.getImage(),R.drawable.no_image);

            nameText.setText(followersModel.getFullName());
            userNameText.setText(followersModel.getTeam_name());

            // A case-insensitive "Y" shows UNFOLLOW in the selected state; every other value shows
            // FOLLOW unselected.
            if (followersModel.getIs_follow().equalsIgnoreCase("Y")) {
                followButton.setText("UNFOLLOW");
                followButton.setSelected(true);
            } else {
                followButton.setText("FOLLOW");
                followButton.setSelected(false);

            }

            // The follow button is hidden only on the signed-in user's own row, and shown again
            // when a recycled holder is bound to any other row.
            if (currentUserId == followersModel.getId()){
                setViewVisibility(followButton,View.GONE);
            }else {
                setViewVisibility(followButton,View.VISIBLE);
            }

        }
    }
}
