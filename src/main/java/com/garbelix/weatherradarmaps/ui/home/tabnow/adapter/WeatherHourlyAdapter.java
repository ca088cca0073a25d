package com.garbelix.weatherradarmaps.ui.home.tabnow.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.List;

// SKELETON: to be written (issue 5)
public class WeatherHourlyAdapter extends BaseRecyclerAdapter {
    public WeatherHourlyAdapter(Context context, List<DataHour> items) {
        super(context, items);
    }

    public void updateData(List<DataHour> items) { }
    public void setOffsetHours(int offsetHours) { }

    @Override protected int getLayoutResId(int viewType) { return 0; }
    @Override public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) { return null; }
}
