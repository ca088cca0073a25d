/*
 * Lists the stored addresses and lets the user add one by name. A tap on a listed address returns
 * its id to the caller under ADDRESS_ID and closes the screen. The search button geocodes the
 * trimmed text to at most five places, on a background thread or through the asynchronous Geocoder
 * API. showPlaces then offers the results in a dialog. The picked place is stored through
 * DataManager, added to the list, and a weather request is sent for it.
 */
package com.garbelix.weatherradarmaps.ui.locations.manager;

import android.content.Intent;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.NetworkUtils;
import com.garbelix.weatherradarmaps.ui.dialog.ItemAddressAdapter;
import com.garbelix.weatherradarmaps.ui.home.navigation.adapter.NavAddressAdapter;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.data.DataManager;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.network.callback.WeatherCallback;
import com.jndwork.weathersdk.network.request.WeatherRequest;
import com.theweather.channel.radar.storm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved locations: a tap returns the location's ADDRESS_ID; a place found by name is added
 * and its weather fetched.
 */
public class ManagerLocationsActivity extends AppCompatActivity {
    /**
     * Read from the WeatherSdk singleton when the activity object is created, so the SDK must be
     * initialized before this screen starts.
     */
    private final DataManager dataManager = WeatherSdk.getInstance().getDataManager();
    private NavAddressAdapter adapter;
    private Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_locations);
        geocoder = new Geocoder(this);
        adapter = new NavAddressAdapter(this, new ArrayList<>(), (view, position) -> {
            // The position indexes the adapter's current addresses, which include any added by a
            // search after the screen opened.
            setResult(RESULT_OK, new Intent().putExtra("ADDRESS_ID", adapter.getAddresses().get(position).getId()));
            finish();
        });
        RecyclerView rvLocations = findViewById(R.id.rv_locations);
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(adapter);
        adapter.updateAddresses(dataManager.getAddresses());
        EditText etName = findViewById(R.id.et_location_name);
        findViewById(R.id.btn_search).setOnClickListener(v -> search(etName.getText().toString().trim()));
    }

    private void search(String name) {
        if (name.isEmpty()) {
            return;
        }
        // From API 33 the listener form is used. Its callbacks are not promised on the main
        // thread, so both hand over to runOnUiThread before touching views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(name, 5, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<android.location.Address> found) {
                    runOnUiThread(() -> showPlaces(found));
                }

                @Override
                public void onError(String errorMessage) {
                    // An error is treated like an empty result, so the user sees the same no-place
                    // message.
                    runOnUiThread(() -> showPlaces(null));
                }
            });
            return;
        }
        // Older versions only have the blocking call, which may do network work, so it runs on a
        // new thread. Any exception leaves found null.
        new Thread(() -> {
            List<android.location.Address> found = null;
            try {
                found = geocoder.getFromLocationName(name, 5);
            } catch (Exception e) {
                // shown as nothing found
            }
            // Copied into an effectively final local so the lambda can capture it.
            List<android.location.Address> places = found;
            runOnUiThread(() -> showPlaces(places));
        }).start();
    }

    /** The places found, in a list; the one picked is saved and its weather fetched. */
    private void showPlaces(List<android.location.Address> places) {
        if (places == null || places.isEmpty()) {
            NetworkUtils.showToast(this, getString(R.string.msg_no_place_found));
            return;
        }
        List<String> names = new ArrayList<>();
        for (android.location.Address place : places) {
            // A place is labelled with its first address line, falling back to its feature name.
            // This label becomes the saved address's name.
            names.add(place.getAddressLine(0) != null ? place.getAddressLine(0) : place.getFeatureName());
        }
        ItemAddressAdapter itemAdapter = new ItemAddressAdapter(this, names, (dialog, view, which, text) -> {
            // which indexes places directly, since names was built in the same order.
            android.location.Address place = places.get(which);
            // addAddress returns the stored address, whose id ties both the list entry and the
            // weather request to it.
            Address address = dataManager.addAddress(new Address(text.toString(), place.getLatitude(), place.getLongitude()));
            adapter.addAddress(address);
            new WeatherRequest(this, new WeatherCallback() {
                @Override
                public void onSuccess(String uuidResult, long addressId) {
                }

                @Override
                public void onFailure(String error, long addressId) {
                }
            }).requestWeather(place.getLatitude(), place.getLongitude(), address.getId());
        });
        MaterialDialog dialog = new MaterialDialog.Builder(this).title(R.string.lbl_locations)
                .adapter(itemAdapter, new LinearLayoutManager(this)).build();
        itemAdapter.setDialog(dialog);
        dialog.show();
    }
}
