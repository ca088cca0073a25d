/*
 * Names the actions that MessageEventSettings carries; HomeScreen.openAddress posts
 * SCROLL_TAB_NOW_TO_TOP.
 */
package com.garbelix.weatherradarmaps.models.eventbus;

public enum EventSettings {
    SCROLL_TAB_NOW_TO_TOP
}
