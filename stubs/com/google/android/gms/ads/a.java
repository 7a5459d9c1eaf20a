// Stand-in for the ad SDK's ad listener: a() is called when an ad loads, a(int) when loading fails.
package com.google.android.gms.ads;

public abstract class a {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
