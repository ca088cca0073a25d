/*
 * Binds the guide fragment's pager, indicator, label and icon fields to views found by id. It also
 * routes clicks on the next-page row and the container to the fragment's handlers. unbind()
 * reverses both: it nulls the fields and removes the two click listeners.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbelix.weatherradarmaps.ui.customviews.CirclePageIndicatorLockScreen;
import com.theweather.channel.radar.storm.R;

public class AppWidgetsGuideFragment_ViewBinding implements Unbinder {
    private AppWidgetsGuideFragment target;

    /**
     * Held so unbind() can detach the listeners it set.
     */
    private View viewLlNextPage;
    private View viewRlContainer;

    public AppWidgetsGuideFragment_ViewBinding(final AppWidgetsGuideFragment target, View source) {
        this.target = target;

        View view;
        target.pagerWidgetGuide = Utils.findRequiredViewAsType(source, R.id.pager_widget_guide, "field 'pagerWidgetGuide'", ViewPager.class);
        target.circlePager = Utils.findRequiredViewAsType(source, R.id.circle_pager, "field 'circlePager'", CirclePageIndicatorLockScreen.class);
        target.tvNextGuide = Utils.findRequiredViewAsType(source, R.id.tv_next_guide, "field 'tvNextGuide'", TextView.class);
        target.ivNextGuide = Utils.findRequiredViewAsType(source, R.id.iv_next_guide, "field 'ivNextGuide'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_next_page, "method 'onNextGuide'");
        viewLlNextPage = view;
        // The debouncing listener drops a click that arrives before the previous one is released,
        // which guards onNextGuide against duplicate calls from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_container, "method 'fakeClick'");
        viewRlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fakeClick();
            }
        });
    }

    @Override
    public void unbind() {
        AppWidgetsGuideFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerWidgetGuide = null;
        target.circlePager = null;
        target.tvNextGuide = null;
        target.ivNextGuide = null;

        // The listeners reach the fragment through the captured target, so removing them stops the
        // released views from calling back into it.
        viewLlNextPage.setOnClickListener(null);
        viewLlNextPage = null;
        viewRlContainer.setOnClickListener(null);
        viewRlContainer = null;
    }
}
