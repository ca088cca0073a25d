/*
 * Static helpers called from the screens. The format methods read the unit choice from AppSettings
 * on every call, so a changed setting shows on the next redraw. The name and icon lookups index
 * string arrays and drawable tables by computed positions. The store, widget and service helpers
 * go through platform managers. The only state touched is MainConfig.rated, which openRatePage
 * sets.
 */
package com.garbelix.weatherradarmaps.utils;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.home.main.MainConfig;
import com.theweather.channel.radar.storm.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting of weather values and small app actions. Weather values arrive in US units
 * (Fahrenheit, mph, inches, millibars); with Celsius chosen they are shown in metric units.
 */
public class AppUtils {

    public static double fahrenheitToCelsius(double fahrenheit) {
        // 68 F gives 36 * 5 / 9 = 20, and 32 F gives 0.
        return (fahrenheit - 32) * 5 / 9;
    }

    /** A temperature in the chosen unit, rounded, with a degree sign: 68 F shows as "20°" in Celsius. */
    public static String formatTemperature(double fahrenheit) {
        double value = AppSettings.getInstance().isFahrenheit() ? fahrenheit : fahrenheitToCelsius(fahrenheit);
        // 31 F becomes -0.56 C, which Math.round turns into -1°.
        return Math.round(value) + "°";
    }

    public static String formatPrecipProbability(double probability) {
        // probability is a 0..1 fraction, so 0.35 gives 35%.
        return Math.round(probability * 100) + "%";
    }

    public static String formatPrecipIntensity(Context context, double inches, DecimalFormat format) {
        if (AppSettings.getInstance().isFahrenheit()) {
            return format.format(inches) + " in";
        }
        // Uses 25.4 mm to the inch, so 0.1 in gives 2.54 before the caller's DecimalFormat rounds
        // it.
        return format.format(inches * 25.4) + " mm";
    }

    public static String formatPressure(Context context, double millibars) {
        if (AppSettings.getInstance().isFahrenheit()) {
            // Uses 0.02953 inHg per millibar, so 1013.25 mb gives 29.92 inHg, always with two
            // decimals.
            return new DecimalFormat("#0.00").format(millibars * 0.02953) + " inHg";
        }
        // Metric keeps the number, since 1 hPa equals 1 mb: 1013.25 shows as 1013 hPa.
        return Math.round(millibars) + " hPa";
    }

    public static String formatWindSpeed(Context context, double mph) {
        if (AppSettings.getInstance().isFahrenheit()) {
            return Math.round(mph) + " mph";
        }
        // Uses 1.609344 km per mile, so 10 mph gives 16.09, shown as 16 km/h.
        return Math.round(mph * 1.609344) + " km/h";
    }

    public static String getSummaryText(String summary, Context context) {
        // null becomes an empty string, and any other summary is returned unchanged.
        return summary == null ? "" : summary;
    }

    public static String getPrecipTypeText(Context context, String precipType) {
        // null or empty gives an empty string. Otherwise only the first letter is upper-cased in
        // the default locale, so rain becomes Rain.
        if (TextUtils.isEmpty(precipType)) {
            return "";
        }
        return precipType.substring(0, 1).toUpperCase(Locale.getDefault()) + precipType.substring(1);
    }

    public static String getUvIndexLevel(Context context, double uvIndex) {
        String[] levels = context.getResources().getStringArray(R.array.uv_index_levels);
        // The bands are: below 3 gives 0, 3 to under 6 gives 1, under 8 gives 2, under 11 gives 3,
        // and 11 and above gives 4. The array needs at least five entries; 7.5 picks entry 2.
        int level = uvIndex < 3 ? 0 : uvIndex < 6 ? 1 : uvIndex < 8 ? 2 : uvIndex < 11 ? 3 : 4;
        return levels[level];
    }

    /** The compass point (of 16) the wind blows from. */
    public static String getWindDirection(double bearing, Context context) {
        String[] directions = context.getResources().getStringArray(R.array.wind_directions);
        // The bearing is first normalised into 0..360 so negative bearings work. For -10, the
        // value becomes 350; 350 / 22.5 = 15.56 rounds to 16, and % 16 wraps it to the first
        // entry. A bearing of 90 gives entry 4.
        return directions[(int) Math.round(((bearing % 360) + 360) % 360 / 22.5) % 16];
    }

    public static String getMoonPhaseName(double moonPhase, Context context) {
        // Shares moonPhaseIndex with getMoonPhaseIcon, so the moon_phases array must list eight
        // names in the same order as the icon table.
        return context.getResources().getStringArray(R.array.moon_phases)[moonPhaseIndex(moonPhase)];
    }

    public static int getMoonPhaseIcon(double moonPhase) {
        int[] icons = {R.drawable.ic_moon_new, R.drawable.ic_moon_waxing_crescent,
                R.drawable.ic_moon_first_quarter, R.drawable.ic_moon_waxing_gibbous,
                R.drawable.ic_moon_full, R.drawable.ic_moon_waning_gibbous,
                R.drawable.ic_moon_last_quarter, R.drawable.ic_moon_waning_crescent};
        return icons[moonPhaseIndex(moonPhase)];
    }

    /** Dark Sky's moon phase runs from 0 (new) over 0.5 (full) to 1 (new again). */
    private static int moonPhaseIndex(double moonPhase) {
        // Eight sectors centred on the main phases. 0.5 gives 4 (full), 0.3 gives round(2.4) = 2,
        // and 0.97 gives round(7.76) = 8, which % 8 wraps back to 0 (new).
        return (int) Math.round(moonPhase * 8) % 8;
    }

    /** The drawable of a Dark Sky icon name; an unknown name is guessed from the summary. */
    public static int getWeatherIcon(String icon, String summary) {
        // A switch on a null String throws, so null is mapped to an empty string first, which
        // falls to default.
        String key = TextUtils.isEmpty(icon) ? "" : icon;
        switch (key) {
            case "clear-day":
                return R.drawable.ic_clear_day;
            case "clear-night":
                return R.drawable.ic_clear_night;
            case "rain":
                return R.drawable.ic_rain;
            case "snow":
                return R.drawable.ic_snow;
            case "sleet":
                return R.drawable.ic_sleet;
            case "wind":
                return R.drawable.ic_wind;
            case "fog":
                return R.drawable.ic_fog;
            case "partly-cloudy-day":
                return R.drawable.ic_partly_cloudy_day;
            case "partly-cloudy-night":
                return R.drawable.ic_partly_cloudy_night;
            default:
                break;
        }
        // The tests run in this order, so a summary that mentions both rain and snow gets the rain
        // icon; a summary that matches nothing gets the cloudy icon.
        String text = summary == null ? "" : summary.toLowerCase(Locale.US);
        if (text.contains("rain") || text.contains("drizzle")) {
            return R.drawable.ic_rain;
        } else if (text.contains("snow")) {
            return R.drawable.ic_snow;
        } else if (text.contains("clear") || text.contains("sunny")) {
            return R.drawable.ic_clear_day;
        }
        return R.drawable.ic_cloudy_max;
    }

    /** The offset in whole hours of a time zone from UTC, now. */
    public static int getTimeZoneOffset(String timeZone) {
        // Integer division drops part hours, so an offset of 19800000 ms (+5:30) gives 5. An
        // unknown ID falls back to GMT and gives 0. Any daylight saving in force at this moment is
        // included.
        return TimeZone.getTimeZone(timeZone).getOffset(System.currentTimeMillis()) / 3600000;
    }

    /** A day (time in seconds) as weekday and date in the given time zone. */
    public static String formatDayDate(long time, String timeZone, Context context) {
        // The weekday name and the date use the default Locale, which LocaleUtils.applyLanguage
        // may have switched.
        SimpleDateFormat format = new SimpleDateFormat("EEEE, "
                + AppSettings.getInstance().getDateFormat("MM/dd/yyyy"), Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        // time is in seconds; multiplying by 1000L keeps the product a long.
        return format.format(new Date(time * 1000L));
    }

    /** A date (millis) in the device's time zone. */
    public static String formatDate(Context context, long millis) {
        return new SimpleDateFormat(AppSettings.getInstance().getDateFormat("MM/dd/yyyy"),
                Locale.getDefault()).format(new Date(millis));
    }

    /** Whether one of the app's background services runs now. */
    public static boolean isBackgroundRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only package names are compared, so any running service of this app counts;
        // Integer.MAX_VALUE asks for the whole list.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasText(TextView textView) {
        return textView != null && !TextUtils.isEmpty(textView.getText());
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Opens the app's store page; the user counts as having rated from then on. */
    public static void openRatePage(Context context) {
        // Set before any activity starts, so it is true even if starting the page throws.
        MainConfig.rated = true;
        openStore(context, "details?id=" + context.getPackageName());
    }

    /** Opens a Play Store page ("details?id=..."), in the browser when there is no store app. */
    public static void openStore(Context context, String page) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + page)));
        }
    }

    /** Asks the app's widget providers to draw their widgets again. */
    public static void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // getInstalledProviders lists the providers of every installed app, so those of other
            // packages are skipped.
            if (!context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            // The explicit component sends the broadcast only to this provider, and the ids extra
            // carries all of its placed widgets, which its onUpdate receives.
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider));
            context.sendBroadcast(intent);
        }
    }
}
