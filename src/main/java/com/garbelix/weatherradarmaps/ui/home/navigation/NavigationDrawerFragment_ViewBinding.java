/*
 * Connects the drawer fragment to its layout. The constructor looks up each view by id, stores it
 * in the fragment's fields, and sets click listeners that call the fragment's handlers. It also
 * keeps every clickable view in its own fields, since several have no fragment field, so unbind
 * can clear the fragment's fields and remove each listener. It must be built with the drawer's
 * view and unbound exactly once before that view is dropped.
 */
package com.garbelix.weatherradarmaps.ui.home.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

/**
 * Binds the drawer's views and click handlers; unbind undoes both.
 */
public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NavigationDrawerFragment target;

  /**
   * The views that got click listeners, kept only so unbind can remove them.
   */
  private View viewLnlMore;
  private View viewLnlRate;
  private View viewLnlGetFullVersion;
  private View viewRlAutoStartManager;
  private View viewIvAutoStartInfo;
  private View viewRllWeatherRadar;
  private View viewLnlHome;
  private View viewLnlWeatherWidgets;
  private View viewLnlLocation;
  private View viewLnlUnitSettings;
  private View viewLnlShare;
  private View viewLnlReportProblem;
  private View viewLnlMoreApp;
  private View viewLnlLanguagesSettings;

  /**
   * Every id must exist in source; a missing one stops binding partway, with the earlier fields
   * already set.
   */
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type, so a layout change shows up at bind time.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    // The description string is used only in that exception's message.
    view = Utils.findRequiredView(source, R.id.lnl_more, "field 'lnlMore' and method 'onClickMoreAddress'");
    target.lnlMore = Utils.castView(view, R.id.lnl_more, "field 'lnlMore'", LinearLayout.class);
    viewLnlMore = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one. The gate is shared by all such listeners, so two rows can't fire at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreAddress();
      }
    });
    // The rate row and the full-version row below both call onClickNavigation.
    view = Utils.findRequiredView(source, R.id.lnl_rate, "field 'lnlRate' and method 'onClickNavigation'");
    target.lnlRate = Utils.castView(view, R.id.lnl_rate, "field 'lnlRate'", LinearLayout.class);
    viewLnlRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; onClickNavigation has to tell the rows apart by that view.
        target.onClickNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_get_full_version, "field 'lnlGetFullVersion' and method 'onClickNavigation'");
    target.lnlGetFullVersion = Utils.castView(view, R.id.lnl_get_full_version, "field 'lnlGetFullVersion'", LinearLayout.class);
    viewLnlGetFullVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    // Fields without listeners need no tracking for unbind.
    target.tvMoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMoreAddress'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // This row calls showDialogAutoStartManager directly instead of the shared navigation handler.
    view = Utils.findRequiredView(source, R.id.rl_auto_start_manager, "field 'rllAutoStartManager' and method 'showDialogAutoStartManager'");
    target.rllAutoStartManager = Utils.castView(view, R.id.rl_auto_start_manager, "field 'rllAutoStartManager'", RelativeLayout.class);
    viewRlAutoStartManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogAutoStartManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto_start_info, "field 'ivAutoStartInfo' and method 'onClickAutoStartInfo'");
    // Stored as a View with no cast, so the fragment's field type must accept a plain View.
    target.ivAutoStartInfo = view;
    viewIvAutoStartInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoStartInfo();
      }
    });
    // The radar row also goes through onClickNavigation.
    view = Utils.findRequiredView(source, R.id.rll_weather_radar, "field 'rllWeatherRadar' and method 'onClickNavigation'");
    target.rllWeatherRadar = Utils.castView(view, R.id.rll_weather_radar, "field 'rllWeatherRadar'", RelativeLayout.class);
    viewRllWeatherRadar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    // This binding gives the five toggles no click listener.
    target.tgDailyNotification = Utils.findRequiredViewAsType(source, R.id.tg_daily_notification, "field 'tgDailyNotification'", ToggleButton.class);
    target.tgNotifiOngoing = Utils.findRequiredViewAsType(source, R.id.tg_notifi_ongoing, "field 'tgNotifiOngoing'", ToggleButton.class);
    target.tgDarkBackground = Utils.findRequiredViewAsType(source, R.id.tg_dark_background, "field 'tgDarkBackground'", ToggleButton.class);
    target.tgLockScreen = Utils.findRequiredViewAsType(source, R.id.tg_lock_screen, "field 'tgLockScreen'", ToggleButton.class);
    target.tgDailyWeatherNews = Utils.findRequiredViewAsType(source, R.id.tg_daily_weather_news, "field 'tgDailyWeatherNews'", ToggleButton.class);
    // From here on, rows bind only a handler, with no fragment field.
    view = Utils.findRequiredView(source, R.id.lnl_home, "method 'onClickHome'");
    viewLnlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    // Widgets, location, unit settings, share, report, more apps and languages all call
    // onClickNavigation with their own view.
    view = Utils.findRequiredView(source, R.id.lnl_weather_widgets, "method 'onClickNavigation'");
    viewLnlWeatherWidgets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_location, "method 'onClickNavigation'");
    viewLnlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_unit_settings, "method 'onClickNavigation'");
    viewLnlUnitSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_share, "method 'onClickNavigation'");
    viewLnlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_report_problem, "method 'onClickNavigation'");
    viewLnlReportProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_more_app, "method 'onClickNavigation'");
    viewLnlMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_languages_settings, "method 'onClickNavigation'");
    viewLnlLanguagesSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second call throws here instead of failing on the fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above still holds if a later step throws.
    this.target = null;

    // Nulling the fragment's view fields lets the old views be collected while the fragment lives
    // on.
    target.tvVersion = null;
    target.rvAddress = null;
    target.lnlMore = null;
    target.lnlRate = null;
    target.lnlGetFullVersion = null;
    target.tvMoreAddress = null;
    target.ivMore = null;
    target.rllAutoStartManager = null;
    target.ivAutoStartInfo = null;
    target.rllWeatherRadar = null;
    target.tgDailyNotification = null;
    target.tgNotifiOngoing = null;
    target.tgDarkBackground = null;
    target.tgLockScreen = null;
    target.tgDailyWeatherNews = null;

    // Removing each listener breaks the link from the view to the fragment that the anonymous
    // listener classes hold.
    viewLnlMore.setOnClickListener(null);
    viewLnlMore = null;
    viewLnlRate.setOnClickListener(null);
    viewLnlRate = null;
    viewLnlGetFullVersion.setOnClickListener(null);
    viewLnlGetFullVersion = null;
    viewRlAutoStartManager.setOnClickListener(null);
    viewRlAutoStartManager = null;
    viewIvAutoStartInfo.setOnClickListener(null);
    viewIvAutoStartInfo = null;
    viewRllWeatherRadar.setOnClickListener(null);
    viewRllWeatherRadar = null;
    viewLnlHome.setOnClickListener(null);
    viewLnlHome = null;
    viewLnlWeatherWidgets.setOnClickListener(null);
    viewLnlWeatherWidgets = null;
    viewLnlLocation.setOnClickListener(null);
    viewLnlLocation = null;
    viewLnlUnitSettings.setOnClickListener(null);
    viewLnlUnitSettings = null;
    viewLnlShare.setOnClickListener(null);
    viewLnlShare = null;
    viewLnlReportProblem.setOnClickListener(null);
    viewLnlReportProblem = null;
    viewLnlMoreApp.setOnClickListener(null);
    viewLnlMoreApp = null;
    viewLnlLanguagesSettings.setOnClickListener(null);
    // After this the binding holds nothing and can be dropped.
    viewLnlLanguagesSettings = null;
  }
}
