/*
 * Shows the widget guide as a swipeable pager of steps, with a dot indicator and a button that
 * moves forward page by page. onViewCreated builds the step list, hands it to a pager adapter and
 * ties the indicator to the pager. It then keeps the button's label and icon in step with the
 * selected page. The step list is shared by the adapter, the button update and the click handler,
 * so its size decides which page counts as last, where the button closes the guide through the
 * activity's back action.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbelix.weatherradarmaps.ui.customviews.CirclePageIndicatorLockScreen;
import com.theweather.channel.radar.storm.R;

import java.util.ArrayList;
import java.util.List;

public class AppWidgetsGuideFragment extends Fragment {

    @BindView(R.id.pager_widget_guide)
    ViewPager pagerWidgetGuide;

    @BindView(R.id.circle_pager)
    CirclePageIndicatorLockScreen circlePager;

    @BindView(R.id.tv_next_guide)
    TextView tvNextGuide;

    @BindView(R.id.iv_next_guide)
    AppCompatImageView ivNextGuide;

    private Unbinder unbinder;

    private WidgetGuidePagerAdapter pagerAdapter;

    /**
     * Filled by loadSteps(). Its size marks the last page for both the button label and the click
     * handler.
     */
    private List<WidgetGuideStep> widgetSteps = new ArrayList<>();

    public static AppWidgetsGuideFragment newInstance() {

        Bundle args = new Bundle();

        AppWidgetsGuideFragment fragment = new AppWidgetsGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_widget_guide, container, false);
        // The unbinder is kept so onDestroyView() can release these bindings later.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        circlePager.setStrokeColor(Color.BLUE);
        circlePager.setFillColor(Color.BLUE);

        // Steps must be loaded before the adapter is built, because the adapter receives this same
        // list.
        loadSteps();

        pagerAdapter = new WidgetGuidePagerAdapter(getActivity().getSupportFragmentManager(), widgetSteps);

        pagerWidgetGuide.setAdapter(pagerAdapter);

        circlePager.setViewPager(pagerWidgetGuide);

        // onPageSelected fires only when the page changes, so the first page's button state is set
        // here by hand.
        updateNextButton(0);

        pagerWidgetGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    private void loadSteps() {
        // Clearing first keeps the list at four steps if the view is created again.
        widgetSteps.clear();

        widgetSteps.add(new WidgetGuideStep(getString(R.string.lbl_guide_app_widgets_step_0), R.drawable.guide_step_0));
        widgetSteps.add(new WidgetGuideStep(getString(R.string.lbl_guide_app_widgets_step_1), R.drawable.guide_step_1));
        widgetSteps.add(new WidgetGuideStep(getString(R.string.lbl_guide_app_widgets_step_2), R.drawable.guide_step_2));
        widgetSteps.add(new WidgetGuideStep(getString(R.string.lbl_guide_app_widgets_step_3), R.drawable.guide_step_3));
    }

    private void updateNextButton(int position) {
        // With four steps the last index is 3. Page 3 shows the check icon and the confirm label,
        // while pages 0 to 2 show the next label and the arrow.
        if (position == widgetSteps.size() - 1) {
            tvNextGuide.setText(getString(R.string.lbl_ok_got_it));
            ivNextGuide.setImageResource(R.drawable.ic_check_black_24dp);
        } else {
            tvNextGuide.setText(getString(R.string.lbl_next));
            ivNextGuide.setImageResource(R.drawable.ic_arrow_right_black_24dp);
        }
    }

    /**
     * The empty handler makes the container clickable, so taps on it are consumed and do not reach
     * views behind it.
     */
    @OnClick(R.id.rl_container)
    void fakeClick() {
    }

    @OnClick(R.id.ll_next_page)
    void onNextGuide() {

        // The pager's current item is read here rather than a stored position, so swipes and
        // button presses share one source for the page.
        if (pagerWidgetGuide.getCurrentItem() == widgetSteps.size() - 1) {
            getActivity().onBackPressed();
        } else {
            pagerWidgetGuide.setCurrentItem(pagerWidgetGuide.getCurrentItem() + 1);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }
}
