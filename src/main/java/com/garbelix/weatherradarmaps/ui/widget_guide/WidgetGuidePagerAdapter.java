/*
 * Feeds a ViewPager one fragment per guide step: getCount gives the list size, and getItem builds
 * a new PagerWidgetGuideItem for the step at that position whenever the pager needs one.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** The pages of the widget guide, one PagerWidgetGuideItem a step. */
public class WidgetGuidePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied; if the list changes, notifyDataSetChanged is needed before
     * the pager asks for pages again.
     */
    private final List<WidgetGuideStep> steps;

    public WidgetGuidePagerAdapter(FragmentManager fm, List<WidgetGuideStep> steps) {
        super(fm);
        this.steps = steps;
    }

    @Override
    public Fragment getItem(int position) {
        return PagerWidgetGuideItem.newInstance(steps.get(position));
    }

    @Override
    public int getCount() {
        return steps.size();
    }
}
