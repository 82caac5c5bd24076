/*
 * Shows a user's results match by match on the stats screen. Each row carries the match title, the
 * points and the date, and rows alternate between two background colors. Rows are built through
 * the base adapter's default holder hook, and taps go to the base click callback with the view's
 * tag as the position.
 */
package app.leaderboard.ui.userstats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.SelfModel;
import com.mycrick11.R;

import java.util.List;

public class UserStatsAdapter extends AbstractLogger {

    /**
     * The caller's list is stored by reference, and bind indexes it directly by position.
     */
    public List<SelfModel> items;
    public Context context;

    public UserStatsAdapter(Context context,
                                 List<SelfModel> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new UserStatsViewHolder(inflateLayout(R.layout.item_user_stats_adapter));
    }


    public class UserStatsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public TextView titleText,dateText;
        public TextView pointsText;
        public LinearLayout container;

        public UserStatsViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_main);
            titleText = itemView.findViewById(R.id.tv_titel);
            pointsText = itemView.findViewById(R.id.tv_player_points);
            dateText = itemView.findViewById(R.id.tv_time);

        }

        @Override
        public void onClick(View v) {
            notifyItemClicked((Integer) v.getTag(), v);
        }

        @Override
        public void bind(int position) {
            // Alternate row backgrounds
            if (position % 2 == 0) {
                // Even positions are light gray and odd ones white, so position 0 is gray and
                // position 1 is white. The color is set on every bind, so recycled rows take the
                // right color.
                container.setBackgroundColor(context.getResources().getColor(R.color.colorGrayLight));
            } else
                container.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

            // The short title is used when it is neither null nor empty. Otherwise the match's
            // full name is shown.
            if(!TextUtils.isEmpty(items.get(position).getMatch_detail().getShort_title()))
            titleText.setText(items.get(position).getMatch_detail().getShort_title());
             else
                titleText.setText(items.get(position).getMatch_detail().getName());

            // The points text is shown exactly as the model returns it.
            pointsText.setText(items.get(position).getNew_point());
            // The date shown is the match's created date text.
            dateText.setText(items.get(position).getMatch_detail().getCreatedDateText());
        }
    }
}
