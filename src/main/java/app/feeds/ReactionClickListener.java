/*
 * Sends a reaction on a post when a reaction is chosen over a feed row. The row position serves as
 * the post index, and the reaction index points into the fragment's reaction list. The response,
 * id 68, is handled by FeedsFragment, which updates that one post.
 */
package app.feeds;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

import com.app.model.CustomerPostModel;
import com.app.model.ReactionsModel;
import com.app.model.webrequestmodel.ReactsPostRequestModel;

public class ReactionClickListener extends ItemClickSupport {

    public final FeedsFragment feeds;

    public ReactionClickListener(FeedsFragment feeds, RecyclerView recyclerView) {
        super(recyclerView);
        this.feeds = feeds;
    }

    @Override
    public void onItemHover(RecyclerView recyclerView, int position, int reactionPosition, View view) {

        // Stored before the request so the response handler knows which post to update. It stays
        // set even if sending fails.
        feeds.reactionPosition = position;
        try {
            ReactionsModel reaction = feeds.reactions.get(reactionPosition);
            CustomerPostModel post = feeds.posts.get(position);
            String reactionId = reaction.getId();
            String postId = post.getId();
            ReactsPostRequestModel react = new ReactsPostRequestModel();
            react.post_id = postId;
            react.reaction_id = reactionId;
            // This progress is hidden by the response handled as request 68, or below if the
            // request can't be sent.
            feeds.displayProgressBar(false, "Wait...");
            feeds.getWebRequestHelper().getReactPost(react, feeds);
        } catch (Exception e) {
            Log.e("ReactionClickListener", "Could not send reaction", e);
            feeds.dismissProgressBar();
        }

    }
}
