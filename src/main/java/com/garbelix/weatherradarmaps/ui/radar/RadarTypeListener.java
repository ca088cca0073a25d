/*
 * Callback that receives the RadarType picked from the overlay list.
 */
package com.garbelix.weatherradarmaps.ui.radar;

import com.garbelix.weatherradarmaps.models.radar.RadarType;

/** Told which radar overlay the user picked. */
public interface RadarTypeListener {
    void onRadarTypeSelected(RadarType radarType);
}
