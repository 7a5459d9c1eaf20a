// Stand-in for Play services' API client type; only the type is used.
package com.google.android.gms.common.api;

public interface n {
}
