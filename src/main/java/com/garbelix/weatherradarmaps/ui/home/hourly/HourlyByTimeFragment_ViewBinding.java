/*
 * Looks up the five views HourlyByTimeFragment uses (toolbar, address and time labels, progress
 * bar and dark background image) in the inflated view and assigns them to its fields. unbind nulls
 * all five. It works only once, because it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.garbelix.weatherradarmaps.ui.home.hourly;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HourlyByTimeFragment_ViewBinding implements Unbinder {
    private HourlyByTimeFragment target;

    public HourlyByTimeFragment_ViewBinding(HourlyByTimeFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source, so the bound layout must contain
        // all five ids with the expected view types.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_hourly, "field 'toolbar'", Toolbar.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_hourly_time, "field 'tvTime'", TextView.class);
        target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.material_progress_bar, "field 'materialProgressBar'", MaterialProgressBar.class);
        target.ivDarkBackground = Utils.findRequiredViewAsType(source, R.id.iv_dark_background, "field 'ivDarkBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        HourlyByTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, the fragment's null checks on tvAddressName, tvTime and
        // materialProgressBar make late presenter callbacks do nothing.
        target.toolbar = null;
        target.tvAddressName = null;
        target.tvTime = null;
        target.materialProgressBar = null;
        target.ivDarkBackground = null;
    }
}
