// Stand-in for the ad SDK's ad request builder: a() builds the request.
package com.google.android.gms.ads;

public final class f {
    public d a() {
        return new d();
    }
}
