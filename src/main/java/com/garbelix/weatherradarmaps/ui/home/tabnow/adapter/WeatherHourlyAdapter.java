/*
 * Fills the Now tab's hourly strip from DataHour items. Each row shows the hour's time formatted
 * with the location's offset, an icon from the hour's icon and summary, and the formatted chance
 * of precipitation. setOffsetHours and updateData both redraw all rows, so they can be called in
 * either order.
 */
package com.garbelix.weatherradarmaps.ui.home.tabnow.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.utils.TimeFormatter;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.theweather.channel.radar.storm.R;

import java.util.List;

/** The Now tab's strip of hours (time at the location's offset, icon, chance of rain). */
public class WeatherHourlyAdapter extends BaseRecyclerAdapter {
    /**
     * Passed to TimeFormatter with every hour. It stays 0 until setOffsetHours is called, so rows
     * bound earlier are formatted with an offset of 0.
     */
    private int offsetHours;

    public WeatherHourlyAdapter(Context context, List<DataHour> items) {
        super(context, items);
    }

    public void updateData(List<DataHour> items) {
        list = items;
        notifyDataSetChanged();
    }

    public void setOffsetHours(int offsetHours) {
        this.offsetHours = offsetHours;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_now_hourly;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, inflateItemView(parent, viewType), null, null) {
            final TextView tvTime = itemView.findViewById(R.id.tv_time);
            final ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
            final TextView tvPrecip = itemView.findViewById(R.id.tv_precip_probability);

            @Override
            public void bind(Object item) {
                DataHour hour = (DataHour) item;
                // The time is seconds scaled to milliseconds. The pattern is read from AppSettings
                // on every bind, so "h a" (3 PM) or "HH:mm" (15:00) follows the current setting
                // once rows are redrawn.
                tvTime.setText(TimeFormatter.formatTime(hour.getTime() * 1000L, offsetHours,
                        AppSettings.getInstance().is12HourFormat() ? "h a" : "HH:mm"));
                ivIcon.setImageResource(AppUtils.getWeatherIcon(hour.getIcon(), hour.getSummary()));
                tvPrecip.setText(AppUtils.formatPrecipProbability(hour.getPrecipProbability()));
            }
        };
    }
}
