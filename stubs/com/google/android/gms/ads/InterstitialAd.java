/*
 * Stand-in for the ad SDK's interstitial ad (play-services-ads, not served; ads are not rebuilt).
 * An ad never loads: every loadAd reports onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    /** How many loads were asked for. */
    public int loadCount;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, whereas the Google ads SDK shows a loaded ad full screen.
     */
    public void show() {
    }
}
