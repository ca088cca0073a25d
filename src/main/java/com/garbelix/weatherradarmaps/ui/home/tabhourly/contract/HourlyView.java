/*
 * Outputs for the hourly tab: the hour rows with the selected day index, the header's high
 * temperature and its summary text.
 */
package com.garbelix.weatherradarmaps.ui.home.tabhourly.contract;

import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.List;

public interface HourlyView {
    void showHourlyData(List<DataHour> hours, int daySelected);

    void setTemperature(double temperatureMax);

    void setSummary(String summary);
}
