/*
 * Connects NowFragment to its layout. The constructor looks up each view by id under the given
 * source view, stores it in the fragment's matching field, and attaches click listeners that call
 * the fragment's handler methods. Views that carry a click handler are also kept in this object's
 * own fields, because unbind needs them to detach the listeners after the fragment's fields are
 * cleared. Construct it once the layout is inflated, and call unbind exactly once when the view
 * goes away. Between those two calls the fragment's view fields are non-null.
 */
package com.garbelix.weatherradarmaps.ui.home.tabnow;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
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
import com.github.mikephil.charting.charts.LineChart;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

/**
 * Binds the fragment's views and click handlers; unbind undoes both.
 */
public class NowFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NowFragment target;

  /**
   * Each field below holds a view that received a click listener, so unbind can remove it. Plain
   * views without handlers have no field here.
   */
  private View viewIvGiftHome;
  private View viewIvRateHome;
  private View viewIvLockHome;
  private View viewLlDetailCurrently;
  private View viewLlDetailWeatherDetail;
  private View viewRllShare;
  private View viewIvWarningAutoStartManager;
  private View viewFlFrgTabNow;
  private View viewFhRadarMapNowFrg;

  /**
   * Runs the lookups in order. If any required view is absent, construction stops with an
   * exception, and the fragment fields assigned before that point stay assigned.
   */
  public NowFragment_ViewBinding(final NowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view under source and casts it to the given class. It
    // throws if the id is missing or the view has another type, and the quoted text names the
    // field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollWeather, "field 'nestedScrollView'", NestedScrollView.class);
    // For a view with both a field and a handler, the lookup and the cast are split, so the same
    // View object can be stored here and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_gift_home, "field 'ivGiftHome' and method 'onClickGift'");
    target.ivGiftHome = Utils.castView(view, R.id.iv_gift_home, "field 'ivGiftHome'", ImageView.class);
    viewIvGiftHome = view;
    // DebouncingOnClickListener swallows a click that follows the previous one too quickly, so a
    // double tap on the gift icon calls onClickGift once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift();
      }
    });
    // The rate and lock icons follow the same pattern. The fragment field names (ivRate,
    // ivLockScreen) differ from the ids, and the quoted text names the field for errors.
    view = Utils.findRequiredView(source, R.id.iv_rate_home, "field 'ivRate' and method 'onClickRate'");
    target.ivRate = Utils.castView(view, R.id.iv_rate_home, "field 'ivRate'", ImageView.class);
    viewIvRateHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_home, "field 'ivLockScreen' and method 'onClickLockScreen'");
    target.ivLockScreen = Utils.castView(view, R.id.iv_lock_home, "field 'ivLockScreen'", ImageView.class);
    viewIvLockHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLockScreen();
      }
    });
    // From here to the chart, views are display-only: each gets a fragment field, but no listener
    // and no entry in this object.
    target.ivWeatherHome = Utils.findRequiredViewAsType(source, R.id.ivWeatherHome, "field 'ivWeatherHome'", ImageView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvTypeTemperature = Utils.findRequiredViewAsType(source, R.id.tvTypeTemperature, "field 'tvTypeTemperature'", TextView.class);
    target.tvMoonPhasesHome = Utils.findRequiredViewAsType(source, R.id.tv_moon_phases, "field 'tvMoonPhasesHome'", TextView.class);
    target.ivMoonPhasesHome = Utils.findRequiredViewAsType(source, R.id.iv_moon_phases, "field 'ivMoonPhasesHome'", ImageView.class);
    target.tvChanceOfRainHome = Utils.findRequiredViewAsType(source, R.id.tv_chance_of_rain, "field 'tvChanceOfRainHome'", TextView.class);
    target.tvSunriseHome = Utils.findRequiredViewAsType(source, R.id.tvSunrise, "field 'tvSunriseHome'", TextView.class);
    target.tvSunsetHome = Utils.findRequiredViewAsType(source, R.id.tvSunset, "field 'tvSunsetHome'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvHourType = Utils.findRequiredViewAsType(source, R.id.tvHourType, "field 'tvHourType'", TextView.class);
    target.tvUVIndexHome = Utils.findRequiredViewAsType(source, R.id.tv_uv_index, "field 'tvUVIndexHome'", TextView.class);
    target.lnlCurrently = Utils.findRequiredViewAsType(source, R.id.lnl_currently, "field 'lnlCurrently'", LinearLayout.class);
    // Both detail rows are clickable containers, and each tap calls its own handler:
    // onClickWeatherDetailCurrent here and onClickWeatherDetail below.
    view = Utils.findRequiredView(source, R.id.ll_detail_currently, "field 'lnlDetailCurrently' and method 'onClickWeatherDetailCurrent'");
    target.lnlDetailCurrently = Utils.castView(view, R.id.ll_detail_currently, "field 'lnlDetailCurrently'", LinearLayout.class);
    viewLlDetailCurrently = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeatherDetailCurrent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_weather_detail, "field 'lnlDetailWeather' and method 'onClickWeatherDetail'");
    target.lnlDetailWeather = Utils.castView(view, R.id.ll_detail_weather_detail, "field 'lnlDetailWeather'", LinearLayout.class);
    viewLlDetailWeatherDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeatherDetail();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMinTemperature = Utils.findRequiredViewAsType(source, R.id.tvMinTemperature, "field 'tvMinTemperature'", TextView.class);
    target.tvMaxTemperature = Utils.findRequiredViewAsType(source, R.id.tvMaxTemperature, "field 'tvMaxTemperature'", TextView.class);
    target.tvHumidityHome = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidityHome'", TextView.class);
    target.tvDewPointHome = Utils.findRequiredViewAsType(source, R.id.tvDewPoint, "field 'tvDewPointHome'", TextView.class);
    target.tvCloudCoverHome = Utils.findRequiredViewAsType(source, R.id.tvCloudCover, "field 'tvCloudCoverHome'", TextView.class);
    target.tvWindchillHome = Utils.findRequiredViewAsType(source, R.id.tvWillHome, "field 'tvWindchillHome'", TextView.class);
    // lineChart must be a LineChart from the charting library under this id in the layout, or the
    // cast fails.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_hourly, "field 'lineChart'", LineChart.class);
    target.tvPrecipitationHome = Utils.findRequiredViewAsType(source, R.id.tvPrecipitation, "field 'tvPrecipitationHome'", TextView.class);
    target.ivPrecipType = Utils.findRequiredViewAsType(source, R.id.ivPrecipType, "field 'ivPrecipType'", ImageView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tvWind, "field 'tvWind'", TextView.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
    target.tvPressureHome = Utils.findRequiredViewAsType(source, R.id.tvPressure, "field 'tvPressureHome'", TextView.class);
    // The radar area is bound as four separate fields: the image, the progress bar, the WebView
    // and the FrameLayout fr_group_radar.
    target.ivFakeRadarMap = Utils.findRequiredViewAsType(source, R.id.iv_fake_radar_map, "field 'ivFakeRadarMap'", ImageView.class);
    target.progressBarLoadRadarMap = Utils.findRequiredViewAsType(source, R.id.progress_bar_radar, "field 'progressBarLoadRadarMap'", ProgressBar.class);
    target.wvRadarMap = Utils.findRequiredViewAsType(source, R.id.web_radar_address, "field 'wvRadarMap'", WebView.class);
    target.flRadar = Utils.findRequiredViewAsType(source, R.id.fr_group_radar, "field 'flRadar'", FrameLayout.class);
    // rvDaily, rvChartDaily and rvHourly are distinct RecyclerViews under the ids rvDay,
    // rvChartDaily and rvHour. Because they share a type, mixing up the ids would bind a list to
    // the wrong field with no error.
    target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDaily'", RecyclerView.class);
    target.rvChartDaily = Utils.findRequiredViewAsType(source, R.id.rvChartDaily, "field 'rvChartDaily'", RecyclerView.class);
    target.rvHourly = Utils.findRequiredViewAsType(source, R.id.rvHour, "field 'rvHourly'", RecyclerView.class);
    target.hsvDaily = Utils.findRequiredViewAsType(source, R.id.hsv_daily, "field 'hsvDaily'", HorizontalScrollView.class);
    target.hsvHourly = Utils.findRequiredViewAsType(source, R.id.hoz_scroll_hourly, "field 'hsvHourly'", HorizontalScrollView.class);
    target.rllHourly = Utils.findRequiredViewAsType(source, R.id.rll_hour, "field 'rllHourly'", RelativeLayout.class);
    target.lnlWeatherDetails = Utils.findRequiredViewAsType(source, R.id.lnl_details, "field 'lnlWeatherDetails'", LinearLayout.class);
    // The share row's click is debounced like the others, so a quick double tap calls onClickShare
    // once.
    view = Utils.findRequiredView(source, R.id.rll_share, "field 'rllShare' and method 'onClickShare'");
    target.rllShare = Utils.castView(view, R.id.rll_share, "field 'rllShare'", RelativeLayout.class);
    viewRllShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_warning_auto_start_manager, "field 'ivWarningAutoStartManager' and method 'showDialogAutoStartManager'");
    // Cast to AppCompatImageView, so the layout must use that class or a subclass for this id, or
    // castView throws.
    target.ivWarningAutoStartManager = Utils.castView(view, R.id.iv_warning_auto_start_manager, "field 'ivWarningAutoStartManager'", AppCompatImageView.class);
    viewIvWarningAutoStartManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogAutoStartManager();
      }
    });
    // This container and the radar map below have no field in the fragment; they are found only to
    // receive a listener. Both route to showRadarScreen, so a tap on either calls the same
    // handler.
    view = Utils.findRequiredView(source, R.id.fl_frg_tab_now, "method 'showRadarScreen'");
    viewFlFrgTabNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRadarScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.fh_radar_map_now_frg, "method 'showRadarScreen'");
    viewFhRadarMapNowFrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRadarScreen();
      }
    });
  }

  /**
   * Reverses the constructor: it detaches the target first, then nulls every field the constructor
   * set, then removes the listener from each stored clickable view.
   */
  @Override
  public void unbind() {
    NowFragment target = this.target;
    // A second call finds target already null and throws here, instead of failing later on the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment outlive its view without holding the old hierarchy. Any
    // fragment code that reads them after unbind sees null.
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.ivGiftHome = null;
    target.ivRate = null;
    target.ivLockScreen = null;
    target.ivWeatherHome = null;
    target.tvSummary = null;
    target.tvTemperature = null;
    target.tvTypeTemperature = null;
    target.tvMoonPhasesHome = null;
    target.ivMoonPhasesHome = null;
    target.tvChanceOfRainHome = null;
    target.tvSunriseHome = null;
    target.tvSunsetHome = null;
    target.tvHour = null;
    target.tvHourType = null;
    target.tvUVIndexHome = null;
    target.lnlCurrently = null;
    target.lnlDetailCurrently = null;
    target.lnlDetailWeather = null;
    target.tvDate = null;
    target.tvMinTemperature = null;
    target.tvMaxTemperature = null;
    target.tvHumidityHome = null;
    target.tvDewPointHome = null;
    target.tvCloudCoverHome = null;
    target.tvWindchillHome = null;
    target.lineChart = null;
    target.tvPrecipitationHome = null;
    target.ivPrecipType = null;
    target.tvWind = null;
    target.tvWindSpeed = null;
    target.tvPressureHome = null;
    target.ivFakeRadarMap = null;
    target.progressBarLoadRadarMap = null;
    target.wvRadarMap = null;
    target.flRadar = null;
    target.rvDaily = null;
    target.rvChartDaily = null;
    target.rvHourly = null;
    target.hsvDaily = null;
    target.hsvHourly = null;
    target.rllHourly = null;
    target.lnlWeatherDetails = null;
    target.rllShare = null;
    target.ivWarningAutoStartManager = null;

    // The anonymous listeners capture the fragment, so leaving them on the views would keep it
    // reachable from the view tree. Removing them also stops handlers firing on an unbound
    // fragment.
    viewIvGiftHome.setOnClickListener(null);
    viewIvGiftHome = null;
    viewIvRateHome.setOnClickListener(null);
    viewIvRateHome = null;
    viewIvLockHome.setOnClickListener(null);
    viewIvLockHome = null;
    viewLlDetailCurrently.setOnClickListener(null);
    viewLlDetailCurrently = null;
    viewLlDetailWeatherDetail.setOnClickListener(null);
    viewLlDetailWeatherDetail = null;
    viewRllShare.setOnClickListener(null);
    viewRllShare = null;
    viewIvWarningAutoStartManager.setOnClickListener(null);
    viewIvWarningAutoStartManager = null;
    viewFlFrgTabNow.setOnClickListener(null);
    viewFlFrgTabNow = null;
    viewFhRadarMapNowFrg.setOnClickListener(null);
    viewFhRadarMapNowFrg = null;
  }
}

