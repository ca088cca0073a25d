/*
 * Checks the home screen's Now tab: current conditions, the hourly temperature chart, the radar
 * web view, and the day list that opens the one-day screen. It also covers fetching and
 * pull-to-refresh through a ForecastServer, unit switching, the detail dialogs, and the lock, gift
 * and auto-start icons. Most tests save locations with TestSupport before starting MainActivity
 * and read texts from the tab's view. now() finds the tab among the home fragment's children when
 * a method must be called on it. The main looper is idled after each action so posted work runs
 * before the assertions.
 */
package com.garbelix.weatherradarmaps;

import static com.garbelix.weatherradarmaps.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.home.main.HomeScreen;
import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.garbelix.weatherradarmaps.ui.home.tabdaily.DailyFragment;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.HourlyFragment;
import com.garbelix.weatherradarmaps.ui.home.tabnow.NowFragment;
import com.garbelix.weatherradarmaps.utils.GiftAdHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.jndwork.weathersdk.events.IconWarningAction;
import com.jndwork.weathersdk.events.IconWarningEvent;
import com.jndwork.weathersdk.models.Address;
import com.theweather.channel.radar.storm.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NowTest {
    private static void hanoi() throws Exception {
        saveLocation("Hanoi", 21.03, 105.85, forecast("Asia/Bangkok", NOON, 68, 4, 3));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeScreen home(MainActivity a) {
        return (HomeScreen) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Fails with a bare AssertionError when the home fragment has no Now tab among its children.
     */
    private static NowFragment now(MainActivity a) {
        for (Fragment f : home(a).getChildFragmentManager().getFragments()) {
            if (f instanceof NowFragment) return (NowFragment) f;
        }
        throw new AssertionError();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Compares the first data set's y values, in order, and the left axis bounds. In every case
     * here the axis runs from 5 below the lowest reading to 2 above the highest, so readings 68 to
     * 71 give 63 to 73.
     */
    private static void assertChart(View v, List<Float> temperatures, float min, float max) {
        LineChart chart = v.findViewById(R.id.line_chart_hourly);
        List<Float> ys = new ArrayList<>();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).values) ys.add(e.y);
        assertEquals(temperatures, ys);
        assertEquals(min, chart.getAxisLeft().axisMinimum, 0);
        assertEquals(max, chart.getAxisLeft().axisMaximum, 0);
    }

    @Test
    public void showsEachLocation() throws Exception {
        hanoi();
        Address tokyo = saveLocation("Tokyo", 35.68, 139.69, forecast("Asia/Tokyo", NOON, 50, 3, 3));
        MainActivity a = start();
        View v = tab(a, NowFragment.class);
        // Values come from the saved forecast, shown in Fahrenheit and 12-hour time.
        assertEquals("68°", text(v, R.id.tvTemperature));
        assertEquals("58°", text(v, R.id.tvMinTemperature));
        assertEquals("73°", text(v, R.id.tvMaxTemperature));
        assertEquals("46%", text(v, R.id.tvHumidity));
        assertEquals("NE", text(v, R.id.tvWind));
        assertEquals("10 mph", text(v, R.id.tv_wind_speed));
        assertEquals("02:00 PM", text(v, R.id.tvSunrise));
        assertEquals("12:00 AM", text(v, R.id.tvSunset));
        assertChart(v, Arrays.asList(68f, 69f, 70f, 71f), 63, 73);
        WebView web = v.findViewById(R.id.web_radar_address);
        String url = "http://radar.example/en/radar-mobile?lat=";
        // The radar page is loaded with the location's latitude and longitude as query values.
        assertEquals(url + "21.03&lng=105.85", shadowOf(web).getLastLoadedUrl());

        // Switching location refills the same view in place: the tab, chart and web view are
        // reused for Tokyo, whose readings 50 to 52 give an axis of 45 to 54.
        home(a).openAddress(tokyo, false);
        idle();
        assertEquals("50°", text(v, R.id.tvTemperature));
        assertChart(v, Arrays.asList(50f, 51f, 52f), 45, 54);
        assertEquals(url + "35.68&lng=139.69", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noLocationHidesContent() {
        View v = tab(start(), NowFragment.class);
        // With no saved location, the current-conditions block stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.lnl_currently).getVisibility());
    }

    @Test
    public void secondDayOpensHourlyScreen() throws Exception {
        hanoi();
        MainActivity a = start();
        // The network is turned off before the tap so the one-day screen does not fetch; only its
        // header texts are checked.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView days = tab(a, NowFragment.class).findViewById(R.id.rvDay);
        // The row must be laid out for its holder to exist; position 1 is the second day.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        View hourly = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("Hanoi", text(hourly, R.id.tv_address_name));
        assertEquals("Hourly weather 12/17/2026", text(hourly, R.id.tv_hourly_time));
    }

    @Test
    public void fetchesAndRefreshes() throws Exception {
        try (ForecastServer server = new ForecastServer()) {
            server.body = forecast("Asia/Bangkok", NOON, 80, 3, 2).toString();
            // Saved with no forecast, so the tab can only reach 80° through a fetch from the
            // server.
            saveLocation("Hue", 16.46, 107.59, null);
            MainActivity a = start();
            View v = tab(a, NowFragment.class);
            idleUntil(() -> text(v, R.id.tvTemperature).equals("80°"));
            assertEquals(View.VISIBLE, v.findViewById(R.id.lnl_currently).getVisibility());

            // The second reply is a day later and five degrees warmer. onRefresh must push it to
            // the Now tab, the chart (85 to 87 gives 80 to 89), and the Hourly and Daily tabs.
            server.body = forecast("Asia/Bangkok", NOON + 86400, 85, 3, 2).toString();
            now(a).onRefresh();
            idleUntil(() -> text(v, R.id.tvTemperature).equals("85°"));
            assertChart(v, Arrays.asList(85f, 86f, 87f), 80, 89);
            RecyclerView hours = list(a, HourlyFragment.class, R.id.rvHour);
            assertEquals("85°", text(hours.getChildAt(1), R.id.tv_temperature));
            assertEquals("86°", text(hours.getChildAt(2), R.id.tv_temperature));
            RecyclerView days = list(a, DailyFragment.class, R.id.rv_daily);
            assertEquals("90°", text(days.getChildAt(0), R.id.tv_max_temperature));
            assertEquals("91°", text(days.getChildAt(1), R.id.tv_max_temperature));

            // Celsius in the unit settings: the tabs are sent the stored forecast, not fetched again.
            click(a.getWindow().getDecorView(), R.id.lnl_unit_settings);
            // Advances the main looper's clock by 500 ms, not only the work due now, before the
            // dialog's rows are used.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // Rows 0 and 1 are tapped in turn, and the result is Celsius: 85°F becomes (85 − 32) ×
            // 5 / 9 ≈ 29.4, shown as 29°.
            for (int row : new int[] {0, 1}) {
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView()
                        .findViewHolderForAdapterPosition(row).itemView.performClick();
                idle();
            }
            assertEquals("29°", text(v, R.id.tvTemperature));

            shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            now(a).onRefresh();
            idle();
            assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
            // Only the first fetch and the online refresh reached the server; the unit change and
            // the offline refresh added no request.
            assertEquals(2, server.requests.size());
        }
    }

    @Test
    public void detailPanelsOpenTheirDialogs() throws Exception {
        hanoi();
        View v = tab(start(), NowFragment.class);
        // Each panel opens its own dialog, which is read through getLatestDialog right after its
        // click.
        click(v, R.id.ll_detail_currently);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("(Rain)30%", text(d, R.id.tv_rain_probability));
        assertEquals("NE 10 mph", text(d, R.id.tvWind));
        click(v, R.id.ll_detail_weather_detail);
        View w = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("(Rain)30%", text(w, R.id.tv_chance_of_rain));
        assertEquals("02:00 PM", text(w, R.id.tvSunrise));
    }

    @Test
    public void lockGiftAndAutoStartIcons() throws Exception {
        // The holder's static ad is cleared first, so the ad checked below is the one this screen
        // sets up.
        GiftAdHolder.giftAd = null;
        hanoi();
        MainActivity a = start();
        View v = tab(a, NowFragment.class);
        // Each tap flips the lock-screen flag in AppSettings and updates the icon; the second tap
        // turns the flag back off.
        click(v, R.id.iv_lock_home);
        assertTrue(AppSettings.getInstance().isLockScreenEnabled());
        assertEquals(R.drawable.ic_lock_home, shadowOf(((ImageView) v.findViewById(R.id.iv_lock_home)).getDrawable()).getCreatedFromResId());
        click(v, R.id.iv_lock_home);
        assertFalse(AppSettings.getInstance().isLockScreenEnabled());

        // By this point the screen has asked the ad to load four times, and the gift icon stays
        // hidden.
        assertEquals(4, GiftAdHolder.giftAd.loadCount);
        assertEquals(View.GONE, v.findViewById(R.id.iv_gift_home).getVisibility());

        // The icon follows the events posted here with no idle between post and check, so the tab
        // handles them on the posting thread.
        EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.SHOW_ICON_WARNING));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_warning_auto_start_manager).getVisibility());
        EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.HIDE_ICON_WARNING));
        assertEquals(View.GONE, v.findViewById(R.id.iv_warning_auto_start_manager).getVisibility());

        // A day opened over the tabs destroys this view: the static ad keeps no listener using it.
        list(a, NowFragment.class, R.id.rvDay).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertNull(ReflectionHelpers.getField(GiftAdHolder.giftAd, "adListener"));
    }
}
