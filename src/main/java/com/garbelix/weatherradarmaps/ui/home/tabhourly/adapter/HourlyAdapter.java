/*
 * Holds its own copy of the hours plus a header state (summary, temperature, selected day) and
 * lays them out as an optional header row followed by one row per hour. Position mapping goes
 * through headerCount, so item count, view type and binding all shift by the same 0 or 1. Hour
 * rows format their time with the hour's own time-zone offset and the 12/24-hour setting read at
 * bind time. Each hour row opens a detail dialog for its hour.
 */
package com.garbelix.weatherradarmaps.ui.home.tabhourly.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.WeatherDetailDialogs;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.utils.TimeFormatter;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.theweather.channel.radar.storm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of hours in the forecast's time zone; on the first day (daySelected 0) under a header with
 * the summary and the day's high. A tap on an hour opens its detail dialog.
 */
public class HourlyAdapter extends BaseRecyclerAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_HOUR = 1;

    /**
     * A private copy: setData replaces its contents, and changes to the caller's list after
     * construction are not seen.
     */
    private final List<DataHour> hours = new ArrayList<>();
    private final WeatherDetailDialogs detailDialogs = new WeatherDetailDialogs();
    private int daySelected;
    private double temperature;
    private String summary;

    public HourlyAdapter(Context context, List<DataHour> hours) {
        super(context, hours);
        this.hours.addAll(hours);
    }

    /**
     * Only stores the index; nothing is redrawn until setData, setTemperature or setSummary
     * notifies.
     */
    public void setDaySelected(int daySelected) {
        this.daySelected = daySelected;
    }

    public void setData(List<DataHour> data) {
        hours.clear();
        hours.addAll(data);
        notifyDataSetChanged();
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
        notifyDataSetChanged();
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyDataSetChanged();
    }

    /**
     * There is one header only for day 0 with a non-empty summary. Example: day 0 with a summary
     * and 24 hours gives 25 items, position 0 is the header and position 5 binds hours.get(4). For
     * day 1 the count is 24 and position 5 binds hours.get(5).
     */
    private int headerCount() {
        return daySelected == 0 && !TextUtils.isEmpty(summary) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + hours.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_HOUR;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return viewType == TYPE_HEADER ? R.layout.item_hourly_header : R.layout.item_hourly;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(parent, viewType);
        return viewType == TYPE_HEADER ? new HeaderHolder(view) : new HourHolder(view);
    }

    /**
     * Replaces the base binding so that positions are shifted past the header; the header receives
     * null and reads the adapter's fields instead.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position < headerCount() ? null : hours.get(position - headerCount()));
    }

    class HeaderHolder extends BaseViewHolder {
        private final TextView tvSummary;
        private final TextView tvTemperature;

        HeaderHolder(View itemView) {
            // Header rows get no click listener.
            super(mContext, itemView, null, null);
            tvSummary = itemView.findViewById(R.id.tv_summary);
            tvTemperature = itemView.findViewById(R.id.tv_temperature);
        }

        @Override
        public void bind(Object item) {
            tvSummary.setText(summary);
            tvTemperature.setText(AppUtils.formatTemperature(temperature));
        }
    }

    class HourHolder extends BaseViewHolder {
        private final TextView tvTime;
        private final ImageView ivIcon;
        private final TextView tvSummary;
        private final TextView tvTemperature;
        private final TextView tvPrecipProbability;

        HourHolder(View itemView) {
            super(mContext, itemView, null, null);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvSummary = itemView.findViewById(R.id.tv_summary);
            tvTemperature = itemView.findViewById(R.id.tv_temperature);
            tvPrecipProbability = itemView.findViewById(R.id.tv_precip_probability);
        }

        @Override
        public void bind(Object item) {
            DataHour hour = (DataHour) item;
            // The setting is read on every bind, so rows bound again after a change use the new
            // format.
            String pattern = AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm";
            // The hour's time is multiplied by the long 1000L to give milliseconds, so
            // 1,500,000,000 becomes 1,500,000,000,000.
            tvTime.setText(TimeFormatter.formatTime(hour.getTime() * 1000L,
                    AppUtils.getTimeZoneOffset(hour.getTimezone()), pattern));
            ivIcon.setImageResource(AppUtils.getWeatherIcon(hour.getIcon(), hour.getSummary()));
            tvSummary.setText(AppUtils.getSummaryText(hour.getSummary(), context));
            tvTemperature.setText(AppUtils.formatTemperature(hour.getTemperature()));
            tvPrecipProbability.setText(AppUtils.formatPrecipProbability(hour.getPrecipProbability()));
            // The listener is set again on each bind and captures this bind's hour, so a recycled
            // row opens the hour it now shows; no day is passed.
            itemView.setOnClickListener(v -> detailDialogs.showHourlyDetailDialog(context, null, hour,
                    hour.getTimezone(), hour.getMoonPhase()));
        }
    }
}
