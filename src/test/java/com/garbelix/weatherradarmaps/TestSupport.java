/*
 * Shared helpers for the Robolectric tests. They build forecast JSON, write locations and
 * forecasts straight into the weather SDK's DataManager, find a home-screen tab's view, lay out a
 * list so its rows exist, and pump the main looper until a background condition holds.
 * ForecastServer answers every request with one canned status and body, records each request URI,
 * and on construction points the SDK's forecast URL at itself. saveLocation and ForecastServer
 * both go through WeatherSdk.getInstance(), so the SDK must be initialized before they are called.
 */
package com.garbelix.weatherradarmaps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.sun.net.httpserver.HttpServer;
import com.theweather.channel.radar.storm.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Forecast JSON in the Dark Sky format, saved locations and a local forecast server for tests. */
public final class TestSupport {
    /** 2026-12-16 12:00 UTC, in seconds. */
    public static final long NOON = 1797422400L;

    private TestSupport() {
    }

    /**
     * A forecast whose current temperature is t (F): hours of t, t+1, ... one an hour from time,
     * days of min t-10+d and max t+5+d from time, all other values fixed.
     */
    public static JSONObject forecast(String timezone, long time, double t, int hours, int days) throws Exception {
        // The current point uses time itself. Its apparentTemperature, like that of every hour, is
        // two below its temperature.
        JSONObject currently = point(time, "Clear", "clear-day")
                .put("temperature", t).put("apparentTemperature", t - 2);
        JSONArray hourData = new JSONArray();
        // Example: t 68, hours 3 and time NOON give points at NOON, NOON+3600 and NOON+7200, with
        // temperatures 68, 69 and 70. Hours 0 gives an empty data array.
        for (int h = 0; h < hours; h++) {
            hourData.put(point(time + h * 3600L, "Hour " + h, "rain")
                    .put("temperature", t + h).put("apparentTemperature", t + h - 2));
        }
        JSONArray dayData = new JSONArray();
        // Day d starts d*86400 s after time. With t 50 and d 1: min 41, max 56, apparent max 54,
        // sunrise 5 h before that day's start and sunset 5 h after it.
        for (int d = 0; d < days; d++) {
            dayData.put(point(time + d * 86400L, "Day " + d, "cloudy")
                    .put("temperatureMin", t - 10 + d).put("temperatureMax", t + 5 + d)
                    .put("apparentTemperatureMax", t + 3 + d)
                    .put("sunriseTime", time - 5 * 3600L + d * 86400L)
                    .put("sunsetTime", time + 5 * 3600L + d * 86400L).put("moonPhase", 0.5));
        }
        // The hour and day lists sit under data, next to a fixed summary. The timezone string is
        // passed through unchanged.
        return new JSONObject().put("timezone", timezone).put("currently", currently)
                .put("hourly", new JSONObject().put("summary", "Rain all day").put("data", hourData))
                .put("daily", new JSONObject().put("summary", "Cloudy week").put("data", dayData));
    }

    /**
     * Fields shared by every point. Only time, summary and icon vary, so tests can tell points
     * apart by summary, such as Hour 0 or Day 2.
     */
    private static JSONObject point(long time, String summary, String icon) throws Exception {
        return new JSONObject().put("time", time).put("summary", summary).put("icon", icon)
                .put("dewPoint", 50).put("humidity", 0.46).put("pressure", 1013.25)
                .put("windSpeed", 10).put("windBearing", 45).put("cloudCover", 0.25)
                .put("uvIndex", 5.8).put("ozone", 300.5).put("precipIntensity", 0.1)
                .put("precipProbability", 0.3).put("precipType", "rain");
    }

    /** Saves a location with the given forecast (null: none) as the app would after a fetch. */
    public static Address saveLocation(String name, double lat, double lng, JSONObject forecast) {
        // addAddress assigns the next stored id and sets it on the object it returns.
        Address address = WeatherSdk.getInstance().getDataManager().addAddress(new Address(name, lat, lng));
        if (forecast != null) {
            // dayTime 0 is the key of the current forecast, which is what getWeatherEntity(id, 0)
            // reads back.
            WeatherSdk.getInstance().getDataManager().saveWeather(address.getId(), 0, forecast.toString());
        }
        // Reads the address back from storage rather than returning the added object. As a result
        // its weather entity is set when a forecast was saved, and null otherwise.
        return WeatherSdk.getInstance().getDataManager().getAddressById(address.getId());
    }

    /** The view of the given tab of the home screen. */
    public static View tab(FragmentActivity activity, Class<?> tabClass) {
        // The tabs are child fragments of the fragment in fragment_container. The home fragment
        // must therefore be attached before this is called, or home is null here.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            // isInstance is used, so a subclass also matches, and the first matching fragment
            // wins.
            if (tabClass.isInstance(fragment)) {
                // Null if that fragment's view has not been created yet.
                return fragment.getView();
            }
        }
        // A missing tab fails the test as an assertion failure.
        throw new AssertionError("no tab " + tabClass);
    }

    /** The list of the given tab, laid out at 480x400 so that its rows are there to read. */
    public static RecyclerView list(FragmentActivity activity, Class<?> tab, int id) {
        RecyclerView list = tab(activity, tab).findViewById(id);
        // RecyclerView creates child views only during layout. A fixed 480 by 400 pass makes the
        // rows that fit in that area exist as children, and only those.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return list;
    }

    /** Runs the main looper until the condition holds (background fetches end on it). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, roughly 5 s. The sleep gives the
        // background thread time to post. If the condition never holds, the loop just ends without
        // error, and the caller's assertions report it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever the finished work posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A forecast server on this machine answering every request with one status and body. */
    public static final class ForecastServer implements AutoCloseable {
        /**
         * The handler thread of the HTTP server adds to this list while the test thread reads it.
         */
        public final List<String> requests = new CopyOnWriteArrayList<>();
        private final HttpServer server;
        /**
         * status and body are volatile so that values the test sets after start are seen by the
         * handler thread. Both are read on each request, so they can change between requests.
         */
        public volatile int status = 200;
        public volatile String body = "{}";

        public ForecastServer() throws Exception {
            // Port 0 lets the system pick a free port. The real port is read back from getAddress
            // below.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            // The root context matches every path.
            server.createContext("/", exchange -> {
                requests.add(exchange.getRequestURI().toString());
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the char count. For an empty body, 0
                // tells the JDK server to use chunked encoding, which then sends no bytes.
                exchange.sendResponseHeaders(status, bytes.length);
                // Closing the response body stream ends the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            // This persists in the SDK's SharedPreferences. close does not restore it, and a later
            // WeatherSdk.init still reads it.
            WeatherSdk.getInstance().setForecastUrl("http://localhost:" + server.getAddress().getPort());
        }

        @Override
        public void close() {
            // stop(0) closes at once, without waiting for exchanges in progress.
            server.stop(0);
        }
    }
}
