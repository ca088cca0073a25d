/* Stand-in for MPAndroidChart's LineData (not served). */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;
    public boolean drawValues = true;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * Empty here; MPAndroidChart recomputes the data's minimum and maximum.
     */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
