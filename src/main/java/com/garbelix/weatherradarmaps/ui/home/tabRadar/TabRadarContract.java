/*
 * Declares the radar tab's view operations (loading, re-centring, reloading and showing the radar)
 * and the two presenter inputs that drive them: the current address and whether the radar page has
 * finished loading.
 */
package com.garbelix.weatherradarmaps.ui.home.tabRadar;

import com.jndwork.weathersdk.models.Address;

public interface TabRadarContract {

    interface TabRadarView {
        void refreshRadarType();

        void loadRadarWebView();

        void reloadDefaultRadar();

        void moveRadarToPosition();

        void setContentVisibility(int visibility);

        void onAddressChanged(Address address);
    }

    interface TabRadarPresenter {
        void setAddress(Address address);

        void setRadarLoaded(boolean loaded);
    }
}
