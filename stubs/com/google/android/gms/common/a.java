// Stand-in for Play services' exception that Google Play services is not available on the device.
package com.google.android.gms.common;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
