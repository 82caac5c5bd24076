/*
 * Shows each ball of the running over as a text bubble, with its score text and a background and
 * text colour chosen from the ball's background code. Codes 4 and 6 share the orange bubble with
 * white text, 10 gets red, 11 gray, and -1 the primary oval. Code 1, and any code not listed, gets
 * the white oval with dark text. Each bind sits inside a catch that drops any exception, so a
 * failing row keeps whatever its recycled view last showed.
 */
package app.ui.mycontest.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;

import com.app.model.ScoreboardRunningBallModal;
import com.mycrick11.R;

import java.util.List;

public class RunningBallAdapter extends AbstractLogger {
    public Context context;
    public List<ScoreboardRunningBallModal> balls;

    public RunningBallAdapter(Context context, List<ScoreboardRunningBallModal> balls) {
        this.context = context;
        this.balls = balls;
    }

    @Override
    public int getDataCount() {
        // A null ball list counts as empty.
        if (balls == null) {
            return 0;
        }
        return balls.size();
    }

    @Override
    public BaseViewHolder createDefaultViewHolder() {
        return new RunningBallViewHolder(inflateLayout(R.layout.item_running_over_ball_adapter));
    }

    public class RunningBallViewHolder extends BaseViewHolder {
        public TextView ballText;

        public RunningBallViewHolder(View view) {
            super(view);
            ballText = view.findViewById(R.id.tv_ball);
        }

        @Override
        public void bind(int position) {
            try {
                ScoreboardRunningBallModal ball = balls.get(position);
                ballText.setText(ball.getScore());
                int background = ball.getBackground();
                // Any code without its own case falls to default, which gives the same look as
                // case 1.
                switch (background) {
                    case 1:
                        ballText.setBackgroundResource(R.drawable.bg_white_oval);
                        // Background and text colour are set together in every case, so a recycled
                        // bubble never keeps the previous ball's colour. Colours are read through
                        // the adapter's context.
                        ballText.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
                        break;
                    case 4:
                        ballText.setBackgroundResource(R.drawable.bg_orange_oval);
                        ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        break;
                    case 6:
                        ballText.setBackgroundResource(R.drawable.bg_orange_oval);
                        ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        break;
                    case 10:
                        ballText.setBackgroundResource(R.drawable.bg_red_oval);
                        ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        break;
                    case 11:
                        ballText.setBackgroundResource(R.drawable.bg_gray50_oval);
                        ballText.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
                        break;
                    case -1:
                        ballText.setBackgroundResource(R.drawable.bg_primary_oval);
                        ballText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        break;
                    default:
                        ballText.setBackgroundResource(R.drawable.bg_white_oval);
                        ballText.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
                }
            } catch (Exception ignored) {
            }
        }
    }

}
