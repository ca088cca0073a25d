/*
 * Checks the radar tab and the full-screen radar activity. It covers the page URL each one loads,
 * the javascript: URLs that re-centre the map when a location is picked, and the picked address
 * returned as a result. It also covers the overlay menu and its network check, reloading after a
 * failed page, and the loading timeout. Two locations are saved so the address lists have two
 * rows. Time is advanced with idleFor so the tab's delayed work runs on a known schedule. url()
 * reads the last URL a web view was asked to load, which captures both page loads and script
 * calls.
 */
package com.garbelix.weatherradarmaps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.garbelix.weatherradarmaps.ui.home.tabRadar.TabRadarFragment;
import com.garbelix.weatherradarmaps.ui.home.tabnow.NowFragment;
import com.garbelix.weatherradarmaps.ui.radar.RadarActivity;
import com.jndwork.weathersdk.models.Address;
import com.theweather.channel.radar.storm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {
    static final String URL = "http://radar.example/en/radar-mobile?lat=";
    /**
     * The tab's first load: the first saved location's coordinates plus the radar overlay.
     */
    static final String PAGE = URL + "21.03&lng=105.85&overlay=radar";
    private Address hanoi;
    private MainActivity main;
    private View tab;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        // Hanoi is saved first and is shown at start; Paris is row 1 of the address lists.
        hanoi = TestSupport.saveLocation("Hanoi", 21.03, 105.85, TestSupport.forecast("UTC", TestSupport.NOON, 60, 2, 2));
        TestSupport.saveLocation("Paris", 48.85, 2.35, TestSupport.forecast("UTC", TestSupport.NOON, 50, 2, 2));
        main = Robolectric.setupActivity(MainActivity.class);
        idle(0);
        tab = TestSupport.tab(main, TabRadarFragment.class);
        web = tab.findViewById(R.id.web_view_radar);
    }

    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(View view) {
        view.performClick();
        idle(0);
    }

    private static void pick(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String url(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void tabAndScreenLoadLocationAndRecentre() {
        assertEquals(PAGE, url(web));
        // Picking another address does not reload the page; the web view is sent a script call
        // that moves the map to the new coordinates.
        pick(main.findViewById(R.id.rv_address), 1);
        assertEquals("javascript:W.maps.setView([48.85,2.35])", url(web));

        click(main.findViewById(R.id.fh_radar_map_now_frg));
        // The radar screen is opened for a result, so the test builds it from the same intent and
        // later hands its result back to main.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, started).setup().get();
        idle(0);
        WebView screen = radar.findViewById(R.id.web_view_radar);
        // The screen starts on the location the tab showed, Paris, not on the first saved one.
        assertEquals(URL + "48.85&lng=2.35&overlay=radar", url(screen));
        pick(radar.findViewById(R.id.rv_address), 0);
        assertEquals("javascript:W.maps.setView([21.03,105.85])", url(screen));
        // Back finishes the screen with the last picked address's id under ADDRESS_ID. Delivering
        // that result to main re-centres the tab's map on Hanoi.
        radar.onBackPressed();
        assertEquals(hanoi.getId(), shadowOf(radar).getResultIntent().getLongExtra("ADDRESS_ID", 0));
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(radar).getResultIntent());
        idle(0);
        assertEquals("javascript:W.maps.setView([21.03,105.85])", url(web));

        // A day opened over the tabs and closed again: the tab's new web view loads the page.
        pick(TestSupport.list(main, NowFragment.class, R.id.rvDay), 1);
        main.onBackPressed();
        idle(0);
        assertEquals(PAGE, url(TestSupport.tab(main, TabRadarFragment.class).findViewById(R.id.web_view_radar)));
    }

    @Test
    public void menuAppliesTypeOnlyWithNetwork() {
        ViewGroup menu = tab.findViewById(R.id.fr_drop_menu_radar);
        click(tab.findViewById(R.id.iv_drop_menu));
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Child 2 of the menu's first group is the wind entry. Choosing it sets the label, sends
        // the overlay script and closes the menu.
        click(((ViewGroup) menu.getChildAt(0)).getChildAt(2));
        assertEquals("Wind", ((TextView) tab.findViewById(R.id.tv_type_radar)).getText().toString());
        assertEquals("javascript:W.overlays.set('wind')", url(web));
        assertEquals(View.GONE, menu.getVisibility());

        // Offline, the menu button shows the network toast and leaves the menu closed.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(tab.findViewById(R.id.iv_drop_menu));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(main.getString(R.string.network_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPageNotCentredReloadLoadsAgain() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, PAGE, null);
        // An error arrives between start and finish. Even after 10 s the last URL is still the
        // page, with no script sent after it.
        client.onReceivedError(web, -2, "x", PAGE);
        client.onPageFinished(web, PAGE);
        idle(10);
        assertEquals(PAGE, url(web));

        // Blanking the URL first shows that the reload button loads the page again.
        web.loadUrl("about:blank");
        click(tab.findViewById(R.id.iv_radar_reload));
        assertEquals(PAGE, url(web));
        client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, PAGE, null);
        client.onPageFinished(web, PAGE);
        // A clean start and finish: within 4 s the tab sends the overlay script for the current
        // type, radar.
        idle(4);
        assertEquals("javascript:W.overlays.set('radar')", url(web));
    }

    @Test
    public void timeoutHidesProgress() {
        shadowOf(web).getWebViewClient().onPageStarted(web, url(web), null);
        View progress = tab.findViewById(R.id.rl_progress);
        // The progress view stays up for 89 s after a page starts and is hidden once 90 s pass
        // without the page finishing.
        idle(89);
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(1);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
