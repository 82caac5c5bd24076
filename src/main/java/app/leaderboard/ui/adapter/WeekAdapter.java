/*
 * Lists the weeks of a series, showing a week label and its date range on each row, and builds
 * each row through the base adapter's default holder hook. The context argument is not stored.
 */
package app.leaderboard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.SeriesWeekModel;
import com.mycrick11.R;

import java.util.List;

public class WeekAdapter extends AbstractLogger {

	public List<SeriesWeekModel> weeks;

	public WeekAdapter(Context context,
	                   List<SeriesWeekModel> items) {
		weeks = items;
	}

	@Override
	public int getDataCount() {
		return weeks == null ? 0 : weeks.size();
	}

	@Override
	public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
		return new WeekViewHolder(inflateLayout(R.layout.item_week_adapter));
	}

	public class WeekViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
		public TextView weekName;
		public TextView timeText;

		public WeekViewHolder(View itemView) {
			super(itemView);
			weekName = itemView.findViewById(R.id.tv_week_name);
			timeText = itemView.findViewById(R.id.tv_time);
		}

		@Override
		public void onClick(View v) {
			// Image taps pass the tag under R.id.image_position to the click callback, and other
			// views pass their default tag.
			if (v.getId() == R.id.iv_player_image)
				notifyItemClicked((Integer) v.getTag(R.id.image_position), v);
			else
				notifyItemClicked((Integer) v.getTag(), v);
		}

		@Override
		public void bind(int position) {
			SeriesWeekModel model = weeks.get(position);
			// A null entry leaves the recycled row showing whatever it last displayed.
			if (model == null)
				return;

			// The label comes from the list position, not from the model: position 0 shows "WeeK1"
			// and position 4 shows "WeeK5".
			weekName.setText("WeeK"+(position+1));
			// Start and end texts are joined with a hyphen and no spaces.
			timeText.setText(model.getStartDateText()+"-"+model.getEndDateText());

		}
	}

}
