package unnamed;

/**
 * Turns bytes into Base64 text, in the web-safe alphabet when asked.
 */
public interface Base64Encoder {
	String encode(byte[] data, boolean webSafe);
}
