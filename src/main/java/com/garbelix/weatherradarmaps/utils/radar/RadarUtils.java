package com.garbelix.weatherradarmaps.utils.radar;

import android.content.Context;
import android.webkit.WebView;

// SKELETON: to be written (issue 7)
public class RadarUtils {
    public static final String DEFAULT_RADAR_TYPE = "radar";
    public static boolean needReload = false;

    public static String getRadarTitle(Context context, String type) { return type; }
    public static String getOverlay(String type) { return type; }
    public static String getUrlParams(Context context, String type) { return ""; }
    public static void applyRadarType(Context context, WebView webView, String type) { }
}
