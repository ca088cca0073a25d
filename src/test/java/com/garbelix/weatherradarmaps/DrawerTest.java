/*
 * Robolectric tests of MainActivity's drawer. Each test stores locations and forecasts through
 * TestSupport, starts the activity, clicks drawer views, then checks lists, toggles, started
 * intents, toasts and settings. The helpers drain the main looper after each click or tap, so
 * posted work finishes before the asserts. Dialogs are reached as the latest shown MaterialDialog.
 */
package com.garbelix.weatherradarmaps;

import static android.view.View.*;
import static com.garbelix.weatherradarmaps.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.location.*;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.afollestad.materialdialogs.*;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.home.main.*;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.HourlyFragment;
import com.garbelix.weatherradarmaps.ui.locations.manager.ManagerLocationsActivity;
import com.jndwork.weathersdk.WeatherSdk;
import com.theweather.channel.radar.storm.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
  private MainActivity a;

  private void start() {
    // setupActivity drives the activity to resumed. Calling start again builds a new activity,
    // which is how the tests check that state survived.
    a = Robolectric.setupActivity(MainActivity.class);
    idle(0);
  }

  private static void idle(int ms) {
    // Runs the main-looper tasks due within ms, moving the clock that far.
    ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
  }

  private <T extends View> T v(int id) {
    return a.findViewById(id);
  }

  private void click(int id) {
    v(id).performClick();
    idle(0);
  }

  private static void tap(RecyclerView list, int position) {
    // Needs the row laid out; an unbound position gives a null holder and throws.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    idle(0);
  }

  private static void pick(int position) {
    tap(dialog().getRecyclerView(), position);
  }

  private static MaterialDialog dialog() {
    return (MaterialDialog) ShadowDialog.getLatestDialog();
  }

  private static int count(View list) {
    return ((RecyclerView) list).getAdapter().getItemCount();
  }

  private static String text(View list, int row, int id) {
    // row is a child index among the laid-out views, not an adapter position; the empty-string
    // prefix turns the CharSequence into a String.
    return "" + ((TextView) ((ViewGroup) list).getChildAt(row).findViewById(id)).getText();
  }

  private void warning(int row, int icon) {
    // Both visibilities go into one string, so a failure shows the row and the icon together.
    assertEquals(row + " " + icon, v(R.id.rl_auto_start_manager).getVisibility() + " "
        + v(R.id.iv_warning_auto_start_manager).getVisibility());
  }

  @Test
  public void locationsCollapseExpandAndOpen() throws Exception {
    for (int i = 0; i < 4; i++) {
      // The daily counts expected below follow the last forecast argument, 1 + i.
      saveLocation("L" + i, i, i, forecast("UTC", NOON, 60, 2, 1 + i));
    }
    start();
    // The collapsed list shows three of the four locations; the more row expands it and its label
    // becomes Less.
    assertEquals(3, count(v(R.id.rv_address)));
    click(R.id.lnl_more);
    assertEquals(4, count(v(R.id.rv_address)));
    assertEquals("Less", ((TextView) v(R.id.tv_more)).getText());
    // Opening the fourth location shows its four days; home returns to the first location, which
    // has one.
    tap(v(R.id.rv_address), 3);
    assertEquals(4, count(v(R.id.rv_daily)));
    click(R.id.lnl_more);
    assertEquals(3, count(v(R.id.rv_address)));
    click(R.id.lnl_home);
    assertEquals(1, count(v(R.id.rv_daily)));
  }

  @Test
  public void togglesStoredAndAutoStartWarning() {
    int[] toggles = {R.id.tg_notifi_ongoing, R.id.tg_daily_notification, R.id.tg_dark_background,
        R.id.tg_lock_screen, R.id.tg_daily_weather_news};
    // A maker from AutoStartHelper's table, with its screen registered so that it resolves.
    ShadowBuild.setManufacturer("Asus");
    ComponentName screen = new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity");
    start();
    shadowOf(a.getPackageManager()).addActivityIfNotPresent(screen);
    // The warning stays hidden until all five toggles are on; then the row and the icon show, and
    // they stay after a restart.
    warning(GONE, GONE);
    for (int id : toggles) {
      click(id);
    }
    warning(VISIBLE, VISIBLE);
    start();
    warning(VISIBLE, VISIBLE);
    // The info icon and the row both open the auto-start dialog. Its positive button starts the
    // maker's screen and stores the flag, which hides the warning even after lock screen is
    // toggled off and on.
    click(R.id.iv_auto_start_info);
    assertEquals(a.getString(R.string.lbl_enable_auto_start_content), "" + dialog().getContentView().getText());
    click(R.id.rl_auto_start_manager);
    dialog().getActionButton(DialogAction.POSITIVE).performClick();
    assertEquals(screen, shadowOf(a).getNextStartedActivity().getComponent());
    warning(GONE, GONE);
    click(R.id.tg_lock_screen);
    click(R.id.tg_lock_screen);
    warning(GONE, GONE);
    // A maker missing from the table never shows the warning, while the toggles keep their stored
    // state.
    ShadowBuild.setManufacturer("Google");
    start();
    warning(GONE, GONE);
    for (int id : toggles) {
      assertTrue(((CompoundButton) v(id)).isChecked());
    }
    // Turning off the ongoing notification disables the daily notification toggle.
    assertTrue(v(R.id.tg_daily_notification).isEnabled());
    click(R.id.tg_notifi_ongoing);
    assertFalse(v(R.id.tg_daily_notification).isEnabled());
  }

  @Test
  public void menuRowsStartTheirScreens() throws Exception {
    saveLocation("Hanoi", 21, 105, forecast("UTC", NOON, 68, 2, 3));
    start();
    // Reset so that the rate row's effect can be checked afterwards.
    MainConfig.rated = false;
    String p = "market://details?id=" + a.getPackageName();
    int[] rows = {R.id.lnl_share, R.id.lnl_rate, R.id.lnl_report_problem, R.id.lnl_more_app,
        R.id.lnl_get_full_version, R.id.lnl_weather_widgets, R.id.lnl_location, R.id.rll_weather_radar};
    // Expected substrings of each started intent's URI plus its request code. p + " " means the
    // rate URI ends right after the app's package, and p + ".pro " is the full version's package.
    String[] started = {"Share", p + " ", "Report", "pub:Garbelix", p + ".pro ",
        "AppWidgetsGuideActivity", "ManagerLocationsActivity;end 113", "RadarActivity;l.ADDRESS_ID=1;end 888"};
    for (int i = 0; i < rows.length; i++) {
      click(rows[i]);
      idle(300);
      ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
      // The support library puts a fragment index in the upper 16 bits of requests made from
      // fragments, so only the low 16 bits are compared.
      String intent = r.intent.toUri(0) + " " + (r.requestCode & 0xffff);
      assertTrue(intent, intent.contains(started[i]));
    }
    assertTrue(MainConfig.rated);
    MainConfig.rated = false;
    // With no active network, the radar row must show the No network connection toast.
    shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    click(R.id.rll_weather_radar);
    assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void locationsScreenAddsPlaceAndReturnsIt() throws Exception {
    saveLocation("Hanoi", 21, 105, forecast("UTC", NOON, 68, 2, 3));
    start();
    click(R.id.lnl_location);
    ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
    // Builds the manager screen from the same intent that MainActivity sent.
    Activity m = Robolectric.buildActivity(ManagerLocationsActivity.class, request.intent).setup().get();
    EditText name = m.findViewById(R.id.et_location_name);
    View search = m.findViewById(R.id.btn_search);
    // An empty name gives no toast.
    search.performClick();
    assertNull(ShadowToast.getLatestToast());
    name.setText("Nowhere");
    search.performClick();
    assertEquals("No place found", ShadowToast.getTextOfLatestToast());
    // Reading the activity's private geocoder field lets the test set errors and results on its
    // shadow.
    ShadowGeocoder geocoder = shadowOf(ReflectionHelpers.<Geocoder>getField(m, "geocoder"));
    // A geocoder error gives the same toast as no match and opens no dialog.
    geocoder.setErrorMessage("Service not Available");
    ShadowToast.reset();
    search.performClick();
    assertEquals("No place found", ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());
    geocoder.setErrorMessage(null);
    Address place = new Address(Locale.US);
    place.setAddressLine(0, "Paris");
    place.setLatitude(48.85);
    place.setLongitude(2.35);
    geocoder.setFromLocation(Collections.singletonList(place));
    name.setText("Paris");
    // The local server answers the forecast request with a body whose last argument is 5. pick(0)
    // chooses the single place from the result dialog, and the test then waits until the SDK holds
    // data for key (2, 0).
    try (ForecastServer server = new ForecastServer()) {
      server.body = forecast("UTC", NOON, 50, 2, 5).toString();
      search.performClick();
      idle(0);
      pick(0);
      idleUntil(() -> WeatherSdk.getInstance().getDataManager().getWeatherEntity(2, 0) != null);
    }
    tap(m.findViewById(R.id.rv_locations), 1);
    // Passes the manager's result to MainActivity as if the manager had finished; the test then
    // expects two locations and the new one's five days.
    shadowOf(a).receiveResult(request.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
    idle(0);
    assertEquals(2, count(v(R.id.rv_address)));
    assertEquals(5, count(v(R.id.rv_daily)));
  }

  @Test
  public void unitsAndLanguageChangeTheTabs() throws Exception {
    saveLocation("Hanoi", 21, 105, forecast("UTC", NOON, 68, 2, 3));
    start();
    // Shown in Fahrenheit first. After the unit picks below, the same 73 F gives (73 - 32) * 5 / 9
    // = 22.78, shown as 23°.
    assertEquals("73°", text(v(R.id.rv_daily), 0, R.id.tv_max_temperature));
    // Each round opens the unit dialog, picks row i in the first list and then row 1 in the next.
    for (int i = 0; i < 2; i++) {
      click(R.id.lnl_unit_settings);
      idle(500);
      pick(i);
      pick(1);
    }
    assertEquals("23°", text(v(R.id.rv_daily), 0, R.id.tv_max_temperature));
    // The Hourly tab's second row now shows 24-hour time.
    assertEquals("12:00", text(tab(a, HourlyFragment.class).findViewById(R.id.rvHour), 1, R.id.tv_time));
    click(R.id.lnl_languages_settings);
    // Row 3 selects fr, which changes the stored code, the resources' locale and the weekday names
    // together.
    pick(3);
    assertEquals("fr", AppSettings.getInstance().getLanguage());
    assertEquals("fr", "" + a.getResources().getConfiguration().locale);
    assertTrue(text(v(R.id.rv_daily), 0, R.id.tv_day).startsWith("mercredi"));
  }
}
