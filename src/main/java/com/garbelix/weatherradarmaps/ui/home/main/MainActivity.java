package com.garbelix.weatherradarmaps.ui.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new HomeScreen())
                    .commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        handleAddressIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleAddressIntent(intent);
    }

    private void handleAddressIntent(Intent intent) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof HomeScreen && ((HomeScreen) fragment).getNavigationDrawer() != null) {
            ((HomeScreen) fragment).getNavigationDrawer().handleAddressIntent(intent);
        }
    }
}
