package unnamed;

import android.util.Base64;

/**
 * Base64 by the platform's android.util.Base64, on one line.
 */
class DefaultEncoder implements Base64Encoder {
	@Override
	public String encode(byte[] data, boolean webSafe) {
		return Base64.encodeToString(data, Base64.NO_WRAP | (webSafe ? Base64.URL_SAFE : Base64.DEFAULT));
	}
}
