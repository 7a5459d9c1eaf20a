/*
 * Checked exception that AdvertisingIdTracker catches and ignores, leaving the record without an
 * id.
 */
package unnamed;

class InfoLookupException extends Exception {
	public InfoLookupException() {
		super();
	}

	public InfoLookupException(Throwable cause) {
		super(cause);
	}

}
