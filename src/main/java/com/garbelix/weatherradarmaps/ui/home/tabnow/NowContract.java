/*
 * Pairs the Now tab's view with the presenter actions the view triggers. The view receives
 * ready-formatted strings, lists, chart values and visibility flags. The presenter actions load or
 * reload an address, fetch fresh weather, open details and toggle the lock-screen setting. The
 * radar map is loaded through two client objects defined inside the presenter, so the view only
 * hosts the web view and passes them on.
 */
package com.garbelix.weatherradarmaps.ui.home.tabnow;

import android.webkit.WebView;

import com.garbelix.weatherradarmaps.models.BarChartItem;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;

import java.util.List;

public interface NowContract {

    interface NowView {
        void showTime(Currently currently, int offsetHours);

        void showCurrentWeather(Currently currently, DataDay today, int offsetHours);

        void showSunTimes(String sunrise, String sunset);

        void showHourAndType(String hour, String hourType);

        void showUvIndex(String uvIndex);

        void showChanceOfRain(String chance);

        void showAdapterNote(String note);

        void showHourly(List<DataHour> hours);

        void showDaily(List<DataDay> days);

        void showTemperatureChart(List<Integer> temperatureHourly);

        void showChartDaily(List<BarChartItem> barChartItemDailyList);

        void setFakeRadarVisibility(int visibility);

        void setRadarProgressVisibility(int visibility);

        /**
         * The view installs both clients on its web view; their callbacks hide the radar
         * placeholder and progress once the page completes.
         */
        void loadRadarMap(String radarUrl, NowFragmentPresenter.RadarChromeClient radarChromeClient,
                          NowFragmentPresenter.RadarViewClient radarViewClient);

        void releaseRadarMap();

        void setLockScreenIcon(boolean enabled);

        /**
         * Receives the address id together with the day tapped in the daily list.
         */
        void openHourlyByTime(Long addressId, DataDay day);

        void setContentVisibility(int visibility);

        void resetScrollPositions();

        WebView getRadarWebView();

        void updateHourlyGrid(int offsetHours);

        /**
         * Driven by icon-warning events from the event bus rather than by forecast data.
         */
        void setAutoStartVisibility(int visibility);

        /** Shows the address's newly fetched forecast in every tab that shows it. */
        void refreshPages();
    }

    interface NowPresenter {
        void loadAddress(Address address);

        void reloadAddress();

        void refreshWeather();

        void onDailyItemClick(int position);

        void toggleLockScreen();

        void openCurrentDetail();

        void openWeatherDetail();
    }
}
