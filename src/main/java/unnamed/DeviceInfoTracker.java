package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

/**
 * Keeps the device record: the touch counts of a rebuilt record, the ids it can read, and the
 * time the signal was started.
 */
class DeviceInfoTracker extends AbstractDeviceTracker {
	protected static long startTime;

	private final Context context;
	private InfoRecord keptInfo;

	protected DeviceInfoTracker(Context context, Base64Encoder encoder) {
		super(context, encoder);
		this.context = context;
	}

	static void initialize(String cipherKey, Context context, Base64Encoder encoder) {
		startTime = System.currentTimeMillis();
	}

	@Override
	protected InfoRecord buildFreshInfo(Context context) {
		InfoRecord info = new InfoRecord();
		info.downCount = downCount;
		info.moveCount = moveCount;
		info.upCount = upCount;
		info.cancelCount = cancelCount;
		keptInfo = info;
		return info;
	}

	@Override
	protected InfoRecord loadCachedInfo(Context context) {
		return keptInfo != null ? keptInfo : new InfoRecord();
	}

	/** True where Google Play services, which serves the advertising id, is on the device. */
	protected boolean isAdIdAvailable() {
		try {
			context.getPackageManager().getPackageInfo(AdIdClient.PLAY_SERVICES_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	protected String readFallbackId(Context context) throws InfoLookupException {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			throw new InfoLookupException();
		}
		return id;
	}

	protected void logEvent(int code, long since) {
		Log.d("DeviceInfoTracker", "event " + code + " after " + (System.currentTimeMillis() - since) + " ms");
	}
}
