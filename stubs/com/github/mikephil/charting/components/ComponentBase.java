/*
 * Stand-in for MPAndroidChart's ComponentBase (not served): c(boolean) = setEnabled.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;

    public void c(boolean enabled) {
        this.enabled = enabled;
    }
}
