/*
 * Connects HourlyFragment's rvHour field to the RecyclerView with that id inside the given view,
 * and clears the field again on unbind; a second unbind throws.
 */
package com.garbelix.weatherradarmaps.ui.home.tabhourly;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

public class HourlyFragment_ViewBinding implements Unbinder {
  private HourlyFragment target;

  public HourlyFragment_ViewBinding(HourlyFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rvHour = Utils.findRequiredViewAsType(source, R.id.rvHour, "field 'rvHour'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HourlyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHour = null;
  }
}
