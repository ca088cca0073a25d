package com.garbelix.weatherradarmaps.ui.home.tabnow.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.garbelix.weatherradarmaps.models.BarChartItem;

import java.util.List;

// SKELETON: to be written (issue 5)
public class ChartDailyAdapter extends BaseRecyclerAdapter {
    public ChartDailyAdapter(Context context, List<BarChartItem> items) {
        super(context, items);
    }

    public void updateData(List<BarChartItem> items) { }

    @Override protected int getLayoutResId(int viewType) { return 0; }
    @Override public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) { return null; }
}
