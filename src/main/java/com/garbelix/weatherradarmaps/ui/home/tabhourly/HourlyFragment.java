/*
 * Shows one day's hourly forecast in a vertical list. The presenter named in getPresenterClass
 * pushes the hours, the selected day index, a maximum temperature and a summary through the
 * HourlyView methods, and each one is handed to a single HourlyAdapter. The adapter is built in
 * onViewCreated and attached in initViews, so both must run before any view method is called. A
 * scroll-to-top settings event from the default EventBus returns the list to its first row while
 * the view is bound.
 */
package com.garbelix.weatherradarmaps.ui.home.tabhourly;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.garbelix.weatherradarmaps.utils.ColorUtils;
import com.garbelix.weatherradarmaps.models.eventbus.EventSettings;
import com.garbelix.weatherradarmaps.models.eventbus.MessageEventSettings;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BaseFragment;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.contract.HourlyPresenter;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.contract.HourlyView;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.adapter.HourlyAdapter;
import com.theweather.channel.radar.storm.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HourlyFragment extends BaseFragment<HourlyPresenter> implements HourlyView {
  @BindView(R.id.rvHour)
  RecyclerView rvHour;

  private HourlyAdapter adapter;

  public static HourlyFragment newInstance() {
    return new HourlyFragment();
  }

  /**
   * Names the presenter implementation the base fragment works with; the HourlyView methods below
   * are what that presenter calls.
   */
  @Override protected Class<? extends BasePresenter> getPresenterClass() {
    return HourlyPresenterImpl.class;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here is undone in onDestroy(). Keep the two paired, or the default EventBus keeps
    // holding this fragment.
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_list_hourly;
  }

  @Override public void onViewCreated(View view) {

    // The adapter starts with an empty list and gets rows later through showHourlyData; initViews
    // expects this instance to exist already, or the RecyclerView would get a null adapter.
    adapter = new HourlyAdapter(getActivity(), new ArrayList<>());
  }

  @Override public void initViews() {
    rvHour.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvHour.setNestedScrollingEnabled(false);
    rvHour.setAdapter(adapter);
  }

  public void setAddress(Address address) {
    // If the presenter does not exist yet, the address is dropped, not queued for later.
    if (getPresenter() != null) {
      getPresenter().setAddress(address);
    }
  }

  @Override public void showHourlyData(List<DataHour> hours, int daySelected) {
    try {
      // The cast fails if the list's parent does not use margin params. That exception, like any
      // other in this block, is only printed, and the remaining steps are skipped.
      ViewGroup.MarginLayoutParams marginLayoutParams =
          (ViewGroup.MarginLayoutParams) rvHour.getLayoutParams();
      // Only the first day gets side margins
      if (daySelected == 0) {
        marginLayoutParams.leftMargin =
            marginLayoutParams.rightMargin = ColorUtils.dpToPx(10);
      } else {
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = 0;
      }
      // Setting the params again makes the list lay out with the new margins; changing the fields
      // alone would not request a new layout.
      rvHour.setLayoutParams(marginLayoutParams);
      // The day index reaches the adapter before the new hours do.
      adapter.setDaySelected(daySelected);
      adapter.setData(hours);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void setTemperature(double temperatureMax) {
    adapter.setTemperature(temperatureMax);
  }

  @Override public void setSummary(String summary) {
    adapter.setSummary(summary);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEventSettings(MessageEventSettings event) {
    // The null check is needed because unbinding clears rvHour while this subscription lasts until
    // onDestroy, so the event can arrive when there is no view.
    if (event != null && event.event == EventSettings.SCROLL_TAB_NOW_TO_TOP) {
      if (rvHour != null) {
        rvHour.scrollToPosition(0);
      }
    }
  }
}
