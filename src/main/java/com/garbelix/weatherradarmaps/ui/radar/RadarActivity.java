/*
 * Hosts the radar fragment and the navigation drawer, and shows the address whose id arrives as
 * ADDRESS_ID, both at start and on a new intent. showRadar also sets that id as the result and
 * closes the drawer.
 */
package com.garbelix.weatherradarmaps.ui.radar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.garbelix.weatherradarmaps.ui.home.navigation.NavigationDrawerFragment;
import com.garbelix.weatherradarmaps.ui.home.tabRadar.TabRadarFragment;
import com.jndwork.weathersdk.WeatherSdk;
import com.theweather.channel.radar.storm.R;

/**
 * The radar of the ADDRESS_ID location, with the drawer beside it; a location picked there is
 * shown, and its id goes back to the caller.
 */
public class RadarActivity extends AppCompatActivity {
    private TabRadarFragment radarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);
        radarFragment = (TabRadarFragment) getSupportFragmentManager().findFragmentById(R.id.fr_radar);
        // On recreation the fragment manager has already restored both fragments, so they are
        // added only the first time. commitNow attaches them before onCreate returns.
        if (radarFragment == null) {
            radarFragment = new TabRadarFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fr_radar, radarFragment)
                    .replace(R.id.navigation_drawer, new NavigationDrawerFragment()).commitNow();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The fragment's view (and presenter) exists from here on.
        super.onPostCreate(savedInstanceState);
        // A missing extra reads as 0.
        showRadar(getIntent().getLongExtra("ADDRESS_ID", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showRadar(intent.getLongExtra("ADDRESS_ID", 0));
    }

    /**
     * Needs radarFragment to be set, so it must not run before onCreate.
     */
    public void showRadar(Long addressId) {
        // The caller gets the shown location back however this screen ends.
        setResult(RESULT_OK, new Intent().putExtra("ADDRESS_ID", addressId));
        radarFragment.updateAddress(WeatherSdk.getInstance().getDataManager().getAddressById(addressId));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }
}
