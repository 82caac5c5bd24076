/*
 * Binds each customer post in a list. A row shows who posted, the match, the attached team's
 * captain, vice-captain and role counts under sport-specific labels, the time, and the reaction
 * state. Each row also holds a hidden horizontal strip of reaction icons backed by its own
 * ReactionsAdapter over the shared reactions list. Tapping the react area shows the strip, and a
 * tap on an icon is reported as a child click of the post. Row clicks go through
 * notifyItemClicked, using the positions that bind stores in view tags.
 */
package app.ui.posts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.CustomerPostModel;
import com.app.model.CustomerTeamModel;
import com.app.model.PlayerModel;
import com.app.model.ReactionDetailModel;
import com.app.model.ReactionsModel;
import com.app.model.SportModel;
import com.app.model.UserDetailModel;
import com.app.model.UserModel;
import com.mycrick11.R;
import com.torvenex.ReadMoreTextView;

import java.util.List;

public class PostsAdapter extends AbstractLogger {

    public Context context;
    /**
     * Read directly at every bind; a null list gives zero rows.
     */
    public List<CustomerPostModel> posts;
    /**
     * Every row's ReactionsAdapter reads this same list, so every post offers the same reaction
     * choices.
     */
    public List<ReactionsModel> reactions;

    public PostsAdapter(Context context, List<CustomerPostModel> posts, List<ReactionsModel> reactions) {
        this.context = context;
        this.posts = posts;
        this.reactions = reactions;
    }

    /**
     * Set on a post's ReadMoreTextView: its read-more toggle stores the state in the post at the
     * view's tag position and scrolls this adapter's list to that post.
     */
    public static class ReadMoreClickListener implements ReadMoreTextView.ReadMoreListener {
        public final PostsAdapter adapter;

        public ReadMoreClickListener(PostsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    @Override
    public int getDataCount() {
        if (posts == null) {
            return 0;
        }
        return posts.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Every post row uses the same item layout.
        return new PostsAdapter.PostViewHolder(inflateLayout(R.layout.item_posts_adapter));
    }

    /**
     * Looks up its views once in the constructor; bind sets the data again for each position the
     * holder is reused for.
     */
    public class PostViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        /**
         * Holds only the last reaction icon view inflated in bind; each pass of the loop reassigns
         * it.
         */
        public View reactionImageLayout;

        public CardView cardData;

        public ImageView playerImage;
        public TextView userNameText;
        public TextView teamDescriptionText;
        public TextView descriptionText;

        public TextView matchNameText;

        public TextView teamNameText;
        public TextView captainNameText;
        public TextView viceCaptainNameText;

        public RecyclerView reactionsRecycler;
        public ReactionsAdapter reactionsAdapter;

        public ImageView reactIcon;
        public TextView reactNameText;
        public LinearLayout fullLayout;

        public LinearLayout reactedImagesLayout;
        public LinearLayout reactLayout;
        public LinearLayout reactLikeLayout;

        public TextView totalWkText;
        public TextView totalBatText;
        public TextView totalArText;
        public TextView totalBowText;

        public TextView timeText;

        public TextView reactMessageText;
        public LinearLayout wkLayout;
        public TextView wkText;
        public TextView batText;
        public TextView allText;
        public TextView bowlText;

        public PostViewHolder(View view) {
            super(view);

            this.cardData = (CardView) view.findViewById(R.id.cv_data);

            this.playerImage = (ImageView) view.findViewById(R.id.iv_player_image);
            this.userNameText = (TextView) view.findViewById(R.id.tv_user_name);
            this.teamDescriptionText = (TextView) view.findViewById(R.id.tv_team_description);
            this.descriptionText = (TextView) view.findViewById(R.id.tv_description);

            this.matchNameText = (TextView) view.findViewById(R.id.tv_match_name);

            this.teamNameText = (TextView) view.findViewById(R.id.tv_team_name);
            this.captainNameText = (TextView) view.findViewById(R.id.tv_captain_name);
            this.viceCaptainNameText = (TextView) view.findViewById(R.id.tv_vicecaptain_name);

            this.reactionsRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_react);

            this.reactIcon = (ImageView) view.findViewById(R.id.iv_react);
            this.fullLayout = (LinearLayout) view.findViewById(R.id.ll_full);

            this.reactedImagesLayout = (LinearLayout) view.findViewById(R.id.ll_reacted_image);
            this.reactLayout = (LinearLayout) view.findViewById(R.id.ll_react);
            this.reactLikeLayout = (LinearLayout) view.findViewById(R.id.ll_react_like);

            this.totalWkText = (TextView) view.findViewById(R.id.tv_tot_wk);
            this.totalBatText = (TextView) view.findViewById(R.id.tv_tot_bat);
            this.totalArText = (TextView) view.findViewById(R.id.tv_tot_ar);
            this.totalBowText = (TextView) view.findViewById(R.id.tv_tot_bow);

            this.timeText = (TextView) view.findViewById(R.id.tv_time);

            this.reactNameText = (TextView) view.findViewById(R.id.tv_react_name);
            this.reactMessageText = (TextView) view.findViewById(R.id.tv_react_message);


            this.wkLayout = (LinearLayout) view.findViewById(R.id.ll_wk);
            this.wkText = (TextView) view.findViewById(R.id.tv_wk);
            this.batText = (TextView) view.findViewById(R.id.tv_bat);
            this.allText = (TextView) view.findViewById(R.id.tv_all);
            this.bowlText = (TextView) view.findViewById(R.id.tv_bowl);

            // Each holder gets its own ReactionsAdapter, but all of them read the adapter's
            // reactions list.
            reactionsAdapter = new ReactionsAdapter(context, reactions);
            // The strip's tag holds the post position that bind sets, so a tap on an icon is
            // reported with both the post position and the icon index.
            ItemClickSupport.addTo(reactionsRecycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View view) {
                    notifyChildClicked((Integer) reactionsRecycler.getTag(), position, view);
                }
            };
        }

        /**
         * While the reaction strip is open, any tap on the row only closes it and reports no
         * click.
         */
        @Override
        public void onClick(View v) {
            if (reactionsRecycler.getVisibility() == View.VISIBLE) {
                setViewVisibility(reactionsRecycler, View.GONE);
            } else {
                // The player image keeps its position under the R.id.image_position key; the other
                // clickable views use the plain tag.
                if (v.getId() == R.id.iv_player_image) {
                    Integer imagePosition = (Integer) v.getTag(R.id.image_position);
                    notifyItemClicked(imagePosition, v);
                } else {

                    Integer position = (Integer) v.getTag();
                    notifyItemClicked(position, v);
                }
            }
        }

        @Override
        public void bind(int position) {
            // Each clickable view carries the row position, so onClick can report which post was
            // tapped.
            cardData.setTag(position);
            cardData.setOnClickListener(this);

            fullLayout.setTag(position);
            fullLayout.setOnClickListener(this);

            reactLikeLayout.setTag(position);
            reactLikeLayout.setOnClickListener(this);

            playerImage.setTag(R.id.image_position, position);
            playerImage.setOnClickListener(this);

            UserDetailModel userDetail = posts.get(position).getUser_detail();
            UserModel userModel = ((BaseActivity) context).getUserModel();
            // The signed-in user's own posts show "You" instead of a name.
            if (userDetail.getId() == userModel.getId()) {
                userNameText.setText("You");
            } else {
                userNameText.setText(userDetail.getFullName());
            }

            teamDescriptionText.setText(userDetail.getTeam_name());

            ((BaseActivity) context).loadImage(context, playerImage, null, userDetail.getImage(), R.drawable.no_image);

            descriptionText.setText(posts.get(position).getDescription());

            // For example, sports name "Cricket" and match "A vs B" give "Cricket | A vs B".
            matchNameText.setText(posts.get(position).getSportsName() + " | " + posts.get(position).getMatch_name());

            CustomerTeamModel customerTeam = posts.get(position).getCustomePostTeam();
            // Posts without a team show empty team details.
            teamNameText.setText(customerTeam == null ? "" : userDetail.getTeam_name() + " (T" + customerTeam.getName() + ")");

            SportModel sport = posts.get(position).getSport();
            // A null sport gets the cricket labels. Kabaddi hides the wicketkeeper column and uses
            // DEF/ALL/RAI. Soccer relabels the columns GK/DEF/MID/ST. No other sport sets any of
            // these labels.
            if (sport == null || sport.isCricket()) {
                setViewVisibility(wkLayout, View.VISIBLE);
                wkText.setText("WK");
                batText.setText("BAT");
                allText.setText("ALL");
                bowlText.setText("BOWL");
            } else if (sport.isKabaddi()) {
                setViewVisibility(wkLayout, View.GONE);
                batText.setText("DEF");
                allText.setText("ALL");
                bowlText.setText("RAI");
            } else if (sport.isSoccer()) {
                setViewVisibility(wkLayout, View.VISIBLE);
                wkText.setText("GK");
                batText.setText("DEF");
                allText.setText("MID");
                bowlText.setText("ST");
            }

            // Names are cleared when there is no team or player, so a reused holder does not keep
            // the previous post's names.
            PlayerModel captain = customerTeam == null ? null : customerTeam.getCaptain();
            if (captain != null) {
                captainNameText.setText(captain.getName());
            } else {
                captainNameText.setText("");
            }

            PlayerModel viceCaptain = customerTeam == null ? null : customerTeam.getVise_captain();
            if (viceCaptain != null) {
                viceCaptainNameText.setText(viceCaptain.getName());
            } else {
                viceCaptainNameText.setText("");
            }

            // The four counts are the sizes of the team's role lists, filled in the same order
            // whatever the labels say; with no team they are blank.
            totalWkText.setText(customerTeam == null ? "" : String.valueOf(customerTeam.getWicketkeapers().size()));
            totalBatText.setText(customerTeam == null ? "" : String.valueOf(customerTeam.getBatsmans().size()));
            totalArText.setText(customerTeam == null ? "" : String.valueOf(customerTeam.getAllrounders().size()));
            totalBowText.setText(customerTeam == null ? "" : String.valueOf(customerTeam.getBowlers().size()));

            timeText.setText(posts.get(position).getCreatedDateText());

            // Updated on every bind, so the icon-click handler set in the constructor reports the
            // current post and not the one the holder was first created for.
            reactionsRecycler.setTag(position);

            // A horizontal layout with reverseLayout set to true, so icons are laid out starting
            // from the end side.
            reactionsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            reactionsRecycler.setAdapter(reactionsAdapter);

            // The strip always starts hidden after a bind; only a tap on the react area shows it.
            setViewVisibility(reactionsRecycler, View.GONE);
            reactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewVisibility(reactionsRecycler, View.VISIBLE);
                }
            });

            // The current reaction's icon and name come from its detail, and the name falls back
            // to "React" when it is null or empty. With no detail, the default smiling drawable
            // and "React" are shown.
            ReactionDetailModel reactionDetail = posts.get(position).getReaction_detail();
            if (reactionDetail != null) {
                ((BaseActivity) context).loadImage(context, reactIcon, null, reactionDetail.getImage(), R.drawable.smiling_2);
                if (reactionDetail.getName() == null || reactionDetail.getName().equals("")) {
                    reactNameText.setText("React");
                } else {
                    reactNameText.setText(reactionDetail.getName());
                }
            } else {
                reactIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.smiling_2));
                reactNameText.setText("React");
            }

            // An empty message clears the text, so a reused row shows nothing stale.
            if (!posts.get(position).getReaction_detail_message().equalsIgnoreCase("")) {
                reactMessageText.setText(posts.get(position).getReaction_detail_message());
            } else {
                reactMessageText.setText("");
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The like area starts hidden and the old icons are removed. The like area is shown
            // again only if at least one entry has a nonzero count.
            setViewVisibility(reactLikeLayout, View.GONE);
            reactedImagesLayout.removeAllViews();
            // The loop starts at index 1, so the first entry of the list never adds an icon. For
            // example, four entries with counts [5, 0, 3, 1] add two icons and show the like area.
            for (int j = 1; j < posts.get(position).getReactionDetailList().size(); j++) {
                ReactionDetailModel reactionDetailModel = posts.get(position).getReactionDetailList().get(j);
                // Inflated without a parent; it is attached to reactedImagesLayout only when its
                // count is nonzero.
                reactionImageLayout = inflater.inflate(R.layout.image_layout, null, false);

                int counts = reactionDetailModel.getReactionCounts();

                if (counts != 0) {
                    setViewVisibility(reactLikeLayout, View.VISIBLE);
                    ImageView imageView = (ImageView) reactionImageLayout.findViewById(R.id.iv_image);

                    ((BaseActivity) context).loadImage(context, imageView, null, reactionDetailModel.getImage(), R.drawable.smiling_2);
                    reactedImagesLayout.addView(reactionImageLayout);
                }
            }
        }
    }
}
