/*
 * Feeds leaderboard rows to a RecyclerView through the base adapter's hooks. getDataCount sizes
 * the list, getViewType picks type 1 for an entry or 404 for a trailing loading row, and
 * createOtherViewHolder builds the matching holder. setLoadMore adds or removes that trailing row
 * and notifies the view. Each data holder fills in name, points and rank plus a badge for ranks 1
 * to 3, and reports clicks through notifyItemClicked with a position read from view tags.
 */
package app.leaderboard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.SelfModel;
import com.app.model.webresponsemodel.CustomerProfileModel;
import com.mycrick11.R;

import java.util.List;

public class LeaderboardAdapter extends AbstractLogger {


	/**
	 * The caller's list is stored by reference, so later changes to it are seen here.
	 */
	public List<SelfModel> items;
	/**
	 * When true, one extra row past the last entry shows the loading layout.
	 */
	public boolean loadMore = false;
	public Context context;


	public LeaderboardAdapter(Context context,
	                             List<SelfModel> items) {
		this.context = context;
		this.items = items;

	}


	@Override
	public int getDataCount() {
		// Counts data rows plus the load-more row while loadMore is set. A null list counts as empty.
		return items == null ? 0 : items.size() + (loadMore ? 1 : 0);
	}

	@Override
	public BaseRecyclerAdapter.BaseViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
		// Any type other than 1, including 404, gets the load-more layout.
		switch (viewType) {
			case 1:
				return new LeaderboardViewHolder(inflateLayout(R.layout.item_leaderboard_adapter));
			case 404:
			default:
				return new BaseRecyclerAdapter.DefaultViewHolder(inflateLayout(R.layout.item_load_more_adapter));
		}
	}

	// 1 is a data row, 404 the trailing load-more row
	@Override
	public int getViewType(int position) {
		// With 10 items and loadMore set, positions 0 to 9 are type 1 and position 10 is type 404.
		if (items == null) {
			return 1;
		} else if ((loadMore && (position == items.size())))
			return 404;
		else {
			return 1;
		}
	}

	@Override
	public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
		// Holders are built by type in createOtherViewHolder.
		return null;
	}

	/**
	 * The flag is set before notifying, so position items.size() already reports type 404 when the
	 * inserted row is bound. Only a change of the value notifies.
	 */
	public void setLoadMore(boolean loadMore) {

		boolean wasShown = this.loadMore;
		this.loadMore = loadMore;
		// A null list still records the flag but sends no notification.
		if (items == null || wasShown == loadMore)
			return;

		if (loadMore)
			notifyItemInserted(items.size());
		else
			notifyItemRemoved(items.size());

	}

	public class LeaderboardViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
		public ImageView playerImage, trophyImage;
		public TextView userName;
		public TextView points;
		public TextView rankText;
		public LinearLayout winnerTrophyLayout;

		public LeaderboardViewHolder(View itemView) {
			super(itemView);
			playerImage = itemView.findViewById(R.id.iv_player_image);
			userName = itemView.findViewById(R.id.user_name);
			CardView cardView = itemView.findViewById(R.id.cv_data);
			points = itemView.findViewById(R.id.tv_player_points);
			winnerTrophyLayout = itemView.findViewById(R.id.ll_winner_trophy);
			rankText = itemView.findViewById(R.id.tv_player_rank);
			trophyImage =itemView.findViewById(R.id.iv_trophy);
		}

		@Override
		public void onClick(View v) {
			// Image taps read the position that bind stores under R.id.image_position. Other views
			// read their default tag.
			if (v.getId() == R.id.iv_player_image)
				notifyItemClicked((Integer) v.getTag(R.id.image_position), v);
			else
				notifyItemClicked((Integer) v.getTag(), v);
		}

		@Override
		public void bind(int position) {
			if (items == null)
				return;
			// The tag and listener are set before the null checks, so the image stays clickable
			// even when the row's data is missing.
			playerImage.setTag(R.id.image_position, position);
			playerImage.setOnClickListener(this);

			SelfModel selfModel = items.get(position);
			if (selfModel == null)
				return;

			CustomerProfileModel customerProfileModel = selfModel.getUser_detail();
			if (customerProfileModel == null)
				return;

			// Ranks are compared as strings. "1", "2" and "3" each get their own trophy and rank
			// background.
			if (selfModel.getNew_rank().equals("1")) {
				setViewVisibility(winnerTrophyLayout, View.VISIBLE);
				trophyImage.setBackground(context.getResources().getDrawable(R.drawable.first_rank_lb));
				rankText.setBackground(context.getResources().getDrawable(R.drawable.bg_rank1));
			} else if (selfModel.getNew_rank().equals("2")) {
				setViewVisibility(winnerTrophyLayout, View.VISIBLE);
				trophyImage.setBackground(context.getResources().getDrawable(R.drawable.second_rank_lb));
				rankText.setBackground(context.getResources().getDrawable(R.drawable.bg_rank2));
			} else if (selfModel.getNew_rank().equals("3")) {
				setViewVisibility(winnerTrophyLayout, View.VISIBLE);
				trophyImage.setBackground(context.getResources().getDrawable(R.drawable.therd_rank_lb));
				rankText.setBackground(context.getResources().getDrawable(R.drawable.bg_rank3));
			} else {
				// INVISIBLE keeps the trophy's space in the row, unlike GONE. A plain white
				// background replaces any podium background the recycled row held.
				setViewVisibility(winnerTrophyLayout, View.INVISIBLE);
				rankText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
			}

			((BaseActivity) context).loadImage(context, playerImage, null, customerProfileModel.getImage(), R.drawable.no_image);

			userName.setText(customerProfileModel.getFullName());
			points.setText(selfModel.getTotalPointstext());
			// For example, rank "7" shows as "#7".
			rankText.setText("#" + selfModel.getNew_rank());

		}
	}
}
