/*
 * Applies the language stored in AppSettings. An empty value changes nothing; otherwise the
 * default Locale and the configuration of both the given and the application resources are
 * switched.
 */
package com.garbelix.weatherradarmaps.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.garbelix.weatherradarmaps.data.AppSettings;

import java.util.Locale;

public class LocaleUtils {

    /** Makes the stored language (if one was chosen) the app's locale. */
    public static void applyLanguage(Context context) {
        String language = AppSettings.getInstance().getLanguage();
        if (language.isEmpty()) {
            return;
        }
        Locale locale = new Locale(language);
        // The default Locale also drives the SimpleDateFormat calls in AppUtils and TimeFormatter,
        // so weekday names follow the chosen language.
        Locale.setDefault(locale);
        // Both resource objects are updated so that strings loaded through the application context
        // match the activity's.
        for (Resources resources : new Resources[]{context.getResources(),
                context.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
