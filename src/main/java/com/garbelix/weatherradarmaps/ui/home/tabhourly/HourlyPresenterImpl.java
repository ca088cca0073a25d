/*
 * Reads the hourly and daily parts of an address's forecast and pushes them to the hourly view:
 * the summary, today's high and the hours, always for day index 0. Calls made while no view is
 * attached are dropped.
 */
package com.garbelix.weatherradarmaps.ui.home.tabhourly;

import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.contract.HourlyPresenter;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.contract.HourlyView;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import java.util.ArrayList;

/**
 * Shows the hours of an address's forecast, under the forecast's summary and today's high.
 */
public class HourlyPresenterImpl extends BasePresenter<HourlyView> implements HourlyPresenter {

    @Override
    public void setAddress(Address address) {
        if (getView() == null) {
            return;
        }
        WeatherEntity entity = address == null ? null : address.getWeatherEntity();
        // Without hourly data the summary is cleared and an empty list is shown; the temperature
        // is left as it was.
        if (entity == null || entity.getHourly() == null) {
            getView().setSummary(null);
            getView().showHourlyData(new ArrayList<>(), 0);
            return;
        }
        getView().setSummary(entity.getHourly().getSummary());
        // Today is the first daily entry; with no daily data, the earlier temperature stays on the
        // view.
        if (entity.getDaily() != null && !entity.getDaily().getData().isEmpty()) {
            getView().setTemperature(entity.getDaily().getData().get(0).getTemperatureMax());
        }
        getView().showHourlyData(entity.getHourly().getData(), 0);
    }
}
