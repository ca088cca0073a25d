/*
 * Part of the weather SDK replacement (see WeatherSdk): the "daily" block of a forecast.
 */
package com.jndwork.weathersdk.models.weather;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Daily {
    private final String summary;
    private final List<DataDay> data = new ArrayList<>();

    public Daily(JSONObject json) {
        summary = json.optString("summary");
        JSONArray array = json.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            data.add(new DataDay(array.optJSONObject(i)));
        }
    }

    public String getSummary() {
        return summary;
    }

    public List<DataDay> getData() {
        return data;
    }
}
