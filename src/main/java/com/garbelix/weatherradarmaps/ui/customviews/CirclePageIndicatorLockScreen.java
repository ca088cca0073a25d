package com.garbelix.weatherradarmaps.ui.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

// SKELETON: to be written (issue 8)
public class CirclePageIndicatorLockScreen extends View {
    public CirclePageIndicatorLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) { }
    public void setFillColor(int color) { }
    public void setViewPager(ViewPager viewPager) { }
}
