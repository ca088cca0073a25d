/*
 * Part of the weather SDK replacement (see WeatherSdk): EventBus event about the app's state.
 */
package com.jndwork.weathersdk.events;

public class WeatherEvent {
    public final WeatherEventType type;

    public WeatherEvent(WeatherEventType type) {
        this.type = type;
    }
}
