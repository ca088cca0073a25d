/*
 * Loads hourly weather for one address and day and pushes it to the HourlyByTimeView. initData
 * reads the address id and DataDay from the arguments, resolves the Address through the WeatherSdk
 * data manager, shows the address and formatted day, then starts fetchHourlyData. The request's
 * success and failure callbacks both read the stored WeatherEntity for that address and day.
 * handleEntity hands it to the view only when it is flagged as hourly-by-time. The fields address
 * and dayTime carry state between these steps.
 */
package com.garbelix.weatherradarmaps.ui.home.hourly;

import android.os.Bundle;
import android.os.Handler;

import com.common.Logger;
import com.common.NetworkUtils;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.network.callback.WeatherCallback;
import com.jndwork.weathersdk.network.request.HourlyWeatherRequest;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.WeatherEntity;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.theweather.channel.radar.storm.R;

public class HourlyByTimePresenter extends BasePresenter<HourlyContract.HourlyByTimeView> implements HourlyContract.Presenter {

    private Address address;
    /**
     * Day time in seconds, multiplied by 1000 for formatDate, so 3600 becomes 3600000 ms. It stays
     * 0 when DATA_DAY is absent or null.
     */
    private long dayTime;

    @Override
    public void initData(Bundle bundle) {
        if (bundle == null || getView() == null || context == null) {
            return;
        }
        if (bundle.containsKey("ADDRESS_ID")) {
            long addressId = bundle.getLong("ADDRESS_ID");
            address = WeatherSdk.getInstance().getDataManager().getAddressById(addressId);
        }
        if (bundle.containsKey("DATA_DAY")) {
            DataDay dataDay = bundle.getParcelable("DATA_DAY");
            if (dataDay != null) {
                dayTime = dataDay.getTime();
            }
        }
        // The header is shown only when the address has current conditions, but the fetch below
        // runs either way.
        if (address != null && address.getWeatherEntity() != null && address.getWeatherEntity().getCurrently() != null) {
            String hourlyTime = context.getString(R.string.title_hourly_weather) + " " + AppUtils.formatDate(context,
                    dayTime * 1000);
            getView().showAddressAndTime(address.getAddressName(), hourlyTime);
        }
        fetchHourlyData();
    }

    private void fetchHourlyData() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showMessage(context, context.getString(R.string.network_not_found));
            getView().hideLoading();
            return;
        }
        // Nothing is requested without a day or an address: a missing DATA_DAY leaves dayTime at
        // 0, and loading stops here.
        if (dayTime == 0 || address == null || getView() == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            getView().showLoading();
        }
        new HourlyWeatherRequest(context, new WeatherCallback() {
            @Override
            public void onSuccess(String uuidResult, long addressId) {
                if (getView() != null) {
                    getView().hideLoading();
                    WeatherEntity weatherEntity = WeatherSdk.getInstance().getDataManager()
                            .getWeatherEntity(address.getId(), dayTime);
                    handleEntity(weatherEntity);
                }
            }

            @Override
            public void onFailure(String error, long addressId) {
                if (getView() != null) {
                    getView().hideLoading();
                    WeatherEntity weatherEntity = WeatherSdk.getInstance().getDataManager()
                            .getWeatherEntity(address.getId(), dayTime);
                    handleEntity(weatherEntity);
                }
                Logger.log(error);
            }
        }).requestWeather(address.getLatitude(), address.getLongitude(), address.getId(), dayTime);
    }

    private void handleEntity(WeatherEntity weatherEntity) {
        // Handler() uses the calling thread's Looper, and the view is checked again when the
        // posted runnable runs, because it may have detached in between.
        new Handler().post(() -> {
            if (getView() != null && weatherEntity != null && weatherEntity.getIsHourlyByTime()) {
                getView().showHourly(weatherEntity.getHourly());
            }
        });
    }
}
