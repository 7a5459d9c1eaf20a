package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Adds the advertising id to cached records when enabled. The id service is shared by all
 * instances and guarded by the class lock.
 */
public class AdvertisingIdTracker extends DeviceInfoTracker {
	static AdIdClient infoService = null;
	static CountDownLatch serviceReady = new CountDownLatch(1);

	private boolean trackingEnabled;

	protected AdvertisingIdTracker(Context context, Base64Encoder encoder, boolean trackAdId) {
		super(context, encoder);
		this.trackingEnabled = trackAdId;
	}

	/**
	 * Creates a new tracker. When trackAdId is set, the advertising id
	 * service is started on a background thread if it is not running yet.
	 */
	public static AdvertisingIdTracker getInstance(String cipherKey, Context context, boolean trackAdId) {
		DefaultEncoder encoder = new DefaultEncoder();
		initialize(cipherKey, context, encoder);
		if (trackAdId) {
			synchronized (AdvertisingIdTracker.class) {
				// Several start threads may be launched before one finishes; each rechecks under
				// the same lock, so at most one service is created.
				if (infoService == null) {
					new Thread(new ServiceInitTask(context)).start();
				}
			}
		}

		return new AdvertisingIdTracker(context, encoder, trackAdId);
	}

	private void populateInfo(Context context, InfoRecord info) {
		if (trackingEnabled) {
			try {
				String id = null;
				if (isAdIdAvailable()) {
					// Only a non-null id sets idType and the limit flag.
					AdIdResult result = fetchAdInfo();
					id = result.getAdId();
					if (id != null) {
						info.limitAdTracking = result.isLimitEnabled();
						info.idType = 5;
						info.deviceId = id;
						logEvent(28, startTime);
					}
				} else {
					id = readFallbackId(context);
					info.deviceId = id;
					logEvent(24, startTime);
				}
			} catch (InfoLookupException ile) {
				; // ignored; the record is returned without an id
			} catch (IOException ioe) {
				;
			}
		}
	}

	@Override
	protected InfoRecord loadCachedInfo(Context context) {
		InfoRecord info = super.loadCachedInfo(context);
		populateInfo(context, info);
		return info;
	}

	AdIdResult fetchAdInfo() throws IOException {
		/**
		 * The advertising id service is started on its own thread. Wait up
		 * to 2 seconds for that to finish.
		 **/
		try {
			// The latch opens whether the start succeeded or not, so infoService can still be null
			// below. A timeout or interrupt yields no id, limit off.
			if (!serviceReady.await(2, TimeUnit.SECONDS)) {
				return new AdIdResult(this, null, false);
			}
		} catch (InterruptedException ie) {
			return new AdIdResult(this, null, false);
		}

		AdInfoResponse info;
		synchronized (AdvertisingIdTracker.class) {
			if (infoService == null) {
				return new AdIdResult(this, null, false);
			}
			info = infoService.getInfo();
		}
		String id = uuidToEncoded(info.getId());
		return new AdIdResult(this, id, info.isLimitEnabled());
	}
}
