/*
 * Binds the guide step's image and description fields to views found by id in the item layout, and
 * nulls them on unbind. A missing or mistyped view makes the lookup throw.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

public class PagerWidgetGuideItem_ViewBinding implements Unbinder {
    private PagerWidgetGuideItem target;

    public PagerWidgetGuideItem_ViewBinding(PagerWidgetGuideItem target, View source) {
        this.target = target;

        target.ivStepOfGuide = Utils.findRequiredViewAsType(source, R.id.iv_step_of_guide, "field 'ivStepOfGuide'", AppCompatImageView.class);
        target.tvStepDescription = Utils.findRequiredViewAsType(source, R.id.tv_step_description, "field 'tvStepDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        PagerWidgetGuideItem target = this.target;
        // A repeat unbind throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStepOfGuide = null;
        target.tvStepDescription = null;
    }
}
