/*
 * Part of the weather SDK replacement (see WeatherSdk): fetches the current forecast of a location
 * with an HTTP GET of {forecast url}/forecast/{lat},{lng}?lang={language}, checks that it is a
 * forecast, stores it for the address and calls back on the main thread.
 */
package com.jndwork.weathersdk.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.weather.WeatherEntity;
import com.jndwork.weathersdk.network.callback.WeatherCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

public class WeatherRequest {
    protected final Context context;
    private final WeatherCallback callback;

    public WeatherRequest(Context context, WeatherCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void requestWeather(double latitude, double longitude, long addressId) {
        request(latitude + "," + longitude, addressId, 0);
    }

    /** dayTime 0 asks for the current forecast, else for the hours of the day at that time (s). */
    protected void request(String location, long addressId, long dayTime) {
        String url = WeatherSdk.getInstance().getForecastUrl() + "/forecast/" + location
                + "?lang=" + Locale.getDefault().getLanguage();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String json = download(url);
                new WeatherEntity(json, dayTime != 0);
                WeatherSdk.getInstance().getDataManager().saveWeather(addressId, dayTime, json);
                mainHandler.post(() -> callback.onSuccess(UUID.randomUUID().toString(), addressId));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(String.valueOf(e), addressId));
            }
        }).start();
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
