/*
 * Part of the weather SDK replacement (see WeatherSdk): kinds of WeatherEvent.
 */
package com.jndwork.weathersdk.events;

public enum WeatherEventType {
    HOME_SCREEN_READY
}
