/*
 * Looks up the guide activity's toolbar, widget list and ad container in a source view by id. It
 * stores them in the activity's fields and nulls those fields again on unbind. Each lookup throws
 * if the id is absent or the view is of another type, so the layout must hold all three.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

public class AppWidgetsGuideActivity_ViewBinding implements Unbinder {
    private AppWidgetsGuideActivity target;

    public AppWidgetsGuideActivity_ViewBinding(AppWidgetsGuideActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvAppWidgets = Utils.findRequiredViewAsType(source, R.id.rv_app_widgets, "field 'rvAppWidgets'", RecyclerView.class);
        target.frAdsContainer = Utils.findRequiredViewAsType(source, R.id.fr_ads_container, "field 'frAdsContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AppWidgetsGuideActivity target = this.target;
        // Unbinding works only once. The first call clears target, so a repeat call throws instead
        // of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvAppWidgets = null;
        target.frAdsContainer = null;
    }
}
