/*
 * Binds the opacity screen's preview image and seek bar fields by id. It also sends clicks on the
 * apply button and the container to the fragment's handlers. unbind() nulls the fields and removes
 * both listeners.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

public class ChangeOpacityFragment_ViewBinding implements Unbinder {
    private ChangeOpacityFragment target;

    /**
     * Kept so unbind() can remove the click listeners set on these views.
     */
    private View viewBtnApply;
    private View viewRlContainer;

    public ChangeOpacityFragment_ViewBinding(final ChangeOpacityFragment target, View source) {
        this.target = target;

        View view;
        target.ivBackgroundPreview = Utils.findRequiredViewAsType(source, R.id.iv_background_preview, "field 'ivBackgroundPreview'", ImageView.class);
        target.seekBarOpacity = Utils.findRequiredViewAsType(source, R.id.seek_bar_opacity, "field 'seekBarOpacity'", AppCompatSeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
        viewBtnApply = view;
        // The debouncing listener drops a click that comes before the previous one is released,
        // guarding onApply against saving and refreshing twice from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_container, "method 'fakeClick'");
        viewRlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fakeClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeOpacityFragment target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackgroundPreview = null;
        target.seekBarOpacity = null;

        // Removing the listeners drops their hold on the fragment captured in the constructor.
        viewBtnApply.setOnClickListener(null);
        viewBtnApply = null;
        viewRlContainer.setOnClickListener(null);
        viewRlContainer = null;
    }
}
