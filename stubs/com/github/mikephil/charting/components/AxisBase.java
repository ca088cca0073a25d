/*
 * Stand-in for MPAndroidChart's AxisBase (not served): a(boolean) = draw grid lines,
 * b(boolean) = draw axis line, a(float) = axis minimum, b(float) = axis maximum.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public float axisMinimum;
    public float axisMaximum;

    public void a(boolean enabled) {
        drawGridLines = enabled;
    }

    public void b(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void a(float minimum) {
        axisMinimum = minimum;
    }

    public void b(float maximum) {
        axisMaximum = maximum;
    }
}
