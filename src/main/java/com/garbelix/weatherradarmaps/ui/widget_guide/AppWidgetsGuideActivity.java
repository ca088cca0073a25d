package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

// SKELETON: to be written (issue 8)
public class AppWidgetsGuideActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rvAppWidgets;
    FrameLayout frAdsContainer;
}
