package unnamed;

/**
 * A keyed stream cipher (RC4): apply XORs the key stream over the whole array in place, so a
 * second pass with the same key gives the data back. Keys may be of any length from 1 byte.
 */
class KeyedCipher {
	private final byte[] key;

	KeyedCipher(byte[] key) {
		this.key = key;
	}

	void apply(byte[] data) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
			swap(s, i, j);
		}
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 0xff;
			j = (j + s[i]) & 0xff;
			swap(s, i, j);
			data[n] ^= s[(s[i] + s[j]) & 0xff];
		}
	}

	private static void swap(int[] s, int i, int j) {
		int t = s[i];
		s[i] = s[j];
		s[j] = t;
	}
}
