/*
 * Splits the drawer into a view, which only displays what it is told, and a presenter, which owns
 * the settings, the saved addresses and the current address and drives the view.
 * NavigationPresenterImpl is the presenter.
 */
package com.garbelix.weatherradarmaps.ui.home.navigation;

import android.content.Intent;

import com.jndwork.weathersdk.models.Address;

import java.util.List;

public interface NavigationContract {

    interface NavigationView {
        void updateAutoStartWarning();

        void setDailyNotification(boolean isEnable);

        void setOngoingNotification(boolean isEnable);

        void setLockScreen(boolean isEnable);

        void setDarkBackground(boolean isEnable);

        void setNotificationState(boolean isEnable);

        void setAddresses(List<Address> addresses);

        /**
         * Takes a View visibility constant; the presenter passes VISIBLE or GONE.
         */
        void setMoreVisibility(int visibility);

        void addAddress(Address address);

        /**
         * The flag is true when the address has the same id as the current one.
         */
        void selectAddress(Address address, boolean addressSameCurrent);

        void refreshAddresses();

        void refreshMainPage();

        void setDailyWeatherNews(boolean enable);

        void setVersion(String version);

        void showRadar(Long addressId);

        void updateRateVisibility();
    }

    interface NavigationPresenter {
        void onDailyNotificationChanged(boolean enabled);

        void onOngoingNotificationChanged(boolean enabled);

        void onDarkBackgroundChanged(boolean enabled);

        void onLockScreenChanged(boolean enabled);

        void onDailyWeatherNewsChanged(boolean enabled);

        void onAddressResult(Intent data, int requestCode);

        void onSettingsChanged();

        void onRadarResult(Intent data);

        void onMoreAddressesExpanded();

        void onMoreAddressesCollapsed();

        void onAddressSelected(Address address);

        /**
         * Returns 0L, not null, when no address is current.
         */
        Long getAddressId();

        void onLanguagesSettingsClick();

        void onAutoUpdateChanged(boolean autoUpdate);

        /**
         * Ids that the data manager does not know are ignored.
         */
        void onAddressIdSelected(long addressId);
    }
}
