package com.garbelix.weatherradarmaps.ui.home.tabRadar;

import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.jndwork.weathersdk.models.Address;

// SKELETON: to be written (issue 7)
public class TabRadarPresenterImpl extends BasePresenter<TabRadarContract.TabRadarView>
        implements TabRadarContract.TabRadarPresenter {
    @Override public void setAddress(Address address) { }
    @Override public void setRadarLoaded(boolean loaded) { }
}
