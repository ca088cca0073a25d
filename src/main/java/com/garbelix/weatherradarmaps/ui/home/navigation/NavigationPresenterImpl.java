package com.garbelix.weatherradarmaps.ui.home.navigation;

import android.content.Intent;

import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.jndwork.weathersdk.models.Address;

// SKELETON: to be written (issue 4)
public class NavigationPresenterImpl extends BasePresenter<NavigationContract.NavigationView>
        implements NavigationContract.NavigationPresenter {
    @Override public void onDailyNotificationChanged(boolean enabled) { }
    @Override public void onOngoingNotificationChanged(boolean enabled) { }
    @Override public void onDarkBackgroundChanged(boolean enabled) { }
    @Override public void onLockScreenChanged(boolean enabled) { }
    @Override public void onDailyWeatherNewsChanged(boolean enabled) { }
    @Override public void onAddressResult(Intent data, int requestCode) { }
    @Override public void onSettingsChanged() { }
    @Override public void onRadarResult(Intent data) { }
    @Override public void onMoreAddressesExpanded() { }
    @Override public void onMoreAddressesCollapsed() { }
    @Override public void onAddressSelected(Address address) { }
    @Override public Long getAddressId() { return 0L; }
    @Override public void onLanguagesSettingsClick() { }
    @Override public void onAutoUpdateChanged(boolean autoUpdate) { }
    @Override public void onAddressIdSelected(long addressId) { }
}
