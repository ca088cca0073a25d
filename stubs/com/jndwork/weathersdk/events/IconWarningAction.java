/*
 * Part of the weather SDK replacement (see WeatherSdk): what an IconWarningEvent asks for.
 */
package com.jndwork.weathersdk.events;

public enum IconWarningAction {
    SHOW_ICON_WARNING,
    HIDE_ICON_WARNING
}
