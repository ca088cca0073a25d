/*
 * Keeps a list of forecast days that the recycler adapter reads directly. setAddress refills that
 * list from the address's daily forecast and tells the adapter, which may not exist yet. Each row
 * holder reports taps back to the fragment, which opens a detail dialog for that day using the
 * forecast's time zone. The list can be filled before the view is created, and the adapter built
 * later starts from it.
 */
package com.garbelix.weatherradarmaps.ui.home.tabdaily;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.WeatherDetailDialogs;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.WeatherEntity;
import com.theweather.channel.radar.storm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Daily tab: the days of the address's forecast. A tap on a day opens its detail dialog.
 */
public class DailyFragment extends Fragment implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Shared by reference with the adapter, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private final List<DataDay> days = new ArrayList<>();
    private final WeatherDetailDialogs detailDialogs = new WeatherDetailDialogs();
    private DailyAdapter adapter;
    private Address address;

    public static DailyFragment newInstance() {
        return new DailyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvDaily = (RecyclerView) inflater.inflate(R.layout.fragment_daily, container, false);
        // Built from the list as already filled, so an address set before the view exists shows as
        // soon as the view is created.
        adapter = new DailyAdapter(getContext(), days);
        rvDaily.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDaily.setAdapter(adapter);
        return rvDaily;
    }

    public void setAddress(Address address) {
        this.address = address;
        WeatherEntity entity = address == null ? null : address.getWeatherEntity();
        // Cleared even when the new address has no forecast, so old days never stay under another
        // address. Rows are only added when a weather entity exists, and the row binder relies on
        // that for its time zone.
        days.clear();
        if (entity != null && entity.getDaily() != null) {
            days.addAll(entity.getDaily().getData());
        }
        // Before onCreateView runs the adapter is still null, and the data waits in the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores out-of-range positions, such as a stale index after the list was refilled, and
        // taps when the forecast is missing.
        if (position < 0 || position >= days.size() || address.getWeatherEntity() == null) {
            return;
        }
        DataDay day = days.get(position);
        // The day is passed with no hour; hourly rows call the same dialog method with an hour and
        // no day.
        detailDialogs.showHourlyDetailDialog(getContext(), day, null,
                address.getWeatherEntity().getTimezone(), day.getMoonPhase());
    }

    private class DailyAdapter extends BaseRecyclerAdapter {
        DailyAdapter(Context context, List<DataDay> days) {
            super(context, days);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_daily;
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new DayHolder(inflateItemView(parent, viewType));
        }
    }

    private class DayHolder extends BaseViewHolder {
        private final TextView tvDay;
        private final ImageView ivIcon;
        private final TextView tvSummary;
        private final TextView tvMaxTemperature;
        private final TextView tvMinTemperature;

        DayHolder(View itemView) {
            // The fragment itself is the click listener, so every tap lands in onItemClick with
            // the row position.
            super(itemView.getContext(), itemView, DailyFragment.this, null);
            tvDay = itemView.findViewById(R.id.tv_day);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvSummary = itemView.findViewById(R.id.tv_summary);
            tvMaxTemperature = itemView.findViewById(R.id.tv_max_temperature);
            tvMinTemperature = itemView.findViewById(R.id.tv_min_temperature);
        }

        @Override
        public void bind(Object item) {
            DataDay day = (DataDay) item;
            // Dates are formatted in the forecast's time zone, which is read from the fragment's
            // current address at bind time rather than stored per day.
            tvDay.setText(AppUtils.formatDayDate(day.getTime(), address.getWeatherEntity().getTimezone(), context));
            ivIcon.setImageResource(AppUtils.getWeatherIcon(day.getIcon(), day.getSummary()));
            tvSummary.setText(AppUtils.getSummaryText(day.getSummary(), context));
            tvMaxTemperature.setText(AppUtils.formatTemperature(day.getTemperatureMax()));
            tvMinTemperature.setText(AppUtils.formatTemperature(day.getTemperatureMin()));
        }
    }
}
