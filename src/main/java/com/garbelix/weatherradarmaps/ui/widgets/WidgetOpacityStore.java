/*
 * Keeps one float in the default shared preferences; getOpacity returns 1 (fully opaque) until
 * setOpacity has stored a value.
 */
package com.garbelix.weatherradarmaps.ui.widgets;

import android.content.Context;
import android.preference.PreferenceManager;

/** The opacity (0..1) of the widgets' background. */
public class WidgetOpacityStore {
    private static final String KEY = "widget_opacity";

    public static float getOpacity(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY, 1f);
    }

    public static void setOpacity(Context context, float opacity) {
        // apply() writes to disk in the background, but getOpacity sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat(KEY, opacity).apply();
    }
}
