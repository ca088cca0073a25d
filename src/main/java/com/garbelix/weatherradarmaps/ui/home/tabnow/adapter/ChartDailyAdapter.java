/*
 * Sizes one vertical bar per day so its position and height show that day's min and max on a scale
 * shared by the whole list. updateData finds the list's lowest min and highest max, and each bound
 * row turns its distances from them into margins.
 */
package com.garbelix.weatherradarmaps.ui.home.tabnow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garbelix.weatherradarmaps.models.BarChartItem;
import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.garbelix.weatherradarmaps.utils.ColorUtils;
import com.theweather.channel.radar.storm.R;

import java.util.List;

/** Bars of the days' temperature ranges, on one scale from the week's lowest to its highest. */
public class ChartDailyAdapter extends BaseRecyclerAdapter {
    /**
     * Each degree becomes 3 dp of bar length or margin.
     */
    private static final int DP_PER_DEGREE = 3;
    private int lowest;
    private int highest;

    public ChartDailyAdapter(Context context, List<BarChartItem> items) {
        super(context, items);
    }

    public void updateData(List<BarChartItem> items) {
        list = items;
        // Starting from the extreme ints lets the first item set both bounds. An empty list leaves
        // them at those extremes, but then no row is bound.
        lowest = Integer.MAX_VALUE;
        highest = Integer.MIN_VALUE;
        for (BarChartItem item : items) {
            lowest = Math.min(lowest, item.min);
            highest = Math.max(highest, item.max);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_chart_daily;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, inflateItemView(parent, viewType), null, null) {
            final View bar = itemView.findViewById(R.id.view_bar);

            @Override
            public void bind(Object item) {
                BarChartItem day = (BarChartItem) item;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
                // Example: with a list range of 10 to 25 and a day of 15 to 20, top is (25-20)*3 =
                // 15 dp, bottom is (15-10)*3 = 15 dp and height is 15 dp, filling the full 45 dp.
                // A day whose min equals its max still gets 3 dp of height.
                params.topMargin = ColorUtils.dpToPx((highest - day.max) * DP_PER_DEGREE);
                params.bottomMargin = ColorUtils.dpToPx((day.min - lowest) * DP_PER_DEGREE);
                params.height = ColorUtils.dpToPx(Math.max(1, day.max - day.min) * DP_PER_DEGREE);
                bar.setLayoutParams(params);
            }
        };
    }
}
