/*
 * Shows the reaction choices as icons, one row per entry of the reactions list. Each row loads the
 * entry's image through the hosting BaseActivity, with no_image as the placeholder. PostsAdapter
 * creates one per post row, all over the same list, and handles icon taps through
 * ItemClickSupport.
 */
package app.ui.posts.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ReactionsModel;
import com.mycrick11.R;

import java.util.List;

public class ReactionsAdapter extends AbstractLogger {

    public Context context;
    public List<ReactionsModel> reactions;

    public ReactionsAdapter(Context context, List<ReactionsModel> reactions) {
        this.context = context;
        this.reactions = reactions;
    }

    @Override
    public int getDataCount() {
        // A null list gives zero rows.
        if (reactions == null) {
            return 0;
        }
        return reactions.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new ReactionsAdapter.ReactionViewHolder(inflateLayout(R.layout.item_react_adapter));
    }

    public class ReactionViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public ImageView reactIconView;

        public ReactionViewHolder(View view) {
            super(view);

            this.reactIconView = (ImageView) view.findViewById(R.id.iv_react_item);
        }

        /**
         * The context must be a BaseActivity, because it is cast to one to load the image.
         */
        @Override
        public void bind(int position) {
            ((BaseActivity) context).loadImage(context, reactIconView, null, reactions.get(position).getImage(), R.drawable.no_image);
        }
    }
}
