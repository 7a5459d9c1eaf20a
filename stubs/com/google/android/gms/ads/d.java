// Stand-in for the ad SDK's ad request, made by the request builder f.
package com.google.android.gms.ads;

public final class d {
    d() {
    }
}
