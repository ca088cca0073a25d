package com.garbelix.weatherradarmaps.ui.radar;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written (issue 7)
public class RadarActivity extends AppCompatActivity {
    public void showRadar(Long addressId) { }
}
