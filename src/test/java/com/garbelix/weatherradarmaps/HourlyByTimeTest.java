/*
 * Checks the one-day hourly screen that the Now tab opens. Each test sets up a local
 * TestSupport.ForecastServer and saves one location with a stored forecast, then starts
 * MainActivity and opens the second day. It then asserts on the screen's list, header texts and
 * progress bar, and on the requests the server received. The server is created in setUp and closed
 * in tearDown, so every request made during a test lands in server.requests. Tests set the
 * server's body or status before calling openSecondDay, because the fetch starts when the screen
 * opens.
 */
package com.garbelix.weatherradarmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.ui.home.hourly.HourlyByTimeFragment;
import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.garbelix.weatherradarmaps.ui.home.tabnow.NowFragment;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.theweather.channel.radar.storm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hourly screen of one day, which fetches that day's forecast through the weather SDK. */
@RunWith(RobolectricTestRunner.class)
public class HourlyByTimeTest {
    /**
     * One day after TestSupport.NOON, counted in seconds (86400). The first test expects this
     * timestamp in the request path.
     */
    private static final long DAY = TestSupport.NOON + 86400;

    private TestSupport.ForecastServer server;
    private MainActivity activity;
    private Address hanoi;

    @Before
    public void setUp() throws Exception {
        server = new TestSupport.ForecastServer();
        // openSecondDay reads index 1 of this forecast's daily data, so it must hold at least two
        // days.
        hanoi = TestSupport.saveLocation("Hanoi", 21.03, 105.85, TestSupport.forecast("Asia/Bangkok", TestSupport.NOON, 68, 4, 3));
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs pending main-thread work so the home fragment and its tabs exist before a test
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the screen for the second day as the Now tab does when that day is tapped. */
    private HourlyByTimeFragment openSecondDay() throws Exception {
        // The tabs are children of the fragment in this container. Opening a day replaces it with
        // the hourly screen in the same container, which is why the return line reads the same id
        // again.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            if (tab instanceof NowFragment) {
                DataDay day = hanoi.getWeatherEntity().getDaily().getData().get(1);
                ((NowFragment) tab).openHourlyByTime(hanoi.getId(), day);
            }
        }
        // Lets the fragment transaction commit so the new screen is in the container and has a
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return (HourlyByTimeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static int rows(HourlyByTimeFragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.container).findViewById(R.id.rvHour);
        return list.getAdapter().getItemCount();
    }

    private static int progress(HourlyByTimeFragment screen) {
        return screen.getView().findViewById(R.id.material_progress_bar).getVisibility();
    }

    @Test
    public void showsTheHoursThatTheForecastServerGivesForThatDay() throws Exception {
        server.body = TestSupport.forecast("Asia/Bangkok", DAY, 40, 3, 1).toString();
        HourlyByTimeFragment screen = openSecondDay();
        assertEquals("Hanoi", ((TextView) screen.getView().findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("Hourly weather 12/17/2026", ((TextView) screen.getView().findViewById(R.id.tv_hourly_time)).getText().toString());

        // The list fills only after the fetch completes, so the test waits on the row count
        // instead of idling once.
        TestSupport.idleUntil(() -> rows(screen) == 3);
        assertEquals(3, rows(screen));
        // The path carries latitude, longitude and the day's timestamp, so the fetch asks for that
        // one day.
        assertEquals("/forecast/21.03,105.85," + DAY + "?lang=en", server.requests.get(0));
        assertEquals(View.GONE, progress(screen));
    }

    @Test
    public void aFailedFetchShowsWhatWasStoredBeforeOrNothing() throws Exception {
        // A forecast is stored for this address and day beforehand. With the server answering 500,
        // the screen falls back to it and shows its two rows.
        WeatherSdk.getInstance().getDataManager().saveWeather(hanoi.getId(), DAY,
                TestSupport.forecast("Asia/Bangkok", DAY, 40, 2, 1).toString());
        server.status = 500;
        HourlyByTimeFragment stored = openSecondDay();
        TestSupport.idleUntil(() -> rows(stored) == 2);
        assertEquals(2, rows(stored));
        assertEquals(View.GONE, progress(stored));

        // Popping back returns to the home fragment, so openSecondDay can find the Now tab again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        server.status = 200;
        // The server's reply and the stored copy below are both unusable, so this screen ends with
        // no rows and the progress bar hidden.
        server.body = "not a forecast";
        WeatherSdk.getInstance().getDataManager().saveWeather(hanoi.getId(), DAY, "{}");
        HourlyByTimeFragment nothing = openSecondDay();
        // Waiting for the second request, and not just the hidden bar, ensures this screen's own
        // fetch has finished before rows are counted.
        TestSupport.idleUntil(() -> server.requests.size() == 2 && progress(nothing) == View.GONE);
        assertEquals(View.GONE, progress(nothing));
        assertEquals(0, rows(nothing));
    }

    @Test
    public void withoutNetworkTheMessageShowsAndNothingIsFetched() throws Exception {
        // With no active network info, the app's connectivity check reports no network.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HourlyByTimeFragment screen = openSecondDay();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress(screen));
        // No request reached the server, so the network check comes before any fetch.
        assertTrue(server.requests.isEmpty());
    }
}
