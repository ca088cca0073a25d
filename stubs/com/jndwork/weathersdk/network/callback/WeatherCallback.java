/*
 * Part of the weather SDK replacement (see WeatherSdk): the result of a weather request, called
 * on the main thread.
 */
package com.jndwork.weathersdk.network.callback;

public interface WeatherCallback {
    void onSuccess(String uuidResult, long addressId);

    void onFailure(String error, long addressId);
}
