/*
 * Two final strings set once in the constructor, so an instance never changes after it is made.
 */
package com.garbelix.weatherradarmaps.models.radar;

/** A radar overlay: its title shown to the user and its key in the radar page. */
public class RadarType {
    public final String title;
    public final String type;

    public RadarType(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
