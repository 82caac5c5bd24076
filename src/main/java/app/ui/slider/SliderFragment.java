/*
 * Shows a banner carousel. During setup it requests slider data, but only when a current game is
 * set. The response fills a ViewPager with one child page per slider, adds a row of indicator dots
 * and resizes the app bar. A Handler posts a runnable that moves forward one page after three
 * seconds and wraps to the first page. Each page change cancels that runnable, updates which dot
 * is activated and schedules it again. Pausing cancels auto-scroll and resuming reschedules it.
 * appBarLayout is never assigned in this class, so a response changes the layout only when another
 * class has set it.
 */
package app.ui.slider;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.datepicker.ScreenMetrics;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;

import com.app.model.SliderModel;
import com.app.model.webresponsemodel.SliderResponseModel;
import com.app.ui.MyApplication;
import com.google.android.material.appbar.AppBarLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class SliderFragment extends BaseFragment
{
    /**
     * Current slider list, read by the auto-scroll runnable and by the response handler; it is
     * cleared and refilled on each successful slider response.
     */
    public List<SliderModel> sliders = new ArrayList<>();
    public ViewPager viewPager;
    public ContestPagerAdapter adapter;
    public LinearLayout dotsLayout;
    public TextView emptyText;
    public ProgressBar progressBar;

    public ViewPager.OnPageChangeListener pageChangeListener;
    public Handler handler;
    public Runnable sliderRunnable;

    public AppBarLayout appBarLayout;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_slider;
    }

    @Override
    public void initViews()
    {
        super.initViews();
        emptyText = rootView.findViewById(R.id.tv_no_item_slider);
        progressBar = rootView.findViewById(R.id.pb_data);

        viewPager = rootView.findViewById(R.id.view_pager_slider);
        dotsLayout = rootView.findViewById(R.id.viewPagerCountDots);

        // Created here, and not at field declaration, so restartAutoScroll and stopAutoScroll do
        // nothing until initViews has run, because both check the handler and runnable for null.
        handler = new Handler();
        sliderRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                // The tick does nothing when there are no sliders or the fragment is no longer
                // attached. It never reposts itself: setCurrentItem fires onPageSelected, which
                // schedules the next tick.
                if (sliders.size() > 0 && getActivity() != null && isAdded())
                {
                    // advance to the next slide, wrapping back to the first
                    int index = viewPager.getCurrentItem();
                    // Example with 4 sliders: index 3 becomes -1 and then 0, so the last page
                    // wraps to the first, while index 1 simply becomes 2.
                    index = index == sliders.size() - 1 ? -1 : index;
                    index += 1;
                    viewPager.setCurrentItem(index, true);
                }
            }
        };

        pageChangeListener = new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {

                // Cancelling the pending tick first means a manual swipe also gets a full
                // three-second pause before the next automatic move.
                stopAutoScroll();
                if (getActivity() != null && isAdded())
                {
                    int id = viewPager.getCurrentItem();

                    // Only the dot whose index matches the current page ends up activated, and a
                    // dot is touched only when its state must change.
                    for (int i = 0; i < dotsLayout.getChildCount(); i++)
                    {
                        boolean activated = dotsLayout.getChildAt(i).isActivated();
                        if (i == id)
                        {
                            if (!activated)
                            {
                                dotsLayout.getChildAt(i).setActivated(true);
                            }
                        }
                        else
                        {
                            if (activated)
                            {
                                dotsLayout.getChildAt(i).setActivated(false);
                            }
                        }
                    }
                    // Rescheduled only inside the attached check, so auto-scroll stays stopped
                    // once the fragment is detached.
                    restartAutoScroll();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        };
        // Cancels any pending tick before new slider data is requested.
        stopAutoScroll();
        // Without a current game no request is made, the slider list stays empty and the progress
        // bar keeps its earlier visibility.
        if (MyApplication.getInstance()
            .currentGame != null)
        {
            setViewVisibility(emptyText, View.GONE);
            setViewVisibility(progressBar, View.VISIBLE);
            getWebRequestHelper().getSilder(this);
        }
    }

    public void restartAutoScroll()
    {
        // Removing before posting keeps at most one pending tick, so repeated calls push the next
        // move 3000 ms later instead of stacking timers.
        if (handler != null && sliderRunnable != null)
        {
            handler.removeCallbacks(sliderRunnable);
            handler.postDelayed(sliderRunnable, 3000);
        }
    }

    public void stopAutoScroll()
    {
        if (handler != null && sliderRunnable != null)
        {
            handler.removeCallbacks(sliderRunnable);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        restartAutoScroll();
    }

    @Override
    public void onWebRequestResponse(WebRequest request)
    {
        // Hidden before any other check, so the progress bar disappears for every response,
        // including 401, 412 and other request ids.
        setViewVisibility(progressBar, View.GONE);
        super.onWebRequestResponse(request);
        // Responses with code 401 or 412 stop here, after the base class has handled them.
        if (request.getResponseCode() == 401 || request.getResponseCode() == 412)
        {
            return;
        }
        // Only request id 36 is handled; responses to any other request are ignored after the
        // shared handling above.
        switch (request.getWebRequestId())
        {
            // slider request
            case 36:
                SliderResponseModel responseModel = request.getResponsePojo(
                    SliderResponseModel.class);

                if (responseModel != null)
                {
                    if (!responseModel.isError())
                    {
                        List<SliderModel> sliderModels = responseModel.getData();

                        // Cleared even when the data is null or empty, so such a response leaves
                        // no old slides in the list.
                        sliders.clear();
                        if (sliderModels != null && sliderModels.size() > 0)
                        {
                            sliders.addAll(sliderModels);
                        }
                        // Layout changes need the fragment attached and an app bar set from
                        // outside; without one, only the list is updated.
                        if (!isDetached() && appBarLayout != null)
                        {
                            if (sliders.size() == 0)
                            {
                                emptyText.setText(Html.fromHtml(responseModel.getMessage()));
                                setViewVisibility(emptyText, View.VISIBLE);

                                // Setting the app bar height to zero collapses the carousel area
                                // while the server's message is shown instead.
                                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                                    .getLayoutParams();
                                params.height = 0;
                                appBarLayout.setLayoutParams(params);
                            }
                            else
                            {
                                // Height is 35% of the app bar's current width: a 1080 px wide bar
                                // gives round(378.0) = 378 px. A bar not yet laid out has width 0,
                                // which gives height 0.
                                float ratio = 0.35f;
                                int width = appBarLayout.getWidth();
                                int height = Math.round(width * ratio);
                                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                                    .getLayoutParams();
                                params.height = height;
                                appBarLayout.setLayoutParams(params);

                                setViewVisibility(emptyText, View.GONE);
                                // A new adapter is built on each response, with one
                                // SliderItemFragment and an empty title per slider.
                                adapter = new ContestPagerAdapter(childFragmentManager);
                                for (SliderModel slider : sliders)
                                {
                                    SliderItemFragment fragment = new SliderItemFragment();
                                    fragment.slider = slider;
                                    adapter.fragments.add(fragment);
                                    adapter.titles.add("");
                                }

                                // dots layout
                                int margin = ScreenMetrics.getInstance()
                                    .dpToPx(0.0f);
                                // One dot per page, each with zero horizontal margin; only the
                                // first starts activated, to match page 0, which is selected
                                // below.
                                int count = adapter.getCount();
                                for (int i = 0; i < count; i++)
                                {
                                    ImageView view = new ImageView(getActivity());
                                    view.setImageDrawable(getResources().getDrawable(
                                        R.drawable.selector_pager_indicator_bg));
                                    if (i == 0)
                                    {
                                        view.setActivated(true);
                                    }
                                    else
                                    {
                                        view.setActivated(false);
                                    }
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.setMargins(margin, 0, margin, 0);
                                    dotsLayout.addView(view, layoutParams);
                                }
                                viewPager.setAdapter(adapter);
                                viewPager.setCurrentItem(0);

                                // Removing before adding keeps the listener registered once, even
                                // after several responses.
                                viewPager.removeOnPageChangeListener(pageChangeListener);
                                viewPager.addOnPageChangeListener(pageChangeListener);
                                // Auto-scroll starts only after the adapter is attached, so the
                                // first tick already has pages to move through.
                                restartAutoScroll();
                            }
                        }
                    }
                    else
                    {
                        // On an error response the message is shown as a toast if the fragment is
                        // attached, and the view and list keep their previous state.
                        if (!isDetached())
                        {
                            showToast(responseModel.getMessage());
                        }
                    }
                }
                break;
        }
    }
}
