package com.garbelix.weatherradarmaps.ui.home.tabnow;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.jndwork.weathersdk.models.Address;

// SKELETON: to be written (issue 5)
public class NowFragmentPresenter extends BasePresenter<NowContract.NowView> implements NowContract.NowPresenter {
    @Override public void loadAddress(Address address) { }
    @Override public void reloadAddress() { }
    @Override public void refreshWeather() { }
    @Override public void onDailyItemClick(int position) { }
    @Override public void toggleLockScreen() { }
    @Override public void openCurrentDetail() { }
    @Override public void openWeatherDetail() { }

    public class RadarChromeClient extends WebChromeClient { }

    public class RadarViewClient extends WebViewClient { }
}
