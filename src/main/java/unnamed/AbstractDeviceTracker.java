/*
 * Builds a device identifier string from an InfoRecord that subclasses supply, and counts touch
 * events. resolveId asks a subclass for a fresh or cached record and serializes it. encodeBytes
 * frames the bytes into a 240-byte block behind its MD5 hash, runs them through BitsliceState and,
 * when a seed is given, KeyedCipher, then encodes the result. The resetPending flag links both
 * halves: getSeededDeviceId sets it, and the next trackTouchEvent clears the counters and history
 * before counting.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.UUID;

public abstract class AbstractDeviceTracker implements DeviceIdProvider {
	private static final String UUID_PATTERN = "^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$";

	protected static com.google.android.gms.common.api.n googleApi;

	protected DisplayMetrics displayMetrics;

	protected MotionEvent lastEvent;
	protected LinkedList<MotionEvent> touchHistory = new LinkedList<MotionEvent>();
	protected long downCount = 0L;
	protected long moveCount = 0L;
	protected long upCount = 0L;
	protected long cancelCount = 0L;
	protected Base64Encoder encoder;
	private boolean resetPending = false;

	protected AbstractDeviceTracker(Context context, Base64Encoder encoder) {
		this.encoder = encoder;
		try {
			this.displayMetrics = context.getResources().getDisplayMetrics();
		} catch (UnsupportedOperationException e) {
			this.displayMetrics = new DisplayMetrics();
			this.displayMetrics.density = 1.0F;
		}
	}

	/**
	 * None of the three checked exceptions reaches the caller; each is turned into a short numeric
	 * status string in place of an id.
	 */
	private String resolveId(Context context, String cipherKey, boolean rebuild) {
		try {
			InfoRecord info = null;
			if (rebuild) {
				info = buildFreshInfo(context);
				resetPending = true;
			} else {
				info = loadCachedInfo(context);
			}
			// An absent record or one with zero serialized size yields the status string "5"
			// instead of an encoded id.
			if (info == null || info.getSerializedSize() == 0L)
				return Integer.toString(5);
			else
				return encodeRecord(info, cipherKey);
		} catch (NoSuchAlgorithmException nsae) {
			return Integer.toString(7);
		} catch (UnsupportedEncodingException uee) {
			return Integer.toString(7);
		} catch (IOException ioe) {
			return Integer.toString(3);
		}
	}

	@Override
	public String getDeviceId(Context context) {
		return resolveId(context, null, false);
	}

	@Override
	public String getSeededDeviceId(Context context, String cipherKey) {
		return resolveId(context, cipherKey, true);
	}

	protected String encodeRecord(InfoRecord info, String cipherKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		byte[] blob = InfoSerializer.toByteArray(info);
		return encodeBytes(blob, cipherKey);
	}

	protected abstract InfoRecord loadCachedInfo(Context context);

	protected abstract InfoRecord buildFreshInfo(Context context);

	/**
	 * Only strings in the 8-4-4-4-12 hex UUID form are repacked into 16 big-endian bytes and
	 * encoded; anything else, null included, is returned unchanged.
	 */
	protected String uuidToEncoded(String raw) {
		if (raw != null && raw.matches(UUID_PATTERN)) {
			UUID uuid = UUID.fromString(raw);

			// Pack the UUID's 128 bits into 16 bytes.
			byte[] uuidBytes = new byte[16];
			ByteBuffer buf = ByteBuffer.wrap(uuidBytes);
			buf.putLong(uuid.getMostSignificantBits());
			buf.putLong(uuid.getLeastSignificantBits());

			return encoder.encode(uuidBytes, true);
		}

		return raw;
	}

	/**
	 * The encrypted input is always 256 bytes: 16 MD5 bytes, then a length byte, the payload and
	 * random salt. For example, a 100-byte payload gets 139 salt bytes, since 1 + 100 + 139 = 240.
	 */
	String encodeBytes(byte[] payload, String seed) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		byte[] salted;

		// A payload over 239 bytes cannot fit beside the length byte, so a record with only status
		// 1 is serialized in its place.
		if (payload.length > 239) {
			// Oversized payloads are replaced by a minimal placeholder record.
			InfoRecord fake = new InfoRecord();
			fake.status = 1L;
			payload = InfoSerializer.toByteArray(fake);
		}

		if (payload.length < 239) {
			byte[] salt = new byte[239 - payload.length];
			new SecureRandom().nextBytes(salt);

			salted = ByteBuffer
					.allocate(240)
					.put((byte) payload.length)
					.put(payload)
					.put(salt)
					.array();
		} else {
			// A payload of exactly 239 bytes fills the block and leaves no room for salt.
			salted = ByteBuffer.allocate(240).put((byte) payload.length).put(payload).array();
		}

		// The hash covers the salted block, so the same payload hashes differently on each call.
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(salted);
		byte[] hash = md5.digest();

		byte[] packet = ByteBuffer.allocate(256).put(hash).put(salted).array();
		byte[] ciphertext = new byte[256];

		new BitsliceState().encrypt(packet, ciphertext);

		// A null or empty seed skips the keyed pass, which is always the case on the getDeviceId
		// path.
		if (seed != null && seed.length() > 0) {
			applyCipher(seed, ciphertext);
		}

		return encoder.encode(ciphertext, true);
	}

	@Override
	public void obtainTouchEvent(int x, int y, int eventTime) {
		if (lastEvent != null && !touchHistory.contains(lastEvent)) // release the previous event unless the history holds it.
			lastEvent.recycle();

		// Coordinates are scaled by display density, so at density 2.0 the point (10, 20) becomes
		// (20, 40); this ACTION_UP event is not added to touchHistory.
		lastEvent = MotionEvent.obtain(0, eventTime, MotionEvent.ACTION_UP, x * displayMetrics.density, y * displayMetrics.density, 0, 0, 0, 0.0F, 0.0F, 0, 0);
	}

	@Override
	public void trackTouchEvent(MotionEvent event) {
		// The reset runs here on the first touch after getSeededDeviceId, and recycling each held
		// event releases its MotionEvent.
		if (resetPending) {
			downCount = upCount = moveCount = cancelCount = 0;
			for (MotionEvent e : touchHistory) {
				e.recycle();
			}
			touchHistory.clear();
			lastEvent = null;
			resetPending = false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downCount += 1;
			break;

		case MotionEvent.ACTION_UP:
			// A copy is stored because the caller may reuse its event; the history keeps six,
			// recycling the oldest when a seventh is added.
			this.lastEvent = MotionEvent.obtain(event);
			touchHistory.add(lastEvent);
			if (touchHistory.size() > 6)
				touchHistory.remove().recycle();

			this.upCount += 1;
			break;

		case MotionEvent.ACTION_MOVE:
			// A move event carries batched earlier samples, so their count plus the current sample
			// is added.
			this.moveCount += event.getHistorySize() + 1;
			break;

		case MotionEvent.ACTION_CANCEL:
			this.cancelCount += 1;
			break;
		}
	}

	void applyCipher(String cipherKey, byte[] target) throws UnsupportedEncodingException {
		// The key is cut to 32 characters before UTF-8 encoding, so multibyte characters can still
		// give more than 32 key bytes.
		if (cipherKey.length() > 32) {
			cipherKey = cipherKey.substring(0, 32);
		}
		byte[] keyBytes = cipherKey.getBytes("UTF-8");
		KeyedCipher cipher = new KeyedCipher(keyBytes);
		cipher.apply(target);
	}

}
