/*
 * Shows the current-weather tab as the view half of an MVP pair. A presenter of type
 * NowFragmentPresenter pushes data into the show and set methods, which fill text views, three
 * horizontal RecyclerView lists, a line chart of hourly temperatures and a radar WebView. Input
 * flows the other way: pull-to-refresh, daily item clicks, the two detail blocks, the lock icon
 * and setAddress all go to the presenter, while the gift, share, rate, radar and auto-start icons
 * are handled here. initAdapters creates the adapters, and setupViews attaches them and starts a
 * gift ad load. Two pieces of state are static and outlive one instance: gridColumnWidth and the
 * ad held in GiftAdHolder.
 */
package com.garbelix.weatherradarmaps.ui.home.tabnow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.Logger;
import com.common.NetworkUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;
import com.jndwork.weathersdk.events.WeatherEvent;
import com.jndwork.weathersdk.events.WeatherEventType;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.garbelix.weatherradarmaps.AppConfig;
import com.garbelix.weatherradarmaps.chart.ChartFormatter;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.models.BarChartItem;
import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BaseFragment;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.garbelix.weatherradarmaps.ui.home.hourly.HourlyByTimeFragment;
import com.garbelix.weatherradarmaps.ui.home.main.HomeScreen;
import com.garbelix.weatherradarmaps.ui.home.main.MainConfig;
import com.garbelix.weatherradarmaps.ui.home.tabnow.adapter.ChartDailyAdapter;
import com.garbelix.weatherradarmaps.ui.home.tabnow.adapter.WeatherDailyAdapter;
import com.garbelix.weatherradarmaps.ui.home.tabnow.adapter.WeatherHourlyAdapter;
import com.garbelix.weatherradarmaps.ui.radar.RadarActivity;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.utils.AutoStartHelper;
import com.garbelix.weatherradarmaps.utils.ColorUtils;
import com.garbelix.weatherradarmaps.utils.FragmentUtils;
import com.garbelix.weatherradarmaps.utils.GiftAdHolder;
import com.garbelix.weatherradarmaps.utils.ScreenUtils;
import com.garbelix.weatherradarmaps.utils.TimeFormatter;
import com.garbelix.weatherradarmaps.utils.tools.GiftAdLoader;
import com.garbelix.weatherradarmaps.utils.share.ShareUtils;
import com.theweather.channel.radar.storm.R;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Serves as NowContract.NowView for its presenter and as the click listener of the daily adapter.
 * Most show methods first check the activity or the bound views, and return without doing anything
 * when those are null.
 */
public class NowFragment extends BaseFragment<NowContract.NowPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.AddressView, NowContract.NowView {

    /**
     * Stays in the range 0 to 3. It is reset by the gift ad listener after giving up or after onAdClosed().
     */
    private int giftAdRetryCount;
    /**
     * Created empty in initAdapters and filled by showChartDaily. Its item count decides the
     * minimum width of rvChartDaily.
     */
    private ChartDailyAdapter chartDailyAdapter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.scrollWeather)
    NestedScrollView nestedScrollView;

    // Header
    @BindView(R.id.iv_gift_home)
    ImageView ivGiftHome;
    @BindView(R.id.iv_rate_home)
    ImageView ivRate;
    @BindView(R.id.iv_lock_home)
    ImageView ivLockScreen;

    // Currently
    @BindView(R.id.ivWeatherHome)
    ImageView ivWeatherHome;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvTypeTemperature)
    TextView tvTypeTemperature;
    @BindView(R.id.tv_moon_phases)
    TextView tvMoonPhasesHome;
    @BindView(R.id.iv_moon_phases)
    ImageView ivMoonPhasesHome;
    @BindView(R.id.tv_chance_of_rain)
    TextView tvChanceOfRainHome;

    // Sun time + UV index
    @BindView(R.id.tvSunrise)
    TextView tvSunriseHome;
    @BindView(R.id.tvSunset)
    TextView tvSunsetHome;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvHourType)
    TextView tvHourType;
    @BindView(R.id.tv_uv_index)
    TextView tvUVIndexHome;

    // Details currently
    @BindView(R.id.lnl_currently)
    LinearLayout lnlCurrently;
    @BindView(R.id.ll_detail_currently)
    LinearLayout lnlDetailCurrently;
    @BindView(R.id.ll_detail_weather_detail)
    LinearLayout lnlDetailWeather;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvMinTemperature)
    TextView tvMinTemperature;
    @BindView(R.id.tvMaxTemperature)
    TextView tvMaxTemperature;
    @BindView(R.id.tvHumidity)
    TextView tvHumidityHome;
    @BindView(R.id.tvDewPoint)
    TextView tvDewPointHome;
    @BindView(R.id.tvCloudCover)
    TextView tvCloudCoverHome;
    @BindView(R.id.tvWillHome)
    TextView tvWindchillHome;

    @BindView(R.id.line_chart_hourly)
    LineChart lineChart;

    @BindView(R.id.tvPrecipitation)
    TextView tvPrecipitationHome;
    @BindView(R.id.ivPrecipType)
    ImageView ivPrecipType;
    @BindView(R.id.tvWind)
    TextView tvWind;
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @BindView(R.id.tvPressure)
    TextView tvPressureHome;

    // Fake Radar Map
    @BindView(R.id.iv_fake_radar_map)
    ImageView ivFakeRadarMap;

    // Webview Radar Map
    @BindView(R.id.progress_bar_radar)
    ProgressBar progressBarLoadRadarMap;
    @BindView(R.id.web_radar_address)
    WebView wvRadarMap;
    @BindView(R.id.fr_group_radar)
    FrameLayout flRadar;

    // Horizontal Main Daily
    @BindView(R.id.rvDay)
    RecyclerView rvDaily;

    // Chart Daily
    @BindView(R.id.rvChartDaily)
    RecyclerView rvChartDaily;

    // Horizontal Main Hourly
    @BindView(R.id.rvHour)
    RecyclerView rvHourly;
    @BindView(R.id.hsv_daily)
    HorizontalScrollView hsvDaily;
    @BindView(R.id.hoz_scroll_hourly)
    HorizontalScrollView hsvHourly;
    @BindView(R.id.rll_hour)
    RelativeLayout rllHourly;

    @BindView(R.id.lnl_details)
    LinearLayout lnlWeatherDetails;
    @BindView(R.id.rll_share)
    RelativeLayout rllShare;

    // Warning AutoStart Manager
    @BindView(R.id.iv_warning_auto_start_manager)
    AppCompatImageView ivWarningAutoStartManager;

    /**
     * Copied from the last non-null address passed to setAddress, and sent to the radar screen as
     * the ADDRESS_ID extra. A null address leaves the previous id unchanged.
     */
    private long addressId;
    /**
     * Receives the location's hour offset from both showCurrentWeather and updateHourlyGrid, in
     * addition to its hour list.
     */
    private WeatherHourlyAdapter hourlyAdapter;
    /**
     * Built with this fragment as its AddressView, so taps on a day reach onItemClick.
     * showAdapterNote also hands it a note text.
     */
    private WeatherDailyAdapter dailyAdapter;
    /**
     * Width in dp of one hourly column when the wide hourly layout is on. showHourly multiplies it
     * by the number of hours.
     */
    public static int gridColumnWidth = 70;

    /**
     * Android re-creates fragments through a public no-argument constructor, so all setup happens
     * in lifecycle methods rather than here.
     */
    public NowFragment() {
        giftAdRetryCount = 0;
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        // Tells the base class which presenter to build. Every getPresenter() call below still
        // checks for null before use.
        return NowFragmentPresenter.class;
    }

    public static NowFragment newInstance() {
        return new NowFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = getActivity() != null ? ScreenUtils.getScreenWidth(getActivity()) : 0;
        // This static field is shared by every instance, so the most recently created fragment
        // sets it for all. Screens wider than 1080 px get 50 dp columns, and all others get 65 dp,
        // including width 0 when getActivity() is null. The initial 70 is therefore replaced on creation.
        gridColumnWidth = screenWidth > 1080 ? 50 : 65;
    }

    @Override
    public void initAdapters(View view) {
        // Each adapter starts with an empty list, so setupViews can attach it before any data
        // exists. Later show calls replace the contents through updateData.
        dailyAdapter = new WeatherDailyAdapter(getActivity(), new ArrayList<>(), this);
        hourlyAdapter = new WeatherHourlyAdapter(getActivity(), new ArrayList<>());
        chartDailyAdapter = new ChartDailyAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted on the default EventBus only after super.onViewCreated has run, so the event
        // signals that the home screen's view now exists.
        EventBus.getDefault().post(new WeatherEvent(WeatherEventType.HOME_SCREEN_READY));
    }

    @Override
    public void setupViews() {
        // Without an activity nothing is wired: no refresh listener, no adapters and no ad load.
        if (getActivity() == null) {
            return;
        }
        // The gift icon starts hidden. In this class only the listener's onAdLoaded() makes it visible.
        ivGiftHome.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_strip);
        nestedScrollView.scrollTo(0, 0);
        // Pull-to-refresh only while the content is scrolled to the top
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (nestedScrollView == null || swipeRefreshLayout == null) {
                return;
            }
            if (nestedScrollView.getScrollY() == 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });
        // Setup list hourly
        rvHourly.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // All three lists use a horizontal, non-reversed LinearLayoutManager, and each sits inside
        // its own horizontal scroll container.
        rvHourly.setItemAnimator(new DefaultItemAnimator());
        rvHourly.setAdapter(hourlyAdapter);
        // Setup list daily
        rvDaily.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvDaily.setItemAnimator(new DefaultItemAnimator());
        rvDaily.setAdapter(dailyAdapter);
        // Setup list chart daily
        rvChartDaily.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvChartDaily.setItemAnimator(new DefaultItemAnimator());
        rvChartDaily.setAdapter(chartDailyAdapter);
        // The adapter is still empty here, so the minimum width is 0 times 56 dp, which is 0.
        // showChartDaily sets the real width once items arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rvChartDaily.setMinimumWidth(chartDailyAdapter.getItemCount() * ColorUtils.dpToPx(56));
        }
        // Hiding the rate icon before loading the ad keeps the header correct even when loadGiftAd
        // returns early.
        hideRateIcon();
        loadGiftAd();
    }

    /**
     * Only hides the icon. When MainConfig.rated is false, the visibility stays whatever the
     * layout gives it.
     */
    private void hideRateIcon() {
        if (MainConfig.rated) {
            ivRate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The ad outlives this view in a static holder: drop the listener that uses the view.
        // setupViews loads a new ad with a new listener when the view is made again.
        if (GiftAdHolder.giftAd != null) {
            GiftAdHolder.giftAd.setAdListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the web view only under the same conditions in which loadRadarMap would have
        // loaded it: radar enabled and API 21 or above.
        if (!AppConfig.radarDisabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                releaseRadarMap();
            }
        }
        super.onDestroy();
    }

    @OnClick({R.id.fl_frg_tab_now, R.id.fh_radar_map_now_frg})
    public void showRadarScreen() {
        // addressId stays 0 until setAddress receives a non-null address. Request code 888 is not
        // handled in onActivityResult.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (getActivity() != null) {
                // FLAG_ACTIVITY_SINGLE_TOP reuses a RadarActivity that is already on top of the
                // stack instead of starting a second copy.
                Intent intent = new Intent(getActivity(), RadarActivity.class);
                intent.putExtra("ADDRESS_ID", addressId);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivityForResult(intent, 888);
            }
        } else {
            // Offline, only a toast is shown and the radar screen does not open.
            NetworkUtils.showToast(getContext(), getString(R.string.network_not_found));
        }
    }

    @OnClick(R.id.iv_gift_home)
    void onClickGift() {
        // Online, the tap shows a ready ad or starts a new load. Offline, it tries to send the
        // user to the Wi-Fi settings.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showOrLoadGiftAd();
        } else {
            openWifiSettings();
        }
    }

    @OnClick(R.id.iv_warning_auto_start_manager)
    void showDialogAutoStartManager() {
        // The dialog callback hides the warning icon whichever button is pressed, because the
        // which argument is ignored.
        AutoStartHelper.showAutoStartDialog(getContext(), (dialog, which) -> ivWarningAutoStartManager.setVisibility(View.GONE));
    }

    /**
     * Only an ad that reports isLoaded() is shown. Otherwise a new load starts, and that load
     * hides the icon until onAdLoaded.
     */
    private void showOrLoadGiftAd() {
        if (GiftAdHolder.giftAd != null && GiftAdHolder.giftAd.isLoaded()) {
            GiftAdHolder.giftAd.show();
        } else {
            loadGiftAd();
        }
    }

    /**
     * Each call replaces the ad object held in the static GiftAdHolder with a new one from
     * GiftAdLoader. When ads are off or the device is offline, the icon is left hidden and no ad
     * is created.
     */
    private void loadGiftAd() {
        ivGiftHome.setVisibility(View.GONE);
        if (!AppConfig.adsEnabled || !NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        GiftAdHolder.giftAd = GiftAdLoader.create(getActivity());
        // The listener reads and writes this fragment's views and retry counter, which is why
        // onDestroyView detaches it.
        GiftAdHolder.giftAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ivGiftHome.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                ivGiftHome.setVisibility(View.GONE);
                giftAdRetryCount = 0;
                // After the user closes the ad, the same ad object requests a fresh ad and the
                // retry budget starts over. The icon comes back only when onAdLoaded fires again.
                GiftAdHolder.giftAd.loadAd(GiftAdLoader.buildRequest(getActivity()));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ivGiftHome.setVisibility(View.GONE);
                // Counting failures in a row: the 1st, 2nd and 3rd each send another request and
                // raise the count to 1, 2 and then 3. The 4th failure finds 3, which is not below
                // 3, so it resets the count to 0 and sends nothing.
                if (giftAdRetryCount < 3) {
                    GiftAdHolder.giftAd.loadAd(GiftAdLoader.buildRequest(getActivity()));
                    giftAdRetryCount++;
                } else {
                    giftAdRetryCount = 0;
                }
            }
        });
    }

    /**
     * Checks the network again, this time through ConnectivityManager. If that check finds a
     * connected network even though NetworkUtils reported none, nothing opens. requireNonNull
     * throws if the system returns no connectivity service.
     */
    private void openWifiSettings() {
        if (getActivity() != null) {
            NetworkInfo activeNetwork = ((ConnectivityManager) Objects.requireNonNull(getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE))).getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Started on the activity with request code 110, so any result goes to the
                // activity and not to this fragment's onActivityResult.
                getActivity().startActivityForResult(intent, 110);
            }
        }
    }

    @OnClick(R.id.iv_lock_home)
    void onClickLockScreen() {
        // The presenter decides the new state. The icon itself changes through setLockScreenIcon.
        if (getPresenter() != null) getPresenter().toggleLockScreen();
    }

    @OnClick(R.id.rll_share)
    void onClickShare() {
        ShareUtils.shareApp(getActivity());
    }

    @OnClick(R.id.iv_rate_home)
    void onClickRate() {
        AppUtils.openRatePage(getActivity());
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once, before the reload, so the pull gesture does not stay shown
        // while the presenter fetches data.
        if (swipeRefreshLayout != null && getPresenter() != null) {
            swipeRefreshLayout.setRefreshing(false);
            getPresenter().refreshWeather();
        }
    }

    // BaseRecyclerAdapter.AddressView
    @Override
    public void onItemClick(View view, int position) {
        // The position is the tapped item's place in dailyAdapter, and the presenter maps it to a
        // day.
        if (getPresenter() != null) getPresenter().onDailyItemClick(position);
    }

    /**
     * A null address still reaches loadAddress; only the stored id update is skipped.
     */
    public void setAddress(Address address) {
        if (address != null) {
            this.addressId = address.getId();
        }
        if (getPresenter() != null) getPresenter().loadAddress(address);
    }

    @Override
    public void showTime(Currently currently, int offsetHours) {
        if (tvDate != null && currently != null) {
            // getTime() is in seconds and the formatter takes milliseconds. For example, 3600 s
            // becomes 3,600,000 ms. The L suffix makes the product a long.
            tvDate.setText(TimeFormatter.formatDateTime(getActivity(), currently.getTime() * 1000L, offsetHours));
        }
    }

    @Override
    public void showCurrentWeather(Currently currently, DataDay today, int offsetHours) {
        if (getActivity() == null) {
            return;
        }
        // The hour offset is updated even when currently or today is null, so the hourly grid
        // stays in step with the location.
        hourlyAdapter.setOffsetHours(offsetHours);
        if (currently != null && today != null) {
            tvSummary.setText(AppUtils.getSummaryText(currently.getSummary(), getActivity()));
            tvTemperature.setText(AppUtils.formatTemperature(currently.getTemperature()));
            tvMinTemperature.setText(AppUtils.formatTemperature(today.getTemperatureMin()));
            tvMaxTemperature.setText(AppUtils.formatTemperature(today.getTemperatureMax()));
            tvTypeTemperature.setText(AppSettings.getInstance().isFahrenheit() ? "F" : "C");
            ivWeatherHome.setImageResource(AppUtils.getWeatherIcon(currently.getIcon(), currently.getSummary()));

            // Cloud cover and humidity are fractions from 0 to 1. For example, 0.37 × 100 rounds
            // to 37 and is shown as "37%".
            tvCloudCoverHome.setText(Math.round(currently.getCloudCover() * 100.0F) + "%");
            tvHumidityHome.setText(Math.round(currently.getHumidity() * 100.0) + "%");
            tvMoonPhasesHome.setText(AppUtils.getMoonPhaseName(today.getMoonPhase(), getActivity()));
            ivMoonPhasesHome.setImageResource(AppUtils.getMoonPhaseIcon(today.getMoonPhase()));
            tvDewPointHome.setText(AppUtils.formatTemperature(currently.getDewPoint()));
            tvWindchillHome.setText(AppUtils.formatTemperature(currently.getApparentTemperature()));
            tvWind.setText(AppUtils.getWindDirection(currently.getWindBearing(), getActivity()));
            tvWindSpeed.setText(AppUtils.formatWindSpeed(getActivity(), currently.getWindSpeed()));
            // The "#0.######" pattern keeps at least one integer digit and up to six decimals, and
            // drops trailing zeros. So 0.0025 shows as "0.0025", and 0 shows as "0".
            tvPrecipitationHome.setText(AppUtils.formatPrecipIntensity(getActivity(), currently.getPrecipIntensity(), new DecimalFormat("#0.######")));
            ivPrecipType.setImageResource(AppUtils.getWeatherIcon(currently.getIcon(), currently.getSummary()));
            tvPressureHome.setText(AppUtils.formatPressure(getActivity(), currently.getPressure()));
        }
        // Posting to a Handler runs the check on a later main-thread message, after the text set
        // above and any show calls already queued. The block is shown when the summary, wind
        // direction or wind speed has text, and hidden otherwise.
        new Handler().post(() -> {
            if (lnlDetailCurrently != null) {
                // Detail Currently
                if (AppUtils.hasText(tvSummary) || AppUtils.hasText(tvWind) || AppUtils.hasText(tvWindSpeed)) {
                    lnlDetailCurrently.setVisibility(View.VISIBLE);
                } else {
                    lnlDetailCurrently.setVisibility(View.GONE);
                }
            }
        });
        // Runs on every call, including when currently or today is null, so the detail block is
        // re-evaluated from whatever text the views already hold.
        updateDetailWeatherVisibility();
    }

    @Override
    public void showSunTimes(String sunrise, String sunset) {
        if (tvSunriseHome != null && tvSunsetHome != null) {
            tvSunriseHome.setText(sunrise);
            tvSunsetHome.setText(sunset);
        }
    }

    @Override
    public void showHourAndType(String hour, String hourType) {
        if (tvHour != null && tvHourType != null) {
            tvHour.setText(hour);
            tvHourType.setText(hourType);
        }
    }

    @Override
    public void showUvIndex(String uvIndex) {
        if (tvUVIndexHome != null) {
            tvUVIndexHome.setText(uvIndex);
        }
    }

    @Override
    public void showChanceOfRain(String chance) {
        if (tvChanceOfRainHome != null) {
            tvChanceOfRainHome.setText(chance);
        }
    }

    @Override
    public void showAdapterNote(String note) {
        if (dailyAdapter != null) {
            dailyAdapter.setNote(note);
        }
    }

    @Override
    public void showHourly(List<DataHour> hours) {
        if (getActivity() == null || hourlyAdapter == null || rvHourly == null) {
            return;
        }
        hourlyAdapter.updateData(hours);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (AppSettings.getInstance().isWideHourlyLayout()) {
                // The minimum width is getItemCount() times the column width converted from dp. For example,
                // getItemCount() of 24 at 65 dp gives 1560 dp in pixels. Below API 24 the minimum width is
                // never set.
                rvHourly.setMinimumWidth(hourlyAdapter.getItemCount() * ColorUtils.dpToPx(gridColumnWidth));
            } else {
                // The narrow layout uses a fixed 50 dp per hour, regardless of gridColumnWidth.
                // For example, 24 hours give a minimum width of 1200 dp in pixels.
                rvHourly.setMinimumWidth(hourlyAdapter.getItemCount() * ColorUtils.dpToPx(50));
            }
        }
    }

    @Override
    public void showDaily(List<DataDay> days) {
        if (getActivity() == null || dailyAdapter == null || rvDaily == null) {
            return;
        }
        dailyAdapter.updateData(days);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each day column is 56 dp. For example, 7 days give a minimum width of 392 dp in
            // pixels, and below API 24 no minimum width is set.
            rvDaily.setMinimumWidth(dailyAdapter.getItemCount() * ColorUtils.dpToPx(56));
        }
    }

    @Override
    public void showTemperatureChart(List<Integer> temperatureHourly) {
        // An empty list returns before any chart setup, so a chart drawn earlier stays as it was.
        if (lineChart == null || temperatureHourly.isEmpty()) {
            return;
        }
        // Margins are adjusted first so they match the hourly list's layout mode. Touch, drag,
        // zoom and deceleration are then switched off, which makes the chart a static picture.
        updateChartMargins();
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDragDecelerationEnabled(false);

        // Drawing happens before the legend and x-axis are configured. All of these settings are
        // applied again on each call.
        drawTemperatureChart(temperatureHourly);

        // hide legend
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // no xAxis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(0);
        lineChart.getXAxis().setEnabled(false);
    }

    @Override
    public void showChartDaily(List<BarChartItem> barChartItemDailyList) {
        if (getActivity() == null || chartDailyAdapter == null || rvChartDaily == null) {
            return;
        }
        chartDailyAdapter.updateData(barChartItemDailyList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rvChartDaily.setMinimumWidth(chartDailyAdapter.getItemCount() * ColorUtils.dpToPx(56));
        }
    }

    @Override
    public void setFakeRadarVisibility(int visibility) {
        // Both visibility setters pass the value straight through when the view is bound, and
        // otherwise do nothing.
        if (ivFakeRadarMap != null) ivFakeRadarMap.setVisibility(visibility);
    }

    @Override
    public void setRadarProgressVisibility(int visibility) {
        if (progressBarLoadRadarMap != null) progressBarLoadRadarMap.setVisibility(visibility);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadRadarMap(String radarUrl, NowFragmentPresenter.RadarChromeClient radarChromeClient, NowFragmentPresenter.RadarViewClient radarViewClient) {
        // Nothing is loaded when the radar is disabled or the API level is below 21;
        // setContentVisibility hides the radar frame in those same cases.
        if (AppConfig.radarDisabled) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The work runs on a later main-thread message. By then the fragment may be in the
            // middle of removal or may have lost its views, so both are checked again.
            new Handler().post(() -> {
                if (isRemoving() || wvRadarMap == null) {
                    return;
                }
                if (wvRadarMap.getSettings() != null) {
                    wvRadarMap.getSettings().setJavaScriptEnabled(true);
                }
                wvRadarMap.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // The static placeholder image is made visible before the page loads.
                // setFakeRadarVisibility is the only other place in this class that changes it.
                ivFakeRadarMap.setVisibility(View.VISIBLE);
                wvRadarMap.loadUrl(radarUrl);
                wvRadarMap.getSettings().setAppCacheEnabled(true);
                wvRadarMap.setWebChromeClient(radarChromeClient);
                wvRadarMap.setWebViewClient(radarViewClient);
            });
        }
    }

    @Override
    public void releaseRadarMap() {
        // Blanks and pauses the page before destroy(). WebView.pauseTimers affects every WebView
        // in the process. A destroyed WebView must not be used again, and any exception is logged
        // so that onDestroy still reaches super.
        if (wvRadarMap != null) {
            try {
                wvRadarMap.clearCache(true);
                wvRadarMap.loadUrl("about:blank");
                wvRadarMap.onPause();
                wvRadarMap.removeAllViews();
                wvRadarMap.destroyDrawingCache();
                wvRadarMap.pauseTimers();
                wvRadarMap.destroy();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void setLockScreenIcon(boolean enabled) {
        // The lock icon shows the locked image when enabled is true and the unlocked image when it
        // is false.
        if (ivLockScreen == null) {
            return;
        }
        if (enabled) {
            ivLockScreen.setImageResource(R.drawable.ic_lock_home);
        } else {
            ivLockScreen.setImageResource(R.drawable.ic_unlock_home);
        }
    }

    @Override
    public void openHourlyByTime(Long time, DataDay day) {
        if (getActivity() != null) {
            // Shows HourlyByTimeFragment for the given time and day in the activity's
            // fragment_container, through the activity's support fragment manager.
            FragmentUtils.showFragment(HourlyByTimeFragment.newInstance(time, day), true, getActivity().getSupportFragmentManager(), R.id.fragment_container);
        }
    }

    @Override
    public void setContentVisibility(int visibility) {
        // All six containers must be bound, or no visibility changes at all. The radar frame is
        // kept GONE when the radar is disabled or the API level is below 21, whatever value is
        // passed in.
        if (lnlCurrently == null || rllHourly == null || flRadar == null || lnlWeatherDetails == null || rllShare == null || hsvDaily == null) {
            return;
        }
        lnlCurrently.setVisibility(visibility);
        rllHourly.setVisibility(visibility);
        if (!AppConfig.radarDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flRadar.setVisibility(visibility);
        } else {
            flRadar.setVisibility(View.GONE);
        }
        lnlWeatherDetails.setVisibility(visibility);
        rllShare.setVisibility(visibility);
        hsvDaily.setVisibility(visibility);
    }

    @Override
    public void resetScrollPositions() {
        if (nestedScrollView != null) nestedScrollView.scrollTo(0, 0);
        // The two horizontal lists are reset only when both of their scroll views are bound.
        if (hsvDaily != null && hsvHourly != null) {
            hsvHourly.scrollTo(0, 0);
            hsvDaily.scrollTo(0, 0);
        }
    }

    @Override
    public WebView getRadarWebView() {
        return wvRadarMap;
    }

    @Override
    public void updateHourlyGrid(int offsetHours) {
        // Changes only the hour offset of the hourly adapter; setting new data is left to
        // showHourly.
        if (hourlyAdapter != null) {
            hourlyAdapter.setOffsetHours(offsetHours);
        }
    }

    @Override
    public void setAutoStartVisibility(int visibility) {
        // Unlike the other setters, this one does not check whether the view is bound.
        ivWarningAutoStartManager.setVisibility(visibility);
    }

    /**
     * The cast requires that the parent fragment is a HomeScreen; with no parent, the call throws.
     */
    @Override
    public void refreshPages() {
        // The tab lives in the home screen's pager, which sends the address to every tab.
        ((HomeScreen) getParentFragment()).refreshPages();
    }

    /**
     * Each hour becomes an Entry, with x as its index from 0 to n-1 and y as its temperature. When
     * the chart already has a data set, only its values are replaced and both the data and the
     * chart are notified, so the styling built in the else branch is kept. invalidate() then
     * redraws.
     */
    private void drawTemperatureChart(List<Integer> temperatures) {
        if (getActivity() == null || lineChart == null) {
            return;
        }
        YAxis yAxis = lineChart.getAxisLeft();
        setAxisRange(temperatures, yAxis);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setEnabled(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        List<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < temperatures.size(); i++) {
            yValues.add(new Entry(i, temperatures.get(i), null));
        }

        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(yValues);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // The label is empty because the legend is hidden. Values are not drawn, since
            // setDrawValues(false) is set on the data, so the text size, color and formatter have
            // no visible effect unless that flag changes.
            LineDataSet set1 = new LineDataSet(yValues, "");
            set1.setDrawCircles(false);
            set1.setDrawFilled(true);
            set1.setColor(ColorUtils.getColor(getActivity(), R.color.red_strip));
            set1.setLineWidth(2.0f);
            set1.setValueTextSize(14f);
            set1.setValueTextColor(Color.WHITE);
            set1.setValueFormatter(new ChartFormatter());
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_white);
            set1.setFillDrawable(drawable);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            data.setDrawValues(false);
            lineChart.setData(data);
        }
        lineChart.invalidate();
    }

    /**
     * Sorts a copy so the caller's hour order, which the chart entries depend on, is not changed.
     * The axis runs from 5 below the minimum to 2 above the maximum. For example, temperatures 18,
     * 25 and 21 give an axis from 13 to 27.
     */
    private void setAxisRange(List<Integer> temperatures, YAxis yAxis) {
        List<Integer> list = new ArrayList<>(temperatures);
        Collections.sort(list);
        if (list.isEmpty()) {
            return;
        }
        float maxRange = list.get(list.size() - 1) + 2;
        float minRange = list.get(0) - 5;
        yAxis.setAxisMaximum(maxRange);
        yAxis.setAxisMinimum(minRange);
    }

    private void updateChartMargins() {
        if (getActivity() == null) {
            return;
        }
        // The cast requires that the chart sits inside a LinearLayout. Margins are 16 dp per side
        // in the wide hourly layout and 7 dp in the narrow one.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
        if (AppSettings.getInstance().isWideHourlyLayout()) {
            params.leftMargin = ColorUtils.dpToPx(16);
            params.rightMargin = ColorUtils.dpToPx(16);
        } else {
            params.leftMargin = ColorUtils.dpToPx(7);
            params.rightMargin = ColorUtils.dpToPx(7);
        }
        // Setting the layout parameters again makes the new margins take effect.
        lineChart.setLayoutParams(params);
    }

    private void updateDetailWeatherVisibility() {
        if (lnlDetailWeather != null) {
            lnlDetailWeather.setVisibility(View.GONE);
        }
        new Handler().post(() -> {
            if (lnlDetailWeather == null) {
                return;
            }

            // Detail Weather
            if (AppUtils.hasText(tvHumidityHome) ||
                    AppUtils.hasText(tvChanceOfRainHome) ||
                    AppUtils.hasText(tvMoonPhasesHome) ||
                    AppUtils.hasText(tvPrecipitationHome) ||
                    AppUtils.hasText(tvWindchillHome) ||
                    AppUtils.hasText(tvSunriseHome) ||
                    AppUtils.hasText(tvDewPointHome) ||
                    AppUtils.hasText(tvCloudCoverHome) ||
                    AppUtils.hasText(tvUVIndexHome) ||
                    AppUtils.hasText(tvPressureHome) ||
                    AppUtils.hasText(tvSunsetHome)) {
                lnlDetailWeather.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.ll_detail_currently)
    void onClickWeatherDetailCurrent() {
        // Both detail blocks are clickable containers, and their clicks only forward to the
        // presenter, which does nothing here if it is null.
        if (getPresenter() != null) {
            getPresenter().openCurrentDetail();
        }
    }

    @OnClick(R.id.ll_detail_weather_detail)
    void onClickWeatherDetail() {
        if (getPresenter() != null) {
            getPresenter().openWeatherDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1112 is acted on here: it asks the presenter to reload the address.
        // The radar and Wi-Fi screens are started on the activity, so their results arrive at the
        // activity.
        if (requestCode == 1112) {
            if (getPresenter() != null) {
                getPresenter().reloadAddress();
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout that holds every view bound by @BindView above.
        return R.layout.fragment_now;
    }
}
