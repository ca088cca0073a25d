/*
 * Part of the weather SDK replacement (see WeatherSdk): EventBus event that shows or hides the
 * auto-start warning icon.
 */
package com.jndwork.weathersdk.events;

public class IconWarningEvent {
    public final IconWarningAction action;

    public IconWarningEvent(IconWarningAction action) {
        this.action = action;
    }
}
