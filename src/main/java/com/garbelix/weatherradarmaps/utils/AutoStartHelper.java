/*
 * Looks for a maker-specific auto-start activity by matching Build.MANUFACTURER against a table
 * and checking that the activity resolves. shouldShowEnableAutoStart tells screens whether to
 * offer it. showAutoStartDialog opens it and records in preferences that it was opened, and
 * isAutoStartEnabled reads that record back. The flag only shows that the screen was started, not
 * what the user chose there.
 */
package com.garbelix.weatherradarmaps.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.theweather.channel.radar.storm.R;

import java.util.Locale;

/**
 * Some device makers stop apps from starting in the background unless the user allows it on an
 * auto-start screen of their own. This finds that screen and leads the user there.
 */
public class AutoStartHelper {
    private static final String KEY_ENABLED = "auto_start_enabled";

    /** The auto-start screen of this device's maker, or null when it has none. */
    private static Intent getAutoStartIntent(Context context) {
        // Each row holds the lower-case maker name, the package and the activity class.
        String[][] screens = {
                {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
                {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
                {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
                {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
                {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
                {"asus", "com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"}};
        // Lower-cased so that a maker name reported with capitals still matches its row.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String[] screen : screens) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[1], screen[2]));
            // The activity must also resolve, since a device of that maker may lack the screen;
            // otherwise the loop goes on and ends with null.
            if (maker.equals(screen[0]) && context.getPackageManager().resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }

    public static boolean shouldShowEnableAutoStart(Context context) {
        // Returns false for a null context, so callers may pass a context that is already gone.
        return context != null && getAutoStartIntent(context) != null;
    }

    /** True once the user has been taken to the auto-start screen. */
    public static boolean isAutoStartEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ENABLED, false);
    }

    /** Explains the auto-start screen; its positive button opens it, then runs the callback. */
    public static void showAutoStartDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        if (context == null) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(R.string.lbl_enable_auto_start_content)
                .positiveText(R.string.lbl_enable_auto_start)
                .negativeText(R.string.lbl_cancel)
                .onPositive((materialDialog, which) -> {
                    Intent intent = getAutoStartIntent(context);
                    if (intent != null) {
                        // NEW_TASK lets a non-Activity context start the screen.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // Stored only when the intent resolved and the screen was started.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(KEY_ENABLED, true).apply();
                    }
                    // Runs whether or not the screen opened, so the caller can update its warning
                    // either way.
                    callback.onClick(materialDialog, which);
                })
                .build();
        // applyStyle comes after build() because it needs the dialog's buttons.
        DialogHelper.applyStyle(dialog).show();
    }
}
