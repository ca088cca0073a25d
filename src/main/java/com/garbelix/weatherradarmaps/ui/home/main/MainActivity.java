/*
 * Holds the HomeScreen fragment and forwards two things to its drawer: address intents, from
 * launch and from onNewIntent, and activity results. Both go through getNavigationDrawer, which
 * returns null unless the container holds a HomeScreen; in that case they are dropped.
 */
package com.garbelix.weatherradarmaps.ui.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.garbelix.weatherradarmaps.ui.home.navigation.NavigationDrawerFragment;
import com.theweather.channel.radar.storm.R;

/**
 * The launcher: shows the HomeScreen in its fragment container. An intent with an ADDRESS_ID
 * extra opens that location.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on restore, where the fragment manager brings back the old HomeScreen; replacing
        // it would lose that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new HomeScreen())
                    .commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onStart, later than the commit made in onCreate.
        handleAddressIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent from now on.
        setIntent(intent);
        handleAddressIntent(intent);
    }

    /** Results of screens that a tab started (the radar from the Now tab's map) go to the drawer. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes with the upper 16 bits clear pass. For example, 5 passes, while 65541
        // (0x10005) shifts to 1 and is skipped.
        if ((requestCode >> 16) == 0 && getNavigationDrawer() != null) {
            getNavigationDrawer().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleAddressIntent(Intent intent) {
        if (getNavigationDrawer() != null) {
            getNavigationDrawer().handleAddressIntent(intent);
        }
    }

    private NavigationDrawerFragment getNavigationDrawer() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment instanceof HomeScreen ? ((HomeScreen) fragment).getNavigationDrawer() : null;
    }
}
