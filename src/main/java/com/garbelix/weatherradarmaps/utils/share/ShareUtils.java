/*
 * Each action returns quietly on a null context and otherwise starts an activity. Sharing and
 * reporting go through a chooser; store pages go through AppUtils.openStore, which falls back to
 * the web when no store app exists.
 */
package com.garbelix.weatherradarmaps.utils.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.theweather.channel.radar.storm.R;

/**
 * The drawer's share, report, more-apps and full-version actions.
 */
public class ShareUtils {

    public static void shareApp(Context context) {
        if (context == null) {
            return;
        }
        // Sends plain text holding the app's web store link, so any sharing app can take it.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                        + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.lbl_share_app)));
    }

    /** An e-mail to the developer with the app and its version in the subject. */
    public static void reportProblem(Context context) {
        if (context == null) {
            return;
        }
        String version;
        try {
            // Any failure leaves the version empty, and the subject then ends with the app name
            // and a space.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        // SENDTO with a bare mailto: URI limits the handlers to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.lbl_report_problem) + ": "
                        + context.getString(R.string.app_name) + " " + version);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.lbl_report_problem)));
    }

    public static void openMoreApps(Context context) {
        if (context != null) {
            AppUtils.openStore(context, "search?q=pub:" + context.getString(R.string.developer_name));
        }
    }

    public static void openFullVersion(Context context) {
        if (context != null) {
            // Opens the store page of the package named in full_version_package.
            AppUtils.openStore(context, "details?id=" + context.getString(R.string.full_version_package));
        }
    }
}
