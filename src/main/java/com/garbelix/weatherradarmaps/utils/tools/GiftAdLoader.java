/*
 * create starts an asynchronous load at once with the request from buildRequest, which ignores its
 * context and builds a default AdRequest with no targeting.
 */
package com.garbelix.weatherradarmaps.utils.tools;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GiftAdLoader {

    /** A new gift ad, already loading. */
    public static InterstitialAd create(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.loadAd(buildRequest(context));
        return ad;
    }

    public static AdRequest buildRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
