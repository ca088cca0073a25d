/*
 * Binds the tv_text TextView of an address row into an ItemAddressAdapter.ViewHolder and clears it
 * again on unbind. unbind works only once: it nulls its own target first, so a second call throws
 * IllegalStateException.
 */
package com.garbelix.weatherradarmaps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theweather.channel.radar.storm.R;

public class ItemAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemAddressAdapter.ViewHolder target;

    public ItemAddressAdapter$ViewHolder_ViewBinding(ItemAddressAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no tv_text view, so the row layout must
        // contain it.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemAddressAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
    }
}
