package unnamed;

/**
 * The device record that the id packet carries. A null field is unset and is not serialized.
 */
class InfoRecord {
	Long status;
	Integer idType;
	String deviceId;
	Boolean limitAdTracking;
	Long downCount;
	Long moveCount;
	Long upCount;
	Long cancelCount;

	long getSerializedSize() {
		return InfoSerializer.toByteArray(this).length;
	}
}
