/*
 * Keeps the last address and a loaded flag that is set from outside. On each new address it
 * chooses between a first full load and a re-centre of the radar tab.
 */
package com.garbelix.weatherradarmaps.ui.home.tabRadar;

import android.view.View;

import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.jndwork.weathersdk.models.Address;

/**
 * Loads the radar page for the first address and re-centres it on later ones; the content is
 * shown only while there is an address.
 */
public class TabRadarPresenterImpl extends BasePresenter<TabRadarContract.TabRadarView>
        implements TabRadarContract.TabRadarPresenter {
    private Address address;
    private boolean radarLoaded;

    @Override
    public void setAddress(Address address) {
        // With no attached view the address is not recorded either, so the next call made with a
        // view still counts as the first load.
        if (getView() == null) {
            return;
        }
        getView().setContentVisibility(address == null ? View.GONE : View.VISIBLE);
        // A null address hides the content but keeps the previous address, so a later non-null one
        // is compared against it rather than loaded afresh.
        if (address == null) {
            return;
        }
        if (this.address == null) {
            getView().refreshRadarType();
            getView().loadRadarWebView();
        } else if (this.address.getId() != address.getId()) {
            getView().moveRadarToPosition();
            getView().onAddressChanged(address);
            // Before the first centring the page is not ready; that step applies the type itself.
            if (radarLoaded) {
                getView().reloadDefaultRadar();
            }
        }
        this.address = address;
    }

    @Override
    public void setRadarLoaded(boolean loaded) {
        radarLoaded = loaded;
    }
}
