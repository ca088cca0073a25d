/*
 * The single input for the hourly tab: the address whose forecast should be shown.
 */
package com.garbelix.weatherradarmaps.ui.home.tabhourly.contract;

import com.jndwork.weathersdk.models.Address;

public interface HourlyPresenter {
    void setAddress(Address address);
}
