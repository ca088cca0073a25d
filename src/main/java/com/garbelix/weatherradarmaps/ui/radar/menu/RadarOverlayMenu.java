package com.garbelix.weatherradarmaps.ui.radar.menu;

import android.content.Context;
import android.widget.LinearLayout;

import com.garbelix.weatherradarmaps.ui.radar.RadarTypeListener;

// SKELETON: to be written (issue 7)
public class RadarOverlayMenu extends LinearLayout {
    public RadarOverlayMenu(Context context, RadarTypeListener listener) {
        super(context);
    }
}
