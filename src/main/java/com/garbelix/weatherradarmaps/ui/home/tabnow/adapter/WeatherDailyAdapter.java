/*
 * Fills the Now tab's daily rows from DataDay items. Each row shows a short weekday name, an icon
 * chosen from the day's icon and summary, and the formatted max and min. A separate note string,
 * set through setNote, is shown only in the first row. Changing either the days or the note
 * redraws every row.
 */
package com.garbelix.weatherradarmaps.ui.home.tabnow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.theweather.channel.radar.storm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The Now tab's days; the first one carries the note (the week's summary). */
public class WeatherDailyAdapter extends BaseRecyclerAdapter {
    private final AddressView addressView;
    /**
     * Null until setNote is called. A null or empty note keeps the note view hidden in every row.
     */
    private String note;

    public WeatherDailyAdapter(Context context, List<DataDay> days, AddressView addressView) {
        super(context, days);
        this.addressView = addressView;
    }

    public void updateData(List<DataDay> days) {
        list = days;
        notifyDataSetChanged();
    }

    public void setNote(String note) {
        this.note = note;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_now_daily;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, inflateItemView(parent, viewType), addressView, null) {
            final TextView tvDay = itemView.findViewById(R.id.tv_day);
            final ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
            final TextView tvMax = itemView.findViewById(R.id.tv_max_temperature);
            final TextView tvMin = itemView.findViewById(R.id.tv_min_temperature);
            final TextView tvNote = itemView.findViewById(R.id.tv_note);

            @Override
            public void bind(Object item) {
                DataDay day = (DataDay) item;
                // getTime is treated as seconds and multiplied by 1000L, so the milliseconds are
                // computed in long arithmetic (86400 becomes 86400000). The pattern "EEE" gives
                // the abbreviated weekday in the device locale.
                tvDay.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date(day.getTime() * 1000L)));
                ivIcon.setImageResource(AppUtils.getWeatherIcon(day.getIcon(), day.getSummary()));
                tvMax.setText(AppUtils.formatTemperature(day.getTemperatureMax()));
                tvMin.setText(AppUtils.formatTemperature(day.getTemperatureMin()));
                // The text is set on every row, but only position 0 shows it. Recycled holders
                // re-evaluate visibility on each bind, so a holder moved away from the top hides
                // its old note.
                tvNote.setText(note);
                tvNote.setVisibility(getAdapterPosition() == 0 && note != null && !note.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
    }
}
