/* Stand-in for MPAndroidChart's AxisBase (not served). */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public float axisMinimum;
    public float axisMaximum;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    /**
     * Only stores the value; MPAndroidChart also flags a custom minimum and updates the axis
     * range.
     */
    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
    }

    public void setAxisMaximum(float maximum) {
        axisMaximum = maximum;
    }
}
