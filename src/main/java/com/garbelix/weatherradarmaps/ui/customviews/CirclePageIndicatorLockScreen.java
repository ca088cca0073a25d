/*
 * Draws one dot per page of the attached ViewPager, sized from its own height, and redraws when
 * the pager reports a newly selected page.
 */
package com.garbelix.weatherradarmaps.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One circle a page of the pager it follows; the current page's circle is filled. */
public class CirclePageIndicatorLockScreen extends View {
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicatorLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, for example 6 px at density 3.
        stroke.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setStrokeColor(int color) {
        stroke.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        // Each call adds one more listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // The radius is a quarter of the height, centres are four radii apart, and the row is
        // centred. For example, height 40, width 200 and three pages give r 10 and dots at x 60,
        // 100 and 140.
        float r = getHeight() / 4f, y = getHeight() / 2f, x = (getWidth() - 4 * r * (count - 1)) / 2f;
        // With no pager or no adapter, count is 0 and nothing is drawn.
        for (int i = 0; i < count; i++, x += 4 * r) {
            // The fill is drawn first so the outline stays on top.
            if (i == current) canvas.drawCircle(x, y, r, fill);
            canvas.drawCircle(x, y, r, stroke);
        }
    }
}
