/*
 * Shows each ball of the running over as a round badge. The badge text is the ball's score, and
 * its background and text colour come from the ball's background code. One holder type and layout
 * serve every row, and the context supplies the colours.
 */
package app.ui.main.cricket.mycontest.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ScoreboardRunningBallModal;
import com.mycrick11.R;

import java.util.List;

public class RunningBallsAdapter extends BaseRecyclerAdapter {

    public Context context;
    public List<ScoreboardRunningBallModal> balls;

    public RunningBallsAdapter(Context context, List<ScoreboardRunningBallModal> balls) {
        this.context = context;
        this.balls = balls;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty.
        return balls==null?0:balls.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new BallViewHolder(inflateLayout(R.layout.item_running_over_ball_adapter));
    }

    public class BallViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView ballText;

        public BallViewHolder(View view) {
            super(view);
            ballText = (TextView) view.findViewById(R.id.tv_ball);
        }

        @Override
        public void bind(int position) {
            // Any exception during binding, such as a null ball or an index outside the list, is
            // caught and ignored, and the badge keeps what it showed from its previous bind.
            try {
                ScoreboardRunningBallModal ball = balls.get(position);
                ballText.setText(ball.getScore());
                // Codes map as follows: -1 uses the primary oval with white text, 4 and 6 share
                // the orange oval with white text, 10 uses the red oval with white text and 11 the
                // gray oval with black text. Code 1 and any unlisted code use the white oval with
                // black text, so a code of 2 looks the same as 1.
                int background = ball.getBackground();
                if (background==-1) {
                    ballText.setBackgroundResource(R.drawable.bg_primary_oval);
                    ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (background==1) {
                    ballText.setBackgroundResource(R.drawable.bg_white_oval);
                    ballText.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
                } else if (background == 4) {//4
                    ballText.setBackgroundResource(R.drawable.bg_orange_oval);
                    ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (background == 6) {//6
                    ballText.setBackgroundResource(R.drawable.bg_orange_oval);
                    ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (background == 11) {
                    ballText.setBackgroundResource(R.drawable.bg_gray50_oval);
                    ballText.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
                } else if (background == 10) {
                    ballText.setBackgroundResource(R.drawable.bg_red_oval);
                    ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    ballText.setBackgroundResource(R.drawable.bg_white_oval);
                    ballText.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
                }
            } catch (Exception ex) {
                //EMPTY
            }
        }
    }
}
