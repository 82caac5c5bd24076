/*
 * Shows one carousel page with a slider's large image and reacts to taps on it. If the slider has
 * a match, that match becomes the application's current match and a screen for the current game
 * opens. Fixture matches open the contest list and other matches open the user's contests; kabaddi
 * and any other game open nothing. If the slider has no match, its content is shown in a web view
 * dialog, but only when isNotBlank accepts it. With no slider, the page shows a transparent
 * placeholder and taps do nothing.
 */
package app.ui.slider;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.dialog.web.WebViewDialog;

import com.app.model.GameModel;
import com.app.model.MatchModel;
import com.app.model.SliderModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.ContestActivity1;
import com.app.ui.main.cricket.mycontest.MyContestActivity;
import com.mycrick11.R;

public class SliderItemFragment extends BaseFragment
{
    public ImageView imageView;
    public ProgressBar progressBar;
    /**
     * Assigned directly by the code that creates this fragment, not read from arguments; when it
     * is null, the placeholder is shown and taps are ignored.
     */
    public SliderModel slider;

    @Override
    public void initViews()
    {
        super.initViews();

        imageView = rootView.findViewById(R.id.image);
        progressBar = rootView.findViewById(R.id.pb_image);
        // Without a slider there is no image to load, so the spinner is hidden and the transparent
        // drawable fills the view.
        if (slider == null)
        {
            setViewVisibility(progressBar, View.GONE);
            imageView.setImageResource(R.drawable.bg_transparent);
        }
        else
        {
            ((BaseActivity) requireActivity())
                .loadImage(requireActivity(), imageView, progressBar, slider.getImage_large(),
                    R.drawable.bg_transparent,
                    -1);
        }
        // Taps on the image are routed to onClick below, which checks the view id.
        imageView.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returns the already built view when one exists, so a repeated call does not inflate a
        // fresh layout.
        if (rootView == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_slider_item;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.image:
                if (slider == null)
                {
                    break;
                }
                // Whether a match is attached decides between opening a contest screen and showing
                // the slider's HTML content.
                MatchModel match = slider.getMatch();
                if (match != null)
                {
                    if (match.isFixtureMatch())
                    {
                        // Set before the screen is chosen, so the current match changes even when
                        // no screen opens, for example with kabaddi or no current game.
                        MyApplication.getInstance().currentMatch = match;
                        final Bundle args = new Bundle();
                        args.putString("DATA", match.getMatch_id());
                        Intent intent = null;
                        if (!isDetached())
                        {
                            GameModel game = MyApplication.getInstance().currentGame;
                            if (game != null)
                            {
                                // Cricket and soccer each open the ContestActivity1 of their own
                                // package; kabaddi and any other game leave the intent null, so
                                // nothing starts.
                                if (game.isCricket())
                                {
                                    intent = new Intent(getActivity(), ContestActivity1.class);
                                }
                                else if (game.isKabaddi())
                                {
                                    intent = null;
                                }
                                else if (game.isSoccer())
                                {
                                    intent = new Intent(getActivity(), com.app.ui.main.soccer.contest.ContestActivity1.class);
                                }

                                if(intent != null)
                                {
                                    intent.putExtras(args);
                                    // Attachment is checked again before starting, and the fade
                                    // transition is applied only while the fragment still has an
                                    // activity.
                                    if (!isDetached()) {
                                        startActivity(intent);
                                        if (getActivity() != null) {
                                            getActivity()
                                                    .overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                                        }
                                    }
                                }

                            }
                        }
                    }
                    else
                    {
                        MyApplication.getInstance().currentMatch = match;
                        final Bundle args = new Bundle();
                        args.putString("DATA", match.getMatch_id());
                        // Unlike the fixture branch, this one also passes this class's simple name
                        // under "DATA1" next to the match id.
                        args.putString("DATA1", SliderItemFragment.class.getSimpleName());
                        Intent intent = null;

                        GameModel game = MyApplication.getInstance().currentGame;
                        if (game != null)
                        {
                            if (game.isCricket()) {
                                intent = new Intent(getActivity(), MyContestActivity.class);
                            } else if (game.isKabaddi()) {
                                intent = null;
                            } else if (game.isSoccer()) {
                                intent = new Intent(getActivity(), com.app.ui.main.soccer.mycontest.MyContestActivity.class);
                            }
                            if(intent != null)
                            {
                                intent.putExtras(args);
                                // Here the activity starts without an attachment check; only the
                                // transition override is guarded.
                                startActivity(intent);

                                if(!isDetached()) {
                                    getActivity()
                                        .overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                                }
                            }
                        }
                    }
                }
                else
                {
                    String content = slider.getContent();
                    // Shown only when isNotBlank accepts it; otherwise the tap does nothing.
                    if (isNotBlank(content))
                    {
                        WebViewDialog html = new WebViewDialog();
                        // Arguments are cleared explicitly and the dialog receives its HTML
                        // through the html field instead.
                        html.setArguments(null);
                        html.html = content;
                        html.show(childFragmentManager, WebViewDialog.class.getSimpleName());
                    }
                }
                break;
            default:
                break;
        }
    }
}
