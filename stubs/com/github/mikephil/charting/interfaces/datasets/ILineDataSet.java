/* Stand-in for MPAndroidChart's ILineDataSet (not served). */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
