/*
 * Part of the weather SDK replacement (see WeatherSdk): saved addresses and the forecast JSON of
 * each, kept in the SDK's SharedPreferences so that they survive a restart.
 */
package com.jndwork.weathersdk.data;

import android.content.SharedPreferences;

import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.WeatherEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
    private static final String KEY_ADDRESSES = "addresses";
    private static final String KEY_NEXT_ID = "next_address_id";

    private final SharedPreferences preferences;

    public DataManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized List<Address> getAddresses() {
        List<Address> addresses = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY_ADDRESSES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Address address = new Address(item.getString("name"), item.getDouble("latitude"),
                        item.getDouble("longitude"));
                address.setId(item.getLong("id"));
                address.setWeatherEntity(getWeatherEntity(address.getId(), 0));
                addresses.add(address);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return addresses;
    }

    public Address getAddressById(long addressId) {
        for (Address address : getAddresses()) {
            if (address.getId() == addressId) {
                return address;
            }
        }
        return null;
    }

    /** Saves a new address (its id is assigned here) and returns it. */
    public synchronized Address addAddress(Address address) {
        long id = preferences.getLong(KEY_NEXT_ID, 1);
        address.setId(id);
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY_ADDRESSES, "[]"));
            array.put(new JSONObject()
                    .put("id", id)
                    .put("name", address.getAddressName())
                    .put("latitude", address.getLatitude())
                    .put("longitude", address.getLongitude()));
            preferences.edit().putString(KEY_ADDRESSES, array.toString()).putLong(KEY_NEXT_ID, id + 1).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return address;
    }

    /** Stores the forecast JSON of an address; dayTime 0 is its current forecast, else that day's hours. */
    public void saveWeather(long addressId, long dayTime, String json) {
        preferences.edit().putString(weatherKey(addressId, dayTime), json).commit();
    }

    /** The stored forecast of an address: dayTime 0 for the current one, else that day's hours. */
    public WeatherEntity getWeatherEntity(long addressId, long dayTime) {
        String json = preferences.getString(weatherKey(addressId, dayTime), null);
        try {
            return json == null ? null : new WeatherEntity(json, dayTime != 0);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String weatherKey(long addressId, long dayTime) {
        return dayTime == 0 ? "weather_" + addressId : "weather_" + addressId + "_" + dayTime;
    }
}
