/*
 * A single static InterstitialAd slot, null until a caller assigns it, that lasts as long as the
 * process.
 */
package com.garbelix.weatherradarmaps.utils;

import com.google.android.gms.ads.InterstitialAd;

/** The gift (interstitial) ad of the Now tab, kept across its instances. */
public class GiftAdHolder {
    public static InterstitialAd giftAd;
}
