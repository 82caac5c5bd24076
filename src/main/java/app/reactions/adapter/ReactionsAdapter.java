/*
 * Fills each row with a reaction's user: photo, full name, team name and a follow button, and
 * reports taps on the photo or the button along with the row's position. The caller supplies the
 * list and the current user's id. The list is read at bind time, so changes the caller makes to it
 * show up after a notify call.
 */
package app.reactions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.UsertReactionModel;
import com.app.model.webresponsemodel.CustomerProfileModel;
import com.mycrick11.R;

import java.util.List;

import app.logging.BaseActivity;

public class ReactionsAdapter extends AbstractLogger {

    public Context context;
    public List<UsertReactionModel> reactions;
    public long userId;

    public ReactionsAdapter(Context context, List<UsertReactionModel> reactions, long userId) {
        this.context = context;
        this.reactions = reactions;
        this.userId = userId;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows instead of failing.
        return reactions == null ? 0 : reactions.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new ReactionViewHolder(inflateLayout(R.layout.item_reaction_adapter));
    }

    public class ReactionViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public ImageView playerImage;
        public TextView playerName;
        public TextView followButton;
        public TextView playerUserName;

        public ReactionViewHolder(View itemView) {
            super(itemView);
            playerImage = itemView.findViewById(R.id.iv_player);
            playerName = itemView.findViewById(R.id.tv_player_name);
            playerUserName = itemView.findViewById(R.id.tv_player_user_name);
            followButton = itemView.findViewById(R.id.tv_follow);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_player) {
                // The photo's position is read from the image_position key and the button's from
                // the plain tag, matching what bind stores, so each view reports the row it was
                // last bound to.
                notifyItemClicked((Integer) view.getTag(R.id.image_position), view);
            }
            else
            {
                notifyItemClicked((Integer) view.getTag(), view);
            }
        }

        @Override
        public void bind(int position) {
            playerImage.setTag(R.id.image_position, position);
            playerImage.setOnClickListener(this);
            followButton.setTag(position);
            followButton.setOnClickListener(this);
            CustomerProfileModel customer = reactions.get(position).getUser_detail();
            ((BaseActivity) context).loadImage(context, playerImage, null, customer.getImage(), R.drawable.no_image);
            playerName.setText(customer.getFullName());
            playerUserName.setText(customer.getTeam_name());
            // Both branches set the text and the selected state because holders are reused;
            // otherwise a recycled row would keep the previous user's label.
            if (customer.getIs_follow().equalsIgnoreCase("Y")) {
                followButton.setText("UNFOLLOW");
                followButton.setSelected(true);
            } else {
                followButton.setText("FOLLOW");
                followButton.setSelected(false);
            }
            // The button is hidden on the viewer's own row and made visible otherwise, since a
            // reused holder may still be hidden from an earlier row.
            if (userId == customer.getId()) {
                setViewVisibility(followButton, View.GONE);
            } else {
                setViewVisibility(followButton, View.VISIBLE);
            }

        }
    }
}
