package com.garbelix.weatherradarmaps.ui.locations.manager;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written (issue 4)
public class ManagerLocationsActivity extends AppCompatActivity {
}
