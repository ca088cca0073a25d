/*
 * Stand-in for MPAndroidChart's LineDataSet (not served): stores its entries and style.
 * a(List) = values, b(boolean) = draw circles, c(boolean) = draw filled, b(int) = colour,
 * c(float) = line width, a(float) = value text size, c(int) = value text colour,
 * a(formatter), a(Drawable) = fill drawable.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public List<Entry> values;
    public final String label;
    public boolean drawCircles = true;
    public boolean drawFilled;
    public int color;
    public float lineWidth;
    public float valueTextSize;
    public int valueTextColor;
    public IValueFormatter valueFormatter;
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void a(List<Entry> values) {
        this.values = values;
    }

    public void b(boolean enabled) {
        drawCircles = enabled;
    }

    public void c(boolean enabled) {
        drawFilled = enabled;
    }

    public void b(int color) {
        this.color = color;
    }

    public void c(float width) {
        lineWidth = width;
    }

    public void a(float size) {
        valueTextSize = size;
    }

    public void c(int color) {
        valueTextColor = color;
    }

    public void a(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void a(Drawable drawable) {
        fillDrawable = drawable;
    }
}
