// Stand-in for Play services' exception that Google Play services is available but needs repair.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
