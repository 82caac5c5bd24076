/*
 * Shows a full-width sheet at the bottom of the screen listing winner breakups, with a title and a
 * close button. Callers set title, winnerBreakups, breakupCount and, if needed, listener before
 * the views are built. initViews then creates a WinnerBreakupAdapter over the list and sends row
 * taps to WinnerBreakupItemClickListener, which uses listener to decide what a tap does.
 */
package app.contest.winnerbreakup2;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contest.winnerbreakup3.ContestWinnerAdapter;
import app.datepicker.ItemClickSupport;
import app.logging.BaseDialogFragment;

import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

import java.util.List;

public class WinnerBreakupDialog extends BaseDialogFragment {
	public WinnerBreakupListener listener;
	public TextView titleView;
	public ImageView closeButton;
	public String title;
	public List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> winnerBreakups;
	public ContestWinnerAdapter adapter;
	public RecyclerView recyclerView;
	/**
	 * WinnerBreakupAdapter reads this as the selected row position each time it asks, so a change
	 * shows on the next bind.
	 */
	public int breakupCount;

	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.windowAnimations = R.style.FullScreenDialogStyle;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		params.dimAmount = 0.8f;
		dialog.setCancelable(true);
		// Back press closes the sheet, but a tap on the dimmed area outside it does not.
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initViews() {
		super.initViews();
		closeButton = rootView.findViewById(R.id.iv_close);
		titleView = rootView.findViewById(R.id.tv_title);
		TextView pricePoolView = rootView.findViewById(R.id.tv_price_pool);
		recyclerView = rootView.findViewById(R.id.recycler_view);


		closeButton.setOnClickListener(this);
		// A null title falls back to a fixed placeholder text.
		titleView.setText(title == null ? "Hello Kite" : title);
		// The adapter is built here, so winnerBreakups must already be set when the views are
		// created.
		adapter = new WinnerBreakupAdapter(this, getActivity(), winnerBreakups);
		recyclerView.setLayoutManager(createVerticalLayoutManager());
		recyclerView.setAdapter(adapter);
		// Row taps go to the separate listener; this dialog's own onClick handles only the close
		// button.
		ItemClickSupport.addTo(recyclerView).onItemClickListener = new WinnerBreakupItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_close) {
			dismiss();
		}
	}

	/**
	 * The click listener casts any non-null listener to CreatePrivateContestPresenter, so an
	 * object of any other type fails with ClassCastException on the first tap.
	 */
	public interface WinnerBreakupListener {

	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_winner_recommended;
	}
}
