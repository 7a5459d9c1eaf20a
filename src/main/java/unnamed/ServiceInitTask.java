/*
 * Starts the advertising id client in the background for AdvertisingIdTracker. While holding the
 * class lock, it creates and starts an AdIdClient only when none is stored. On any of the three
 * caught failures it leaves the shared field null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

final class ServiceInitTask implements Runnable {
	private Context appContext;

	public ServiceInitTask(Context context) {
		this.appContext = context.getApplicationContext();
		// fall back to the given context when there is no application context
		if (this.appContext == null) {
			this.appContext = context;
		}
	}

	@Override
	public void run() {
		synchronized (AdvertisingIdTracker.class) {
			try {
				if (AdvertisingIdTracker.infoService == null) {
					AdIdClient.setBackgroundMode(true);
					AdIdClient service = new AdIdClient(appContext);
					service.start();
					AdvertisingIdTracker.infoService = service;
				}
			} catch (GooglePlayServicesNotAvailableException e) {
				AdvertisingIdTracker.infoService = null;
			} catch (IOException e) {
				AdvertisingIdTracker.infoService = null;
			} catch (GooglePlayServicesRepairableException e) {
				AdvertisingIdTracker.infoService = null;
			} finally {
				// Counting down in finally lets fetchAdInfo stop waiting on the latch even when
				// startup fails.
				AdvertisingIdTracker.serviceReady.countDown();
			}
		}
	}
}
