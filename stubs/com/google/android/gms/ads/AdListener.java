// Stand-in for the ad service's listener, which no registry here serves: the stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
