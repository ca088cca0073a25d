/*
 * Declares the hourly screen's two roles. The presenter reads its input from a Bundle; the view
 * shows loading, an Hourly, and the address and time text.
 */
package com.garbelix.weatherradarmaps.ui.home.hourly;

import android.os.Bundle;

import com.jndwork.weathersdk.models.weather.Hourly;

public interface HourlyContract {

    interface HourlyByTimeView {
        void showLoading();

        void hideLoading();

        void showHourly(Hourly hourly);

        void showAddressAndTime(String addressName, String hourlyTime);
    }

    interface Presenter {
        void initData(Bundle bundle);
    }
}
