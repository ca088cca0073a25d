package com.garbelix.weatherradarmaps;

import static android.os.Looper.getMainLooper;
import static com.garbelix.weatherradarmaps.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.garbelix.weatherradarmaps.ui.home.main.MainConfig;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.HourlyFragment;
import com.garbelix.weatherradarmaps.ui.locations.manager.ManagerLocationsActivity;
import com.garbelix.weatherradarmaps.ui.radar.RadarActivity;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.events.IconWarningAction;
import com.jndwork.weathersdk.events.IconWarningEvent;
import com.theweather.channel.radar.storm.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private Activity a;

    private Activity start() {
        a = Robolectric.setupActivity(MainActivity.class);
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static RecyclerView dialogList() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
    }

    private RecyclerView rv(int id) {
        return a.findViewById(id);
    }

    private int hours() {
        return ((RecyclerView) tab((MainActivity) a, HourlyFragment.class).findViewById(R.id.rvHour)).getAdapter().getItemCount();
    }

    private String daily(int id) {
        return ((TextView) rv(R.id.rv_daily).getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void locationsCollapseExpandAndOpen() throws Exception {
        for (int i = 0; i < 4; i++) {
            saveLocation("L" + i, i, i, forecast("UTC", NOON, 60, 2 + i, 3));
        }
        start();
        assertEquals(3, rv(R.id.rv_address).getAdapter().getItemCount());
        assertEquals(3, hours());
        click(R.id.lnl_more);
        assertEquals(4, rv(R.id.rv_address).getAdapter().getItemCount());
        assertEquals("Less", ((TextView) a.findViewById(R.id.tv_more)).getText());
        idle();
        tap(rv(R.id.rv_address), 3);
        assertEquals(6, hours());
        click(R.id.lnl_more);
        assertEquals(3, rv(R.id.rv_address).getAdapter().getItemCount());
        click(R.id.lnl_home);
        assertEquals(3, hours());
    }

    public static class Icons {
        public IconWarningAction last;

        @Subscribe
        public void on(IconWarningEvent event) {
            last = event.action;
        }
    }

    private static final int[] TOGGLES = {R.id.tg_notifi_ongoing, R.id.tg_daily_notification,
            R.id.tg_dark_background, R.id.tg_lock_screen, R.id.tg_daily_weather_news};

    @Test
    public void togglesStoredAndShownAfterRestart() {
        start();
        assertFalse(a.findViewById(R.id.tg_daily_notification).isEnabled());
        for (int id : TOGGLES) {
            click(id);
        }
        assertTrue(a.findViewById(R.id.tg_daily_notification).isEnabled());
        AppSettings s = AppSettings.getInstance();
        assertTrue(s.isOngoingNotificationEnabled() && s.isDailyNotificationEnabled() && s.isDarkBackground()
                && s.isLockScreenEnabled() && s.isDailyWeatherNews());
        start();
        for (int id : TOGGLES) {
            assertTrue(((CompoundButton) a.findViewById(id)).isChecked());
        }
        assertTrue(a.findViewById(R.id.tg_daily_notification).isEnabled());
        click(R.id.tg_notifi_ongoing);
        assertFalse(a.findViewById(R.id.tg_daily_notification).isEnabled());
        assertFalse(s.isOngoingNotificationEnabled());
    }

    @Test
    public void autoStartWarningFollowsMakerAndChoice() {
        Icons icons = new Icons();
        EventBus.getDefault().register(icons);
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName screen = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        start();
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(screen);
        View row = a.findViewById(R.id.rl_auto_start_manager);
        click(R.id.tg_lock_screen);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(IconWarningAction.HIDE_ICON_WARNING, icons.last);
        click(R.id.iv_auto_start_info);
        assertEquals(a.getString(R.string.lbl_enable_auto_start_content),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        click(R.id.rl_auto_start_manager);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(screen, shadowOf(a).getNextStartedActivity().getComponent());
        assertEquals(View.GONE, row.getVisibility());
        click(R.id.tg_lock_screen);
        click(R.id.tg_lock_screen);
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(IconWarningAction.SHOW_ICON_WARNING, icons.last);
        ShadowBuild.setManufacturer("Google");
        start();
        assertEquals(View.GONE, a.findViewById(R.id.rl_auto_start_manager).getVisibility());
        assertEquals(IconWarningAction.HIDE_ICON_WARNING, icons.last);
        EventBus.getDefault().unregister(icons);
    }

    private String next() {
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return (inner != null ? intent.getAction() + " " + inner.getAction() + " " + inner.getData() : intent.getData() + "")
                + " " + (intent.getComponent() == null ? "" : intent.getComponent().getShortClassName());
    }

    private static void wait(int ms) {
        shadowOf(getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void menuRowsStartTheirScreens() throws Exception {
        long id = saveLocation("Hanoi", 21, 105, forecast("UTC", NOON, 68, 2, 3)).getId();
        start();
        MainConfig.rated = false;
        int[] rows = {R.id.lnl_share, R.id.lnl_rate, R.id.lnl_report_problem, R.id.lnl_more_app,
                R.id.lnl_get_full_version, R.id.lnl_weather_widgets};
        String[] started = {"android.intent.action.CHOOSER android.intent.action.SEND null ",
                "market://details?id=com.theweather.channel.radar.storm ",
                "android.intent.action.CHOOSER android.intent.action.SENDTO mailto: ",
                "market://search?q=pub:Garbelix ", "market://details?id=com.theweather.channel.radar.storm.pro ",
                "null com.garbelix.weatherradarmaps.ui.widget_guide.AppWidgetsGuideActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(started[i], next());
            assertEquals(i > 0, MainConfig.rated);
        }
        MainConfig.rated = false;
        click(R.id.lnl_location);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(113, r.requestCode & 0xffff);
        assertEquals(ManagerLocationsActivity.class.getName(), r.intent.getComponent().getClassName());
        click(R.id.lnl_unit_settings);
        assertNull(ShadowDialog.getLatestDialog());
        wait(500);
        assertEquals(2, dialogList().getAdapter().getItemCount());
        click(R.id.lnl_languages_settings);
        assertEquals(5, dialogList().getAdapter().getItemCount());
        click(R.id.rll_weather_radar);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        wait(300);
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(888, r.requestCode & 0xffff);
        assertEquals(RadarActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(id, r.intent.getLongExtra("ADDRESS_ID", 0));
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.rll_weather_radar);
        wait(300);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void locationsScreenAddsSearchedPlaceAndReturnsIt() throws Exception {
        saveLocation("Hanoi", 21, 105, forecast("UTC", NOON, 68, 2, 3));
        start();
        click(R.id.lnl_location);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Activity m = Robolectric.buildActivity(ManagerLocationsActivity.class, request.intent).setup().get();
        RecyclerView saved = m.findViewById(R.id.rv_locations);
        EditText name = m.findViewById(R.id.et_location_name);
        m.findViewById(R.id.btn_search).performClick();
        assertNull(ShadowToast.getLatestToast());
        name.setText("Nowhere");
        m.findViewById(R.id.btn_search).performClick();
        assertEquals("No place found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        android.location.Address place = new android.location.Address(Locale.US);
        place.setAddressLine(0, "Paris");
        place.setLatitude(48.85);
        place.setLongitude(2.35);
        Field geocoder = ManagerLocationsActivity.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(m)).setFromLocation(Collections.singletonList(place));
        name.setText("Paris");
        try (ForecastServer server = new ForecastServer()) {
            server.body = forecast("UTC", NOON, 50, 6, 3).toString();
            m.findViewById(R.id.btn_search).performClick();
            idle();
            tap(dialogList(), 0);
            idleUntil(() -> WeatherSdk.getInstance().getDataManager().getWeatherEntity(2, 0) != null);
            assertTrue(server.requests.get(0).startsWith("/forecast/48.85,2.35"));
        }
        assertEquals(2, saved.getAdapter().getItemCount());
        tap(saved, 1);
        assertTrue(m.isFinishing());
        shadowOf(a).receiveResult(request.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        idle();
        assertEquals(2, rv(R.id.rv_address).getAdapter().getItemCount());
        assertEquals(7, hours());
    }

    @Test
    public void unitsAndLanguageChangeTheTabs() throws Exception {
        saveLocation("Hanoi", 21, 105, forecast("UTC", NOON, 68, 2, 3));
        start();
        assertEquals("73°", daily(R.id.tv_max_temperature));
        click(R.id.lnl_unit_settings);
        wait(500);
        tap(dialogList(), 0);
        tap(dialogList(), 1);
        assertFalse(AppSettings.getInstance().isFahrenheit());
        assertEquals("23°", daily(R.id.tv_max_temperature));
        click(R.id.lnl_unit_settings);
        wait(500);
        tap(dialogList(), 1);
        tap(dialogList(), 1);
        RecyclerView hourly = tab((MainActivity) a, HourlyFragment.class).findViewById(R.id.rvHour);
        assertEquals("12:00", ((TextView) hourly.getChildAt(1).findViewById(R.id.tv_time)).getText());
        click(R.id.lnl_languages_settings);
        tap(dialogList(), 3);
        assertEquals("fr", AppSettings.getInstance().getLanguage());
        assertEquals("fr", a.getResources().getConfiguration().locale.getLanguage());
        assertTrue(daily(R.id.tv_day), daily(R.id.tv_day).startsWith("mercredi"));
    }
}
