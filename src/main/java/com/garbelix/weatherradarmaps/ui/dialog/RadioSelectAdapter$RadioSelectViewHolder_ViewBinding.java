/*
 * Binds the tv_text TextView and radio_button RadioButton of a radio row into
 * RadioSelectAdapter.RadioSelectViewHolder, and clears both on unbind. target is nulled on the
 * first unbind, so a second call throws IllegalStateException.
 */
package com.garbelix.weatherradarmaps.ui.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

public class RadioSelectAdapter$RadioSelectViewHolder_ViewBinding implements Unbinder {
    private RadioSelectAdapter.RadioSelectViewHolder target;

    public RadioSelectAdapter$RadioSelectViewHolder_ViewBinding(RadioSelectAdapter.RadioSelectViewHolder target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        // Each lookup throws if its id is absent from source, so the row layout must contain both
        // views.
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'cbSelect'", RadioButton.class);
    }

    @Override
    public void unbind() {
        RadioSelectAdapter.RadioSelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.cbSelect = null;
    }
}
