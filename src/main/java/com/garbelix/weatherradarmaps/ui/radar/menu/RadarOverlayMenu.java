/*
 * A vertical list of tappable text rows, one per type from RadarUtils.getRadarTypes. A tap saves
 * the picked type in AppSettings and then reports it to the listener.
 */
package com.garbelix.weatherradarmaps.ui.radar.menu;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.models.radar.RadarType;
import com.garbelix.weatherradarmaps.ui.radar.RadarTypeListener;
import com.garbelix.weatherradarmaps.utils.radar.RadarUtils;

/** Lists the radar types; a tap stores the type and tells the listener. */
public class RadarOverlayMenu extends LinearLayout {
    public RadarOverlayMenu(Context context, RadarTypeListener listener) {
        super(context);
        setOrientation(VERTICAL);
        // Black with alpha 0xCC, so the content behind stays faintly visible.
        setBackgroundColor(0xCC000000);
        for (RadarType radarType : RadarUtils.getRadarTypes(context)) {
            TextView row = new TextView(context);
            row.setText(radarType.title);
            row.setTextColor(Color.WHITE);
            // The padding values are raw pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                // Saved before the listener runs, so a listener reading AppSettings sees the new
                // type.
                AppSettings.getInstance().setRadarType(radarType.type);
                listener.onRadarTypeSelected(radarType);
            });
            addView(row);
        }
    }
}
