/*
 * Binds the radar fragment's views and click handlers to the inflated layout, and releases them
 * again. The constructor looks up each view by id, stores it in the fragment's field, and wires
 * the two image buttons to onShowMenuRadarOverlayType and onReload through debouncing listeners.
 * unbind clears those fields and listeners; a second call throws.
 */
package com.garbelix.weatherradarmaps.ui.home.tabRadar;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

public class TabRadarFragment_ViewBinding implements Unbinder {
  private TabRadarFragment target;

  /**
   * Kept apart from the fragment field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View viewDropMenu;

  private View viewRadarReload;

  public TabRadarFragment_ViewBinding(final TabRadarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text goes into that error message.
    target.tvTypeRadar = Utils.findRequiredViewAsType(source, R.id.tv_type_radar, "field 'tvTypeRadar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_drop_menu, "field 'ivDropMenu' and method 'onShowMenuRadarOverlayType'");
    target.ivDropMenu = Utils.castView(view, R.id.iv_drop_menu, "field 'ivDropMenu'", ImageView.class);
    viewDropMenu = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so a double tap
    // does not toggle the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowMenuRadarOverlayType();
      }
    });
    target.webViewRadar = Utils.findRequiredViewAsType(source, R.id.web_view_radar, "field 'webViewRadar'", WebView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.frDropMenuRadar = Utils.findRequiredViewAsType(source, R.id.fr_drop_menu_radar, "field 'frDropMenuRadar'", FrameLayout.class);
    target.rllContentRadar = Utils.findRequiredViewAsType(source, R.id.rl_content_radar, "field 'rllContentRadar'", RelativeLayout.class);
    target.lnlActionRadar = Utils.findRequiredViewAsType(source, R.id.lnl_action_radar, "field 'lnlActionRadar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_radar_reload, "field 'ivRadarReload' and method 'onReload'");
    target.ivRadarReload = Utils.castView(view, R.id.iv_radar_reload, "field 'ivRadarReload'", ImageView.class);
    viewRadarReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReload();
      }
    });
  }

  @Override
  public void unbind() {
    TabRadarFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call is caught by the check above.
    this.target = null;

    target.tvTypeRadar = null;
    target.ivDropMenu = null;
    target.webViewRadar = null;
    target.tvProgress = null;
    target.rlProgress = null;
    target.frDropMenuRadar = null;
    target.rllContentRadar = null;
    target.lnlActionRadar = null;
    target.ivRadarReload = null;

    // Removing the listeners stops the views from holding on to the fragment through the click
    // callbacks.
    viewDropMenu.setOnClickListener(null);
    viewDropMenu = null;
    viewRadarReload.setOnClickListener(null);
    viewRadarReload = null;
  }
}
