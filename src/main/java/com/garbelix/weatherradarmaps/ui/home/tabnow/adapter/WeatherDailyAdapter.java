package com.garbelix.weatherradarmaps.ui.home.tabnow.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.jndwork.weathersdk.models.weather.DataDay;

import java.util.List;

// SKELETON: to be written (issue 5)
public class WeatherDailyAdapter extends BaseRecyclerAdapter {
    public WeatherDailyAdapter(Context context, List<DataDay> days, AddressView addressView) {
        super(context, days);
    }

    public void updateData(List<DataDay> days) { }
    public void setNote(String note) { }

    @Override protected int getLayoutResId(int viewType) { return 0; }
    @Override public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) { return null; }
}
