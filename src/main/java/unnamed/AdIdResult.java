/*
 * Read-only holder pairing an advertising id string with its limit-tracking flag, as returned by
 * AdvertisingIdTracker.fetchAdInfo.
 */
package unnamed;

class AdIdResult {
	final AdvertisingIdTracker owner;
	private String adId;
	private boolean limitEnabled;

	public AdIdResult(AdvertisingIdTracker owner, String adId, boolean limitEnabled) {
		this.owner = owner;
		this.adId = adId;
		this.limitEnabled = limitEnabled;
	}

	public String getAdId() {
		return adId;
	}

	public boolean isLimitEnabled() {
		return limitEnabled;
	}

}
