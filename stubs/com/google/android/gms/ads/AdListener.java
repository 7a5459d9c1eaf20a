// Stand-in for the ad SDK's ad listener: onAdLoaded is called when an ad loads, onAdFailedToLoad
// when loading fails.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
