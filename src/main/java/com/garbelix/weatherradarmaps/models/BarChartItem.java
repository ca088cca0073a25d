/*
 * Pairs two final ints set once in the constructor, which does not check that min is at most max.
 */
package com.garbelix.weatherradarmaps.models;

/** One day's bar of the Now tab's daily chart: its lowest and highest temperature (chosen unit). */
public class BarChartItem {
    public final int min;
    public final int max;

    public BarChartItem(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
