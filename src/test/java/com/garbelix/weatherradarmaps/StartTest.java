/*
 * Robolectric tests of the home screen built from stored data. Each test seeds locations through
 * TestSupport into the weather SDK's store, starts MainActivity, and drains the main looper so the
 * tabs and lists bind. It then reads views by id. The second test also fetches a forecast from a
 * local ForecastServer, then creates WeatherSdk and AppSettings again on the same application, to
 * check that the fetched data outlives a restart.
 */
package com.garbelix.weatherradarmaps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.HourlyFragment;
import com.garbelix.weatherradarmaps.ui.home.tabnow.NowFragment;
import com.jndwork.weathersdk.WeatherSdk;
import com.theweather.channel.radar.storm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Two saved locations with stored forecasts, so no network is used. The home screen should
     * show four tabs and bind every tab to the first location.
     */
    @Test
    public void homeScreenShowsTabsAndOpensFirstLocation() throws Exception {
        // Hanoi is saved first and gets the lower id. The assertions below expect Hanoi's values
        // (68°, its coordinates in the radar URL), so the order of these two saves matters.
        TestSupport.saveLocation("Hanoi", 21.03, 105.85, TestSupport.forecast("Asia/Bangkok", TestSupport.NOON, 68, 5, 3));
        TestSupport.saveLocation("Paris", 48.85, 2.35, TestSupport.forecast("Europe/Paris", TestSupport.NOON, 50, 5, 3));

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the tasks posted during setup, so the fragments and their adapters are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Radar", pager.getAdapter().getPageTitle(0));
        assertEquals("Now", pager.getAdapter().getPageTitle(1));
        assertEquals("Hourly", pager.getAdapter().getPageTitle(2));
        assertEquals("Daily", pager.getAdapter().getPageTitle(3));

        RecyclerView hourly = TestSupport.tab(activity, HourlyFragment.class).findViewById(R.id.rvHour);
        // The hourly list has one row more than the 5 hour points the forecast was built with. The
        // daily list below has exactly its 3 days.
        assertEquals(6, hourly.getAdapter().getItemCount());
        RecyclerView daily = activity.findViewById(R.id.rv_daily);
        assertEquals(3, daily.getAdapter().getItemCount());
        TextView temperature = TestSupport.tab(activity, NowFragment.class).findViewById(R.id.tvTemperature);
        // 68 is the t passed for Hanoi. Paris would read 50°.
        assertEquals("68°", temperature.getText().toString());
        assertEquals("http://radar.example/en/radar-mobile?lat=21.03&lng=105.85&overlay=radar",
                shadowOf((WebView) activity.findViewById(R.id.web_view_radar)).getLastLoadedUrl());
    }

    /**
     * A location saved without a forecast gets one from the server during the first launch. After
     * teardown and a new SDK instance, a second launch must still show it.
     */
    @Test
    public void aLocationFetchedAtTheStartIsStillThereAfterARestart() throws Exception {
        // The server's constructor points the SDK's forecast URL at its port, so the activity's
        // fetch goes there. The try block stops the server before the restart, so the second
        // launch can only use what was stored.
        try (TestSupport.ForecastServer server = new TestSupport.ForecastServer()) {
            server.body = TestSupport.forecast("Asia/Tokyo", TestSupport.NOON, 50, 2, 4).toString();
            // Saved with no forecast, so the 4 days checked at the end can only come from the
            // fetch.
            long id = TestSupport.saveLocation("Tokyo", 35.68, 139.69, null).getId();
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            // The current forecast for this id is stored once the background fetch ends. The check
            // polls for it for up to 500 rounds of 10 ms.
            TestSupport.idleUntil(() -> WeatherSdk.getInstance().getDataManager().getWeatherEntity(id, 0) != null);
            // Takes the first activity through its whole teardown before the second one starts.
            first.pause().stop().destroy();
        }
        // A new WeatherSdk instance reads the same SharedPreferences, so only what was persisted
        // there is seen. AppSettings is set up again as well.
        WeatherSdk.init(RuntimeEnvironment.getApplication());
        AppSettings.init(RuntimeEnvironment.getApplication());
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // 4 is the day count of the Tokyo forecast the server returned, read back from storage.
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.rv_daily)).getAdapter().getItemCount());
    }
}
