/*
 * Formats a chart value by rounding it with Math.round and adding a degree sign. For example, 21.5
 * shows as 22° and -0.5 as 0°.
 */
package com.garbelix.weatherradarmaps.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/** The text of a point of the temperature chart: the whole degrees. */
public class ChartFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return Math.round(value) + "°";
    }
}
