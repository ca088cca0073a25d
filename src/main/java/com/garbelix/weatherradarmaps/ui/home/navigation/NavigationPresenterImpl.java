/*
 * Drives the drawer. On start it pushes the saved toggles and the address list to the view and
 * picks the current address. Toggle callbacks write through AppSettings. Address picks from the
 * list, from results or by id update currentAddress and open the radar. The list is reloaded from
 * WeatherSdk's data manager on start and after an address result, and is cut to COLLAPSED_COUNT
 * unless expanded. While attached it is registered with EventBus for weather and icon-warning
 * events.
 */
package com.garbelix.weatherradarmaps.ui.home.navigation;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.dialog.RadioSelectAdapter;
import com.garbelix.weatherradarmaps.utils.LocaleUtils;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.events.IconWarningAction;
import com.jndwork.weathersdk.events.IconWarningEvent;
import com.jndwork.weathersdk.events.WeatherEvent;
import com.jndwork.weathersdk.events.WeatherEventType;
import com.jndwork.weathersdk.models.Address;
import com.theweather.channel.radar.storm.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The drawer's logic: stored toggles, the saved locations (three until expanded) and the location
 * that the home screen shows.
 */
public class NavigationPresenterImpl extends BasePresenter<NavigationContract.NavigationView>
        implements NavigationContract.NavigationPresenter {
    /**
     * With 5 addresses the collapsed list shows the first 3 and the more row is visible; with 3 or
     * fewer, all are shown and the row is gone.
     */
    private static final int COLLAPSED_COUNT = 3;

    /**
     * Replaced wholesale by loadAddresses; the view only ever gets copies.
     */
    private List<Address> addresses = new ArrayList<>();
    private boolean expanded;
    /**
     * Kept across onStart calls and matched by id, since a reload brings new objects.
     */
    private Address currentAddress;
    /**
     * Follows the action of the last IconWarningEvent received.
     */
    private boolean iconWarningShown;

    @Override
    public void attachView(Context context, NavigationContract.NavigationView view) {
        super.attachView(context, view);
        // EventBus throws if the same subscriber registers twice; this check skips a repeat
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    @Override
    public void onStart() {
        AppSettings settings = AppSettings.getInstance();
        // Any failure reading the version, not only a missing package, leaves the label empty.
        try {
            getView().setVersion(context.getString(R.string.txt_version, context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName));
        } catch (Exception e) {
            getView().setVersion("");
        }
        getView().setDailyNotification(settings.isDailyNotificationEnabled());
        getView().setOngoingNotification(settings.isOngoingNotificationEnabled());
        getView().setLockScreen(settings.isLockScreenEnabled());
        getView().setDarkBackground(settings.isDarkBackground());
        getView().setDailyWeatherNews(settings.isDailyWeatherNews());
        // The notification state follows the ongoing-notification setting.
        getView().setNotificationState(settings.isOngoingNotificationEnabled());
        loadAddresses();
        if (!addresses.isEmpty()) {
            // For example, if the current id 7 is still saved, that reloaded record is kept; if it
            // was deleted, the first saved address takes its place. With no saved addresses
            // nothing is selected, and currentAddress keeps its old value.
            Address address = currentAddress == null ? null : findAddress(currentAddress.getId());
            currentAddress = address != null ? address : addresses.get(0);
            // Always passes true here, even when the first address replaces a deleted one.
            getView().selectAddress(currentAddress, true);
        }
        getView().updateAutoStartWarning();
    }

    private void loadAddresses() {
        addresses = WeatherSdk.getInstance().getDataManager().getAddresses();
        showAddresses();
    }

    private void showAddresses() {
        boolean more = addresses.size() > COLLAPSED_COUNT;
        // Copied because subList is a live view of addresses; the copy gives the view a list that
        // later reloads don't change.
        getView().setAddresses(new ArrayList<>(more && !expanded ? addresses.subList(0, COLLAPSED_COUNT) : addresses));
        getView().setMoreVisibility(more ? View.VISIBLE : View.GONE);
    }

    private Address findAddress(long addressId) {
        for (Address address : addresses) {
            if (address.getId() == addressId) {
                return address;
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherEvent event) {
        // The null check covers an event delivered while no view is attached.
        if (getView() != null && event.type == WeatherEventType.HOME_SCREEN_READY) {
            getView().updateAutoStartWarning();
            // Once shown, the check above posts nothing more: a tab made after it gets the icon here.
            if (iconWarningShown) {
                EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.SHOW_ICON_WARNING));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconWarningEvent(IconWarningEvent event) {
        // Any other action clears the flag; the event posted above comes back here and keeps it
        // true.
        iconWarningShown = event.action == IconWarningAction.SHOW_ICON_WARNING;
    }

    @Override
    public void onDailyNotificationChanged(boolean enabled) {
        AppSettings.getInstance().setDailyNotificationEnabled(enabled);
        // The notification and lock-screen toggles recheck the auto-start warning; dark background
        // and weather news don't.
        getView().updateAutoStartWarning();
    }

    @Override
    public void onOngoingNotificationChanged(boolean enabled) {
        AppSettings.getInstance().setOngoingNotificationEnabled(enabled);
        getView().setNotificationState(enabled);
        getView().updateAutoStartWarning();
    }

    @Override
    public void onDarkBackgroundChanged(boolean enabled) {
        AppSettings.getInstance().setDarkBackground(enabled);
    }

    @Override
    public void onLockScreenChanged(boolean enabled) {
        AppSettings.getInstance().setLockScreenEnabled(enabled);
        getView().updateAutoStartWarning();
    }

    @Override
    public void onDailyWeatherNewsChanged(boolean enabled) {
        AppSettings.getInstance().setDailyWeatherNews(enabled);
    }

    @Override
    public void onAddressResult(Intent data, int requestCode) {
        // Reloaded first, so a newly added address is in the list before it is selected.
        loadAddresses();
        if (data != null && data.hasExtra("ADDRESS_ID")) {
            // hasExtra guards the 0 fallback; the id then goes through the checks in
            // onAddressIdSelected.
            onAddressIdSelected(data.getLongExtra("ADDRESS_ID", 0));
        }
    }

    @Override
    public void onSettingsChanged() {
        getView().refreshMainPage();
    }

    @Override
    public void onRadarResult(Intent data) {
        if (data != null && data.hasExtra("ADDRESS_ID")) {
            onAddressIdSelected(data.getLongExtra("ADDRESS_ID", 0));
        }
    }

    @Override
    public void onMoreAddressesExpanded() {
        expanded = true;
        showAddresses();
    }

    @Override
    public void onMoreAddressesCollapsed() {
        expanded = false;
        showAddresses();
    }

    @Override
    public void onAddressSelected(Address address) {
        // Sets the address and opens its radar, without calling selectAddress.
        currentAddress = address;
        getView().showRadar(address.getId());
    }

    @Override
    public Long getAddressId() {
        // 0L stands for no current address.
        return currentAddress == null ? 0L : currentAddress.getId();
    }

    @Override
    public void onLanguagesSettingsClick() {
        // The codes and names arrays are parallel: names[i] is shown for codes[i].
        String[] codes = context.getResources().getStringArray(R.array.language_codes);
        // indexOf gives -1 when the saved code is not in the array.
        RadioSelectAdapter adapter = new RadioSelectAdapter(context,
                Arrays.asList(context.getResources().getStringArray(R.array.language_names)),
                Arrays.asList(codes).indexOf(AppSettings.getInstance().getLanguage()),
                (dialog, view, which, text) -> {
                    // which indexes codes, so both arrays must keep the same order.
                    AppSettings.getInstance().setLanguage(codes[which]);
                    LocaleUtils.applyLanguage(context);
                    getView().refreshMainPage();
                    return true;
                });
        MaterialDialog dialog = new MaterialDialog.Builder(context).title(R.string.lbl_languages)
                .adapter(adapter, new LinearLayoutManager(context)).build();
        // Set after build because the dialog is built with the adapter, so the adapter can't
        // receive it earlier.
        adapter.setDialog(dialog);
        dialog.show();
    }

    @Override
    public void onAutoUpdateChanged(boolean autoUpdate) {
        // Writes to the same default preferences file that AppSettings reads, under a key that
        // AppSettings has no accessor for.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("auto_update", autoUpdate).apply();
    }

    @Override
    public void onAddressIdSelected(long addressId) {
        Address address = WeatherSdk.getInstance().getDataManager().getAddressById(addressId);
        // An id the data manager does not know is ignored, and the current address stays as it
        // was.
        if (address == null) {
            return;
        }
        // Worked out before currentAddress is replaced. For example, current id 4 and new id 4
        // give true; no current address gives false.
        boolean same = currentAddress != null && currentAddress.getId() == addressId;
        currentAddress = address;
        getView().selectAddress(address, same);
        getView().showRadar(addressId);
    }
}
