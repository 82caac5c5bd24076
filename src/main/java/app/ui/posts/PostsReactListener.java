/*
 * Sends the reaction a user picks for a post. ItemClickSupport calls onItemHover with the post's
 * row position and the picked reaction's index. The listener records the position on the activity,
 * builds a request from the post id and the reaction id, shows a progress bar and starts the web
 * request with the activity as receiver. Any exception while doing this dismisses the progress bar
 * and shows a toast.
 */
package app.ui.posts;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;

import com.app.model.CustomerPostModel;
import com.app.model.ReactionsModel;
import com.app.model.webrequestmodel.ReactsPostRequestModel;
import com.app.ui.main.dashboard.profile.posts.PostsActivity;

public class PostsReactListener extends ItemClickSupport {

    public final PostsActivity activity;

    public PostsReactListener(PostsActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    @Override
    public void onItemHover(RecyclerView recyclerView, int position, int id, View view) {
        // Set before the request, and kept even if the request fails in the catch below.
        activity.selectedPostPosition = position;

        try {

            // The id is used as an index into the activity's reactions list; an out-of-range value
            // throws and ends up in the catch.
            ReactionsModel react = activity.reactions.get(id);
            CustomerPostModel post = activity.posts.get(position);

            BaseActivity baseActivity = activity;
            ReactsPostRequestModel request = new ReactsPostRequestModel();
            request.post_id = post.getId();
            request.reaction_id = react.getId();
            baseActivity.displayProgressBar(false, "Wait...");
            // The activity is passed as the receiver of the response.
            baseActivity.getWebRequestHelper().getReactPost(request, baseActivity);

        } catch (Exception e) {
            Log.e("PostsReactListener", "Could not send reaction", e);
            activity.dismissProgressBar();
            activity.showToast("Could not send reaction");
        }
    }
}
