/*
 * Backs the home screen's side drawer: settings toggles, a list of saved addresses, and entries
 * that open other screens. User actions go to a NavigationContract presenter, and the presenter
 * calls back view methods to set toggle states, addresses, the version text and the "more" row.
 * Address choices are passed to a HomeScreen given through setMainFragment, which opens the
 * address and closes the drawer. updateAutoStartWarning shows or hides an auto-start row and posts
 * IconWarningEvent on EventBus so listeners can show or hide a warning icon. Results from started
 * screens come back through onActivityResult, keyed by request code.
 */
package com.garbelix.weatherradarmaps.ui.home.navigation;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.Logger;
import com.common.NetworkUtils;
import com.jndwork.weathersdk.events.IconWarningAction;
import com.jndwork.weathersdk.events.IconWarningEvent;
import com.jndwork.weathersdk.models.Address;
import com.garbelix.weatherradarmaps.AppConfig;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.utils.AutoStartHelper;
import com.garbelix.weatherradarmaps.utils.DialogHelper;
import com.garbelix.weatherradarmaps.utils.share.ShareUtils;
import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BaseFragment;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.garbelix.weatherradarmaps.ui.home.main.HomeScreen;
import com.garbelix.weatherradarmaps.ui.home.main.MainConfig;
import com.garbelix.weatherradarmaps.ui.home.navigation.adapter.NavAddressAdapter;
import com.garbelix.weatherradarmaps.ui.home.navigation.unitsetting.UnitSettingsDialogFragment;
import com.garbelix.weatherradarmaps.ui.locations.manager.ManagerLocationsActivity;
import com.garbelix.weatherradarmaps.ui.radar.RadarActivity;
import com.garbelix.weatherradarmaps.ui.widget_guide.AppWidgetsGuideActivity;
import com.theweather.channel.radar.storm.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends BaseFragment<NavigationContract.NavigationPresenter>
        implements NavigationContract.NavigationView,
        CompoundButton.OnCheckedChangeListener,
        BaseRecyclerAdapter.OnItemClickListener {

  @BindView(R.id.tv_version)
  TextView tvVersion;

  @BindView(R.id.rv_address)
  RecyclerView rvAddress;

  @BindView(R.id.lnl_more)
  LinearLayout lnlMore;

  @BindView(R.id.lnl_rate)
  LinearLayout lnlRate;

  @BindView(R.id.lnl_get_full_version)
  LinearLayout lnlGetFullVersion;

  @BindView(R.id.tv_more)
  TextView tvMoreAddress;

  @BindView(R.id.iv_more)
  ImageView ivMore;

  @BindView(R.id.rl_auto_start_manager)
  RelativeLayout rllAutoStartManager;

  @BindView(R.id.iv_auto_start_info)
  View ivAutoStartInfo;

  @BindView(R.id.rll_weather_radar)
  RelativeLayout rllWeatherRadar;

  @BindView(R.id.tg_daily_notification)
  ToggleButton tgDailyNotification;

  @BindView(R.id.tg_notifi_ongoing)
  ToggleButton tgNotifiOngoing;

  @BindView(R.id.tg_dark_background)
  ToggleButton tgDarkBackground;

  @BindView(R.id.tg_lock_screen)
  ToggleButton tgLockScreen;

  @BindView(R.id.tg_daily_weather_news)
  ToggleButton tgDailyWeatherNews;

  /**
   * Set from outside through setMainFragment; every use in this class checks it for null first.
   */
  private HomeScreen mainFragment;
  private NavAddressAdapter addressAdapter;
  /**
   * Set from the presenter in selectAddress and reset to false whenever the user picks an address
   * from the drawer.
   */
  private boolean currentAddressSelected = false;
  /**
   * Once true, later updateAutoStartWarning calls stop at the early return, until the
   * no-background-features branch or the no-prompt-needed branch clears it.
   */
  private boolean autoStartWarningShown = false;

  @Override
  protected Class<? extends BasePresenter> getPresenterClass() {
    return NavigationPresenterImpl.class;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_navigation_drawer;
  }

  @Override
  public void initView(View rootView) {
    // The list starts empty; the presenter fills it through setAddresses and addAddress.
    addressAdapter = new NavAddressAdapter(getActivity(), new ArrayList<>(), this);
  }

  @Override
  public void setupViews() {
    // The row stays hidden until updateAutoStartWarning decides it is needed.
    if (rllAutoStartManager != null) {
      // hide first
      rllAutoStartManager.setVisibility(View.GONE);
    }

    // Because the listeners are attached here, presenter-driven calls such as setDailyNotification
    // also reach onCheckedChanged whenever setChecked actually changes a toggle's state.
    tgDailyNotification.setOnCheckedChangeListener(this);
    tgNotifiOngoing.setOnCheckedChangeListener(this);
    tgDarkBackground.setOnCheckedChangeListener(this);
    tgLockScreen.setOnCheckedChangeListener(this);
    tgDailyWeatherNews.setOnCheckedChangeListener(this);

    rvAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvAddress.setNestedScrollingEnabled(false);
    rvAddress.setAdapter(addressAdapter);

    if (AppConfig.isFullVersion) {
      lnlGetFullVersion.setVisibility(View.GONE);
    }

    // The drawer's radar entry is hidden when radar is already a pager tab, or when the device
    // runs below API 21.
    if (AppConfig.radarEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      // hide radar
      rllWeatherRadar.setVisibility(View.GONE);
    }

    updateRateVisibility();
  }

  /**
   * update auto start warning at Navigation
   * and post the icon warning state to EventBus
   */
  @Override
  public void updateAutoStartWarning() {
    // With daily notification, ongoing notification and lock screen all off, and nothing running
    // in the background, auto start is irrelevant: the row is hidden, the flag is cleared and a
    // hide event is posted.
    if (AppSettings.getInstance().isDailyNotificationEnabled() == false &&
            AppSettings.getInstance().isOngoingNotificationEnabled() == false &&
            AppSettings.getInstance().isLockScreenEnabled() == false
            && AppUtils.isBackgroundRunning(getActivity()) == false
            ) {

      Logger.info("RETURN when do not any background running function have enabled");
      if (rllAutoStartManager != null) {
        rllAutoStartManager.setVisibility(View.GONE);
      }
      autoStartWarningShown = false;
      // hide icon warning
      EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.HIDE_ICON_WARNING));
      return;
    }

    // The check runs only once per showing: either the flag is set or the row is already visible.
    if (autoStartWarningShown == true || rllAutoStartManager.getVisibility() == View.VISIBLE) {
      return;
    }

    // check for auto start enable or not
    if (AutoStartHelper.shouldShowEnableAutoStart(getActivity())) {
      Logger.debug("shouldShowEnableAutoStart");
      if (AutoStartHelper.isAutoStartEnabled(getActivity())) {
        // it's enabled -> hide
        rllAutoStartManager.setVisibility(View.GONE);
        autoStartWarningShown = true;

        // hide icon warning
        EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.HIDE_ICON_WARNING));

      } else {
        // The flag stays false here; the visible row alone stops repeat checks.
        rllAutoStartManager.setVisibility(View.VISIBLE);

        // show warning icon warning at Home
        EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.SHOW_ICON_WARNING));
      }

    } else {
      autoStartWarningShown = false;
      rllAutoStartManager.setVisibility(View.GONE);
      // hide icon warning
      EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.HIDE_ICON_WARNING));
    }
  }


  @OnClick(R.id.rl_auto_start_manager)
  void showDialogAutoStartManager() {
    // The dialog callback hides the row but leaves autoStartWarningShown unchanged, so a later
    // updateAutoStartWarning can show the row again if auto start is still off.
    AutoStartHelper.showAutoStartDialog(getContext(), (dialog, which) -> {
      rllAutoStartManager.setVisibility(View.GONE);
      // hide icon warning
      EventBus.getDefault().post(new IconWarningEvent(IconWarningAction.HIDE_ICON_WARNING));
    });
  }

  @Override
  public void setDailyNotification(boolean isEnable) {
    tgDailyNotification.setChecked(isEnable);
  }

  @Override
  public void setOngoingNotification(boolean isEnable) {
    tgNotifiOngoing.setChecked(isEnable);
  }

  @Override
  public void setLockScreen(boolean isEnable) {
    tgLockScreen.setChecked(isEnable);
  }

  @Override
  public void setDarkBackground(boolean isEnable) {
    tgDarkBackground.setChecked(isEnable);
  }

  /**
   * Sets the ongoing toggle and enables or disables the daily toggle with the same value; the
   * checked change also fires onCheckedChanged.
   */
  @Override
  public void setNotificationState(boolean isEnable) {
    tgNotifiOngoing.setChecked(isEnable);
    tgDailyNotification.setEnabled(isEnable);
  }

  @Override
  public void setAddresses(List<Address> addresses) {
    // update list address
    if (addressAdapter != null) {
      addressAdapter.updateAddresses(addresses);
    }
  }

  @Override
  public void setMoreVisibility(int visibility) {
    lnlMore.setVisibility(visibility);
  }

  @Override
  public void addAddress(Address address) {
    addressAdapter.addAddress(address);
  }

  @Override
  public void selectAddress(Address address, boolean addressSameCurrent) {
    if (mainFragment != null) {
      // update current address selected
      this.currentAddressSelected = addressSameCurrent;
      // The presenter's flag is stored and then passed straight to the home screen.
      mainFragment.openAddress(address, currentAddressSelected);
    }
  }

  @Override
  public void refreshAddresses() {
    if (addressAdapter != null) {
      addressAdapter.refresh();
    }
  }

  @Override
  public void refreshMainPage() {
    if (mainFragment != null) {
      mainFragment.refreshPages();
    }
  }

  @Override
  public void setDailyWeatherNews(boolean enable) {
    tgDailyWeatherNews.setChecked(enable);
  }

  @Override
  public void setVersion(String version) {
    tvVersion.setText(version);
  }

  @Override
  public void showRadar(Long addressId) {
    // Only acts when the host is a RadarActivity; in any other host the call does nothing.
    if (getActivity() instanceof RadarActivity) {
      ((RadarActivity) getActivity()).showRadar(addressId);
    }
  }

  @Override
  public void updateRateVisibility() {
    if (MainConfig.hideRate) {
      // hide
      lnlRate.setVisibility(View.GONE);
    }
  }

  // OnCheck change event on toggle buttons
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Changes that arrive before a presenter exists are ignored.
    if (buttonView == null || getPresenter() == null) {
      return;
    }

    // Each toggle maps one-to-one to a presenter callback; a toggle whose id is not listed is
    // ignored.
    switch (buttonView.getId()) {
      case R.id.tg_daily_notification:
        getPresenter().onDailyNotificationChanged(isChecked);
        break;

      case R.id.tg_notifi_ongoing:
        getPresenter().onOngoingNotificationChanged(isChecked);
        break;

      case R.id.tg_dark_background:
        getPresenter().onDarkBackgroundChanged(isChecked);
        break;

      case R.id.tg_lock_screen:
        getPresenter().onLockScreenChanged(isChecked);
        break;

      case R.id.tg_daily_weather_news:
        getPresenter().onDailyWeatherNewsChanged(isChecked);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (getPresenter() == null) {
      return;
    }

    // 113 is the code used below when opening the locations screen, and 888 is the code used when
    // launching the radar screen.
    switch (requestCode) {

      case 112:
      case 113:
        getPresenter().onAddressResult(data, requestCode);
        break;

      case 1112:
        getPresenter().onSettingsChanged();
        break;

      case 888:
        // returned from Radar screen
        if (mainFragment != null) {
          // The drawer is closed before the radar result is handed to the presenter.
          mainFragment.closeDrawer();
        }

        getPresenter().onRadarResult(data);
        break;

      default:
        break;
    }
  }

  @OnClick(R.id.lnl_more)
  void onClickMoreAddress() {
    if (getPresenter() == null || addressAdapter == null) {
      return;
    }

    // The adapter's item limit shows the current state. 3 means collapsed, so a click expands: the
    // arrow turns to 180 and the text reads "less". Any other limit collapses the list back.
    if (addressAdapter.getItemLimit() == 3) {
      // get all addresses
      ivMore.setRotation(180);
      tvMoreAddress.setText(R.string.txt_less);
      getPresenter().onMoreAddressesExpanded();
    } else {
      // get only 3 items
      ivMore.setRotation(0);
      tvMoreAddress.setText(getString(R.string.txt_more));
      getPresenter().onMoreAddressesCollapsed();
    }
  }

  @OnClick(R.id.lnl_home)
  public void onClickHome() {
    // Home opens the first address in the list; with no addresses nothing happens.
    if (addressAdapter == null || AppUtils.isEmpty(addressAdapter.getAddresses())) {
      return;
    }

    // get first address
    Address address = addressAdapter.getAddresses().get(0);
    getPresenter().onAddressSelected(address);

    if (mainFragment != null) {
      // update new address selected
      currentAddressSelected = false;
      mainFragment.openAddress(address, false);
    }
  }

  @OnClick(R.id.iv_auto_start_info)
  void onClickAutoStartInfo() {
    if (getActivity() == null) {
      return;
    }

    MaterialDialog dialog =
            new MaterialDialog.Builder(getActivity())
                    .content(R.string.lbl_enable_auto_start_content)
                    .positiveText(R.string.lbl_ok_got_it)
                    .build();

    DialogHelper.applyStyle(dialog).show();
  }

  @OnClick({R.id.lnl_weather_widgets,
          R.id.lnl_location,
          R.id.lnl_unit_settings,
          R.id.lnl_share,
          R.id.lnl_rate,
          R.id.lnl_report_problem,
          R.id.lnl_more_app,
          R.id.lnl_get_full_version,
          R.id.lnl_languages_settings,
          R.id.rll_weather_radar
  })
  void onClickNavigation(View view) {

    // A missing view, activity or presenter skips the action, and the drawer is not closed.
    if (view == null || getActivity() == null || getPresenter() == null) {
      return;
    }

    // close drawer menu first
    if (mainFragment != null) {
      mainFragment.closeDrawer();
    }

    switch (view.getId()) {

      case R.id.rll_weather_radar:

        // check network
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
          NetworkUtils.showToast(getContext(), getString(R.string.network_not_found));
          return;
        }

        // start Radar screen
        // The launch runs 300 ms after closeDrawer. getActivity is checked again because the
        // fragment may have detached during the delay.
        new Handler().postDelayed(() -> {
          if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), RadarActivity.class);
            // current address ID
            intent.putExtra("ADDRESS_ID", getPresenter().getAddressId());
            // If a RadarActivity is already on top of the task, it is reused instead of a second
            // one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Code 888 routes the radar screen's result to onActivityResult, which closes the
            // drawer and forwards the data.
            startActivityForResult(intent, 888);
          }
        }, 300);

        break;

      case R.id.lnl_languages_settings:
        getPresenter().onLanguagesSettingsClick();
        break;

      case R.id.lnl_get_full_version:
        ShareUtils.openFullVersion(getActivity());
        break;

      case R.id.lnl_weather_widgets:
        // start Widgets guide screen
        startActivity(new Intent(getActivity(), AppWidgetsGuideActivity.class));
        break;

      // Request code 113 sends the locations screen's result to the presenter's onAddressResult.
      case R.id.lnl_location:
        // start Manager addresses screen
        startActivityForResult(
                new Intent(getActivity(), ManagerLocationsActivity.class),
                113);
        break;

      case R.id.lnl_unit_settings:
        // show Unit settings dialog
        showUnitSettings();
        break;

      case R.id.lnl_share:
        // show Share app
        ShareUtils.shareApp(getActivity());

        break;

      case R.id.lnl_rate:
        // open Rate page
        AppUtils.openRatePage(getActivity());
        break;

      case R.id.lnl_report_problem:
        // report a problem
        ShareUtils.reportProblem(getActivity());
        break;

      case R.id.lnl_more_app:
        // open More Apps page
        ShareUtils.openMoreApps(getActivity());
        break;
    }
  }

  /**
   * Show Unit settings dialog
   */
  private void showUnitSettings() {
    if (getActivity() == null) {
      return;
    }

    // Any earlier fragment tagged "dialog" is removed in the same transaction. The transaction is
    // put on the back stack, so pressing back undoes the dialog.
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);

    // After 500 ms, DialogFragment.show adds the dialog to this transaction and commits it. The
    // removal above and the new dialog therefore take effect together.
    new Handler()
            .postDelayed(
                    () ->
                            // Create and show the dialog.
                            UnitSettingsDialogFragment.newInstance().show(ft, "dialog"), 500L);
  }

  public void setMainFragment(HomeScreen mainFragment) {
    this.mainFragment = mainFragment;
  }

  /** Address click item on list */
  @Override
  public void onItemClick(View view, int position) {
    // The clicked position indexes directly into the adapter's list, so it must match the list the
    // adapter currently shows.
    if (addressAdapter == null || AppUtils.isEmpty(addressAdapter.getAddresses())) {
      return;
    }

    Address address = addressAdapter.getAddresses().get(position);

    // Unlike onClickHome, a missing presenter here only skips notifying it; the home screen still
    // opens the address.
    if (getPresenter() != null) {
      getPresenter().onAddressSelected(address);
    }

    if (mainFragment != null) {
      // update new address selected
      currentAddressSelected = false;
      mainFragment.openAddress(address, false);
    }
  }

  /**
   * Using to update setAutoUpdate for an address
   */
  public void setAutoUpdate(boolean autoUpdate) {
    // Ignored until a presenter exists.
    if (getPresenter() != null) {
      getPresenter().onAutoUpdateChanged(autoUpdate);
    }
  }

  /**
   * Using to get an addressId via an Intent
   */
  public void handleAddressIntent(Intent intent) {
    // Intents without an address id are ignored.
    if (intent == null || !intent.hasExtra("ADDRESS_ID")) {
      return;
    }

    // hasExtra has already passed, so the 0 default only applies when the extra is not stored as a
    // long.
    long addressId = intent.getLongExtra("ADDRESS_ID", 0);
    getPresenter().onAddressIdSelected(addressId);
  }
}
