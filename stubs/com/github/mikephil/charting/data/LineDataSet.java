/* Stand-in for MPAndroidChart's LineDataSet (not served): stores its entries and style. */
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

    /**
     * Only swaps the list here; MPAndroidChart also recalculates the set's minimum and maximum.
     */
    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }
}
