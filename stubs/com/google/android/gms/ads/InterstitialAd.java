// Stand-in for the ad service's full-screen ad, which no registry here serves: it loads no ad,
// so it never reports loaded and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false, whereas the real class returns true once a requested ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
