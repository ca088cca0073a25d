/*
 * Colours every action button with red_strip, shown or not. It must run after build(), and it
 * returns the same dialog so that .show() can chain.
 */
package com.garbelix.weatherradarmaps.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.theweather.channel.radar.storm.R;

public class DialogHelper {

    /** Gives the dialog's buttons the app's accent colour. */
    public static MaterialDialog applyStyle(MaterialDialog dialog) {
        int color = ColorUtils.getColor(dialog.getContext(), R.color.red_strip);
        for (DialogAction action : DialogAction.values()) {
            dialog.getActionButton(action).setTextColor(color);
        }
        return dialog;
    }
}
