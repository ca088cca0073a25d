/*
 * Two parallel arrays map each overlay key to its title string. Every lookup goes through indexOf,
 * which sends an unknown or null type to index 0, so callers get the default radar overlay instead
 * of an error. getUrlParams adds the unit for the temperature overlay, and applyRadarType switches
 * the overlay in a page already loaded into the WebView.
 */
package com.garbelix.weatherradarmaps.utils.radar;

import android.content.Context;
import android.webkit.WebView;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.models.radar.RadarType;
import com.theweather.channel.radar.storm.R;

import java.util.ArrayList;
import java.util.List;

/** The radar page's overlay types: their titles, keys in the page, URL parameters and script. */
public class RadarUtils {
    /**
     * Equals TYPES[0], the entry that indexOf falls back to.
     */
    public static final String DEFAULT_RADAR_TYPE = "radar";
    /** When set, the radar tab presses its reload button once after the first centring. */
    public static boolean needReload = false;

    /**
     * TYPES and TITLES must keep the same length and order, because getRadarTypes and
     * getRadarTitle pair them by index.
     */
    private static final String[] TYPES = {"radar", "rain", "wind", "temp", "clouds"};
    private static final int[] TITLES = {R.string.radar_type_radar, R.string.radar_type_rain,
            R.string.radar_type_wind, R.string.radar_type_temp, R.string.radar_type_clouds};

    /**
     * Because the constant's equals is called, a null type simply matches nothing and gives 0.
     */
    private static int indexOf(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        return 0;
    }

    public static List<RadarType> getRadarTypes(Context context) {
        List<RadarType> types = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            types.add(new RadarType(context.getString(TITLES[i]), TYPES[i]));
        }
        return types;
    }

    public static String getRadarTitle(Context context, String type) {
        return context.getString(TITLES[indexOf(type)]);
    }

    /** The key of the type in the page; an unknown type gives the default one. */
    public static String getOverlay(String type) {
        return TYPES[indexOf(type)];
    }

    /** The temperature overlay follows the app's unit; the others need no parameter. */
    public static String getUrlParams(Context context, String type) {
        // Checks the normalised key, so an unknown type never gets the parameter.
        if (!"temp".equals(getOverlay(type))) {
            return "";
        }
        // Starts with &, so it appends to a URL that already has a query.
        return "&metricTemp=" + (AppSettings.getInstance().isFahrenheit() ? "F" : "C");
    }

    public static void applyRadarType(Context context, WebView webView, String type) {
        if (webView != null) {
            // A javascript: URL runs in the current page, which must already define W.overlays.
            // Only one of the TYPES keys reaches the script, since getOverlay maps anything else
            // to radar.
            webView.loadUrl("javascript:W.overlays.set('" + getOverlay(type) + "')");
        }
    }
}
