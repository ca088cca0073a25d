/*
 * Hosts the weather-tab pager and the navigation drawer fragment, and passes the chosen address
 * into the pager adapter. The drawer finds this screen through setMainFragment and calls
 * openAddress. Each address handed on is first looked up again by id in WeatherSdk's data manager,
 * so the tabs get the stored record. refreshPages resends the current address the same way.
 */
package com.garbelix.weatherradarmaps.ui.home.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbelix.weatherradarmaps.models.eventbus.EventSettings;
import com.garbelix.weatherradarmaps.models.eventbus.MessageEventSettings;
import com.garbelix.weatherradarmaps.ui.home.main.pager.MainPagerAdapter;
import com.garbelix.weatherradarmaps.ui.home.navigation.NavigationDrawerFragment;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.theweather.channel.radar.storm.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen: the pager of weather tabs, with the navigation drawer beside it. The drawer
 * picks the address that every tab shows.
 */
public class HomeScreen extends Fragment {
    private MainPagerAdapter pagerAdapter;
    private DrawerLayout drawerLayout;
    private NavigationDrawerFragment navigationDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than with the view, so the adapter and its address outlive view
        // re-creation.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawerLayout = view.findViewById(R.id.drawer_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // Every tab stays alive, so each one takes the address that the drawer opens.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        // With four tabs the limit above is 3, which keeps all four; ViewPager treats a limit
        // below 1 as 1.
        viewPager.setAdapter(pagerAdapter);
        // Looks for an existing drawer first, so a restored one is reused instead of a second
        // being added.
        navigationDrawer = (NavigationDrawerFragment) getChildFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        if (navigationDrawer == null) {
            navigationDrawer = new NavigationDrawerFragment();
            // commit is asynchronous, so the new drawer is not attached yet when setMainFragment
            // runs below.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.navigation_drawer, navigationDrawer).commit();
        }
        navigationDrawer.setMainFragment(this);
        // The tabs are made at the pager's first layout, after the drawer has opened an address.
        viewPager.post(this::refreshPages);
    }

    public NavigationDrawerFragment getNavigationDrawer() {
        return navigationDrawer;
    }

    public void openAddress(Address address, boolean addressSameCurrent) {
        // The pager gets the freshly stored record, not the caller's copy.
        pagerAdapter.setAddress(stored(address));
        // Subscribers get the scroll-to-top message whether or not the address changed.
        EventBus.getDefault().post(new MessageEventSettings(EventSettings.SCROLL_TAB_NOW_TO_TOP));
    }

    /** Sends the current address, as it is stored now, to the tabs again, so that they show it anew. */
    public void refreshPages() {
        // When no address has been set yet, this passes null on.
        pagerAdapter.setAddress(stored(pagerAdapter.getAddress()));
    }

    /** The address with the forecast stored for it now (a list's copy may hold an older one). */
    private static Address stored(Address address) {
        // Looks up by id only; a null address returns null without touching WeatherSdk.
        return address == null ? null : WeatherSdk.getInstance().getDataManager().getAddressById(address.getId());
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            // Null before the view exists, so a call at that point does nothing.
            drawerLayout.closeDrawers();
        }
    }
}
