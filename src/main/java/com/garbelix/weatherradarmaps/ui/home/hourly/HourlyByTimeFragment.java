/*
 * Hosts the hourly forecast for one address and day. newInstance packs the address id and DataDay
 * into arguments, and loadData places a HourlyFragment in the container, sets up the toolbar and
 * hands the arguments to the presenter. The presenter then calls back through showAddressAndTime,
 * showLoading, hideLoading and showHourly, and showHourly forwards the data to the child fragment
 * found in the container. Views are bound fields, and several callbacks null-check them, so a
 * callback that arrives after the bindings are cleared does nothing.
 */
package com.garbelix.weatherradarmaps.ui.home.hourly;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.Logger;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.Hourly;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.utils.FragmentUtils;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BaseFragment;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.HourlyFragment;
import com.theweather.channel.radar.storm.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HourlyByTimeFragment extends BaseFragment<HourlyContract.Presenter> implements HourlyContract.HourlyByTimeView {

    @BindView(R.id.toolbar_hourly)
    Toolbar toolbar;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_hourly_time)
    TextView tvTime;
    @BindView(R.id.material_progress_bar)
    MaterialProgressBar materialProgressBar;
    @BindView(R.id.iv_dark_background)
    ImageView ivDarkBackground;

    /**
     * These key strings must match the ones HourlyByTimePresenter.initData reads, and DataDay
     * travels as a Parcelable.
     */
    public static HourlyByTimeFragment newInstance(long addressId, DataDay dataDay) {
        Bundle args = new Bundle();
        args.putLong("ADDRESS_ID", addressId);
        args.putParcelable("DATA_DAY", dataDay);
        HourlyByTimeFragment fragment = new HourlyByTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewInflated(View view) {

    }

    @Override
    public void loadData() {
        // Nothing is shown while getActivity() returns null.
        if (getActivity() == null) return;
        // The HourlyFragment is added before the presenter starts loading, because showHourly only
        // forwards data to a HourlyFragment it finds in R.id.container.
        FragmentUtils.showFragment(HourlyFragment.newInstance(), true, getChildFragmentManager(),
                R.id.container);
        setupToolbar();
        if (getPresenter() != null) {
            getPresenter().initData(getArguments());
        }
        // The dark overlay follows the current app setting each time loadData runs.
        if (AppSettings.getInstance().isDarkBackground()) {
            ivDarkBackground.setVisibility(View.VISIBLE);
        } else {
            ivDarkBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (materialProgressBar != null) {
            materialProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (materialProgressBar != null) {
            materialProgressBar.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        try {
            // The toolbar becomes the action bar only when the host is an AppCompatActivity, and
            // the title is set to empty. Any exception here is printed and otherwise ignored.
            if (getActivity() instanceof AppCompatActivity) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
                // Navigation taps go to the activity's back handling.
                toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
                if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return HourlyByTimePresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hourly_by_time_fragment;
    }

    @Override
    public void showHourly(Hourly hourly) {
        // Null or empty hourly data leaves the current display unchanged.
        if (hourly == null || AppUtils.isEmpty(hourly.getData())) {
            return;
        }
        try {
            // Exceptions from the child lookup or update are logged and not rethrown.
            Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.container);
            if (currentFragment instanceof HourlyFragment) {
                ((HourlyFragment) currentFragment).showHourlyData(hourly.getData(), 1);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void showAddressAndTime(String addressName, String hourlyTime) {
        // Both TextViews must still be bound, or neither is updated.
        if (tvAddressName != null && tvTime != null) {
            tvAddressName.setText(addressName);
            tvTime.setText(hourlyTime);
        }
    }
}
