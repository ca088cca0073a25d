/*
 * Stand-in for MPAndroidChart's LineData (not served): d() = data set count, a(int) = data set
 * at, b() = notifyDataChanged, a(boolean) = draw values.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;
    public boolean drawValues = true;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int d() {
        return dataSets.size();
    }

    public ILineDataSet a(int index) {
        return dataSets.get(index);
    }

    public void b() {
    }

    public void a(boolean enabled) {
        drawValues = enabled;
    }
}
