/*
 * Drives the Now tab from an address's stored forecast. loadAddress either shows the forecast
 * through showWeather or, when it is missing, hides the content and requests a fetch; a successful
 * fetch for the same address asks the view to refresh its pages. showWeather caches the entity,
 * the daily list and the time-zone offset, and the click and detail methods read them later, so
 * those methods do nothing before a forecast has been shown. The presenter subscribes to the event
 * bus while a view is attached. Two inner web clients hide the radar placeholder once the radar
 * page completes.
 */
package com.garbelix.weatherradarmaps.ui.home.tabnow;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.Logger;
import com.common.NetworkUtils;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.models.BarChartItem;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.WeatherDetailDialogs;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.utils.TimeFormatter;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.events.IconWarningAction;
import com.jndwork.weathersdk.events.IconWarningEvent;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.jndwork.weathersdk.models.weather.WeatherEntity;
import com.jndwork.weathersdk.network.callback.WeatherCallback;
import com.jndwork.weathersdk.network.request.WeatherRequest;
import com.theweather.channel.radar.storm.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** Shows an address's stored forecast (fetched when there is none) and opens its details. */
public class NowFragmentPresenter extends BasePresenter<NowContract.NowView> implements NowContract.NowPresenter {
    private final WeatherDetailDialogs detailDialogs = new WeatherDetailDialogs();
    private Address address;
    private WeatherEntity entity;
    /**
     * Replaced by showWeather. onDailyItemClick and openCurrentDetail check its bounds, so before
     * any forecast it is simply empty.
     */
    private List<DataDay> days = new ArrayList<>();
    private int offsetHours;

    @Override
    public void attachView(Context context, NowContract.NowView view) {
        super.attachView(context, view);
        // EventBus refuses a second registration of the same subscriber, so this check keeps a
        // repeated attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    @Override
    public void loadAddress(Address address) {
        this.address = address;
        if (getView() == null) {
            return;
        }
        // With no address, refreshWeather returns at once and the content just stays hidden; with
        // an address but no stored forecast, a fetch is started.
        if (address == null || address.getWeatherEntity() == null) {
            getView().setContentVisibility(View.GONE);
            refreshWeather();
            return;
        }
        showWeather(address.getWeatherEntity());
    }

    private void showWeather(WeatherEntity weather) {
        NowContract.NowView view = getView();
        entity = weather;
        // The hour offset of the forecast's time zone, used for every time shown here and passed
        // on to the dialogs.
        offsetHours = AppUtils.getTimeZoneOffset(weather.getTimezone());
        days = weather.getDaily() == null ? new ArrayList<>() : weather.getDaily().getData();
        List<DataHour> hours = weather.getHourly() == null ? new ArrayList<>() : weather.getHourly().getData();
        Currently currently = weather.getCurrently();
        DataDay today = days.isEmpty() ? null : days.get(0);
        boolean h12 = AppSettings.getInstance().is12HourFormat();
        String pattern = h12 ? "hh:mm a" : "HH:mm";

        view.setContentVisibility(View.VISIBLE);
        view.showTime(currently, offsetHours);
        view.showCurrentWeather(currently, today, offsetHours);
        if (today != null) {
            // Stored times are in seconds; multiplying by the long 1000L gives milliseconds in
            // long arithmetic, so 1,500,000,000 becomes 1,500,000,000,000.
            view.showSunTimes(TimeFormatter.formatTime(today.getSunriseTime() * 1000L, offsetHours, pattern),
                    TimeFormatter.formatTime(today.getSunsetTime() * 1000L, offsetHours, pattern));
        }
        long now = System.currentTimeMillis();
        // In 12-hour mode the clock and its day-period marker are formatted separately from the
        // same instant; in 24-hour mode the marker is an empty string.
        view.showHourAndType(TimeFormatter.formatTime(now, offsetHours, h12 ? "hh:mm" : "HH:mm"),
                h12 ? TimeFormatter.formatTime(now, offsetHours, "a") : "");
        if (currently != null) {
            // The cast drops the fraction, so a UV index of 6.8 shows as 6 followed by its level
            // in brackets.
            view.showUvIndex((int) currently.getUvIndex() + " (" + AppUtils.getUvIndexLevel(context, currently.getUvIndex()) + ")");
            view.showChanceOfRain("(" + AppUtils.getPrecipTypeText(context, currently.getPrecipType()) + ")"
                    + AppUtils.formatPrecipProbability(currently.getPrecipProbability()));
        }
        view.showAdapterNote(weather.getDaily() == null ? "" : weather.getDaily().getSummary());
        view.showHourly(hours);
        view.showDaily(days);
        // Chart values are converted to the chosen unit and rounded here, so the view receives
        // whole numbers.
        List<Integer> temperatures = new ArrayList<>();
        for (DataHour hour : hours) {
            temperatures.add(inUnit(hour.getTemperature()));
        }
        view.showTemperatureChart(temperatures);
        List<BarChartItem> bars = new ArrayList<>();
        for (DataDay day : days) {
            bars.add(new BarChartItem(inUnit(day.getTemperatureMin()), inUnit(day.getTemperatureMax())));
        }
        view.showChartDaily(bars);
        view.updateHourlyGrid(offsetHours);
        view.setLockScreenIcon(AppSettings.getInstance().isLockScreenEnabled());
        view.resetScrollPositions();
        view.setFakeRadarVisibility(View.VISIBLE);
        view.setRadarProgressVisibility(View.VISIBLE);
        // The radar page is addressed by the current address's coordinates. The address is not
        // null here, because showWeather is only reached from loadAddress after a non-null check.
        view.loadRadarMap("http://radar.example/en/radar-mobile?lat=" + address.getLatitude() + "&lng="
                + address.getLongitude(), new RadarChromeClient(), new RadarViewClient());
    }

    private static int inUnit(double fahrenheit) {
        // Stored temperatures are in Fahrenheit. Math.round rounds half up, so 71.5 becomes 72
        // when Fahrenheit is chosen, and Celsius values are rounded the same way after conversion.
        return (int) Math.round(AppSettings.getInstance().isFahrenheit() ? fahrenheit : AppUtils.fahrenheitToCelsius(fahrenheit));
    }

    @Override
    public void reloadAddress() {
        if (address != null) {
            // Reads the address again from the data manager by id so newly stored weather is
            // picked up, then goes through the normal load path.
            loadAddress(WeatherSdk.getInstance().getDataManager().getAddressById(address.getId()));
        }
    }

    @Override
    public void refreshWeather() {
        if (address == null || getView() == null) {
            return;
        }
        // Without a network connection only a toast is shown, and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, context.getString(R.string.network_not_found));
            return;
        }
        new WeatherRequest(context, new WeatherCallback() {
            @Override
            public void onSuccess(String uuidResult, long addressId) {
                // The callback may arrive after another address was loaded or after the view was
                // detached; the id check drops results for any address but the current one.
                if (address != null && address.getId() == addressId && getView() != null) {
                    getView().refreshPages();
                }
            }

            @Override
            public void onFailure(String error, long addressId) {
                // Failures are only logged, and the view is left as it was.
                Logger.log(error);
            }
        }).requestWeather(address.getLatitude(), address.getLongitude(), address.getId());
    }

    @Override
    public void onDailyItemClick(int position) {
        // Positions outside the last shown daily list are ignored.
        if (getView() != null && address != null && position >= 0 && position < days.size()) {
            getView().openHourlyByTime(address.getId(), days.get(position));
        }
    }

    @Override
    public void toggleLockScreen() {
        boolean enabled = !AppSettings.getInstance().isLockScreenEnabled();
        AppSettings.getInstance().setLockScreenEnabled(enabled);
        getView().setLockScreenIcon(enabled);
    }

    @Override
    public void openCurrentDetail() {
        if (entity != null) {
            detailDialogs.showCurrentlyDialog(context, entity.getCurrently(), offsetHours, days.isEmpty() ? null : days.get(0));
        }
    }

    @Override
    public void openWeatherDetail() {
        if (entity != null) {
            detailDialogs.showWeatherDetailDialog(context, entity, entity.getCurrently(), offsetHours);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconWarningEvent(IconWarningEvent event) {
        if (getView() != null) {
            // Delivered on the main thread, so the view can be changed directly: the show action
            // makes the warning visible, and any other action hides it.
            getView().setAutoStartVisibility(event.action == IconWarningAction.SHOW_ICON_WARNING ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both web clients may call this for the same load; hiding a second time has no further
     * effect.
     */
    private void hideRadarPlaceholder() {
        if (getView() != null) {
            getView().setFakeRadarVisibility(View.GONE);
            getView().setRadarProgressVisibility(View.GONE);
        }
    }

    /**
     * An inner class rather than a static one, so it can reach the presenter's view; progress is
     * reported in percent, and the placeholder goes at 100.
     */
    public class RadarChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                hideRadarPlaceholder();
            }
        }
    }

    public class RadarViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideRadarPlaceholder();
        }
    }
}
