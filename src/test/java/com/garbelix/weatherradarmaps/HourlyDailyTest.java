/*
 * Checks the Hourly and Daily tabs of the home screen against a forecast saved before MainActivity
 * starts. It covers row counts and formatted texts, the detail dialog each row opens, the unit and
 * clock settings in AppSettings, the scroll reset when the location changes, and empty tabs for a
 * location without weather. No server is involved; everything shown comes from
 * TestSupport.saveLocation. Rows are read through TestSupport.list and then by child index, so the
 * assertions depend on which rows are laid out.
 */
package com.garbelix.weatherradarmaps;

import static com.garbelix.weatherradarmaps.TestSupport.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.home.main.HomeScreen;
import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.garbelix.weatherradarmaps.ui.home.tabdaily.DailyFragment;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.HourlyFragment;
import com.jndwork.weathersdk.models.Address;
import com.theweather.channel.radar.storm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HourlyDailyTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idles the main looper so the fragments attach and the lists bind before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the root view of the latest dialog. It fails first if that dialog is not showing, so
     * a tap that opened nothing is reported here rather than as a missing view later.
     */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void tabsListTheForecastAndRowsOpenTheDetailDialogInHourAndDayMode() throws Exception {
        TestSupport.saveLocation("Hanoi", 21.03, 105.85, TestSupport.forecast("Asia/Bangkok", TestSupport.NOON, 68, 4, 3));
        MainActivity activity = start();

        RecyclerView hourly = list(activity, HourlyFragment.class, R.id.rvHour);
        // Row 0 holds the summary text, while the rows after it hold hour times and temperatures;
        // each check reads its row by index.
        assertEquals(5, hourly.getAdapter().getItemCount());
        assertEquals("Rain all day", text(hourly.getChildAt(0), R.id.tv_summary));
        assertEquals("73°", text(hourly.getChildAt(0), R.id.tv_temperature));
        assertEquals("07:00 PM", text(hourly.getChildAt(1), R.id.tv_time));
        assertEquals("69°", text(hourly.getChildAt(2), R.id.tv_temperature));

        // Tapping an hour row opens the dialog in hour mode: the single temperature block is
        // visible and the min/max block is gone, the reverse of the day mode checked below.
        hourly.getChildAt(2).performClick();
        View hour = dialogView();
        assertEquals(View.VISIBLE, hour.findViewById(R.id.llTemperature).getVisibility());
        assertEquals(View.GONE, hour.findViewById(R.id.llMinMaxTemperature).getVisibility());
        assertEquals("69°", text(hour, R.id.tvTemperature));
        // With no settings changed in this test, the dialog shows the F unit letter and wind in
        // mph.
        assertEquals("F", text(hour, R.id.tvTypeTemperature));
        assertEquals("08:00 PM", text(hour, R.id.tvTimeHour));
        assertEquals("46 %", text(hour, R.id.tvHumidity));
        assertEquals("10 mph", text(hour, R.id.tvWidSpeed));
        assertEquals("Full moon", text(hour, R.id.tv_moon_phases));

        RecyclerView daily = list(activity, DailyFragment.class, R.id.rv_daily);
        assertEquals(3, daily.getAdapter().getItemCount());
        // Index 1 is the second day; its summary and max/min temperatures come from the saved
        // forecast.
        assertEquals("Day 1", text(daily.getChildAt(1), R.id.tv_summary));
        assertEquals("74°", text(daily.getChildAt(1), R.id.tv_max_temperature));
        assertEquals("59°", text(daily.getChildAt(1), R.id.tv_min_temperature));

        daily.getChildAt(1).performClick();
        View day = dialogView();
        // Day mode swaps the two blocks and shows a full weekday date instead of an hour.
        assertEquals(View.GONE, day.findViewById(R.id.llTemperature).getVisibility());
        assertEquals(View.VISIBLE, day.findViewById(R.id.llMinMaxTemperature).getVisibility());
        assertEquals("74°", text(day, R.id.tvMaxTemperature));
        assertEquals("Thursday, 12/17/2026", text(day, R.id.tvDateHourly));
        assertEquals("300.5 DU", text(day, R.id.tv_ozone));
    }

    @Test
    public void celsiusAnd24HourShowConvertedValuesInTheLocationsTimeZone() throws Exception {
        // Both settings are changed before the activity starts, so the tabs bind with Celsius and
        // a 24-hour clock from their first draw.
        AppSettings.getInstance().setFahrenheit(false);
        AppSettings.getInstance().set12HourFormat(false);
        TestSupport.saveLocation("Paris", 48.85, 2.35, TestSupport.forecast("Europe/Paris", TestSupport.NOON, 68, 2, 1));
        MainActivity activity = start();

        RecyclerView hourly = list(activity, HourlyFragment.class, R.id.rvHour);
        // Hour times are formatted in the forecast's own time zone, Europe/Paris, with no AM/PM
        // suffix.
        assertEquals("13:00", text(hourly.getChildAt(1), R.id.tv_time));
        // Row 1 holds the 68°F reading, shown in Celsius: (68 − 32) × 5 / 9 = 20.
        assertEquals("20°", text(hourly.getChildAt(1), R.id.tv_temperature));
        hourly.getChildAt(1).performClick();
        View hour = dialogView();
        assertEquals("C", text(hour, R.id.tvTypeTemperature));
        // The same 10 mph shown in the Fahrenheit test becomes 10 × 1.609 ≈ 16 km/h.
        assertEquals("16 km/h", text(hour, R.id.tvWidSpeed));
        assertEquals("2.54 mm", text(hour, R.id.tvPrecipitation));
        assertEquals("1013 hPa", text(hour, R.id.tvPressure));
        assertEquals("10°", text(hour, R.id.tvDewPoint));
    }

    @Test
    public void openingAnotherLocationScrollsTheHourlyListBackToTheTop() throws Exception {
        // Both locations have many hours, so the list can be scrolled well past its first screen.
        TestSupport.saveLocation("Hanoi", 21.03, 105.85, TestSupport.forecast("Asia/Bangkok", TestSupport.NOON, 68, 48, 1));
        Address paris = TestSupport.saveLocation("Paris", 48.85, 2.35, TestSupport.forecast("Europe/Paris", TestSupport.NOON, 50, 48, 1));
        MainActivity activity = start();
        RecyclerView hourly = list(activity, HourlyFragment.class, R.id.rvHour);
        // The scroll only takes effect on layout, so the list is fetched again before the first
        // visible position is read.
        hourly.scrollToPosition(40);
        list(activity, HourlyFragment.class, R.id.rvHour);
        LinearLayoutManager layout = (LinearLayoutManager) hourly.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);

        HomeScreen home = (HomeScreen) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Switching to Paris rebinds the same RecyclerView and returns it to position 0. The 50°
        // check shows that Paris's data now fills it.
        home.openAddress(paris, false);
        shadowOf(Looper.getMainLooper()).idle();
        list(activity, HourlyFragment.class, R.id.rvHour);
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertEquals("50°", text(hourly.getChildAt(1), R.id.tv_temperature));
    }

    @Test
    public void aLocationWithoutWeatherLeavesTheTabsEmpty() {
        // A saved location with no forecast at all: both tabs still attach their lists, with zero
        // items.
        TestSupport.saveLocation("Nowhere", 1, 2, null);
        MainActivity activity = start();
        assertEquals(0, list(activity, HourlyFragment.class, R.id.rvHour).getAdapter().getItemCount());
        assertEquals(0, list(activity, DailyFragment.class, R.id.rv_daily).getAdapter().getItemCount());
    }
}
