/*
 * Part of the weather SDK replacement (see WeatherSdk): a saved location and its current forecast.
 */
package com.jndwork.weathersdk.models;

import com.jndwork.weathersdk.models.weather.WeatherEntity;

public class Address {
    private long id;
    private final String addressName;
    private final double latitude;
    private final double longitude;
    private WeatherEntity weatherEntity;

    public Address(String addressName, double latitude, double longitude) {
        this.addressName = addressName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddressName() {
        return addressName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public WeatherEntity getWeatherEntity() {
        return weatherEntity;
    }

    public void setWeatherEntity(WeatherEntity weatherEntity) {
        this.weatherEntity = weatherEntity;
    }
}
