package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes an InfoRecord compactly: each set field as its number byte and its value, numbers as
 * base-128 varints, the flag as one byte and text as its UTF-8 length and bytes. Unset fields are
 * left out, so an empty record is 0 bytes.
 */
final class InfoSerializer {

	static byte[] toByteArray(InfoRecord record) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeNumber(out, 1, record.status);
		writeNumber(out, 2, record.idType == null ? null : Long.valueOf(record.idType));
		if (record.deviceId != null) {
			byte[] text = record.deviceId.getBytes(StandardCharsets.UTF_8);
			out.write(3);
			writeVarint(out, text.length);
			out.write(text, 0, text.length);
		}
		if (record.limitAdTracking != null) {
			out.write(4);
			out.write(record.limitAdTracking ? 1 : 0);
		}
		writeNumber(out, 5, record.downCount);
		writeNumber(out, 6, record.moveCount);
		writeNumber(out, 7, record.upCount);
		writeNumber(out, 8, record.cancelCount);
		return out.toByteArray();
	}

	private static void writeNumber(ByteArrayOutputStream out, int field, Long value) {
		if (value != null) {
			out.write(field);
			writeVarint(out, value);
		}
	}

	private static void writeVarint(ByteArrayOutputStream out, long value) {
		while ((value & ~0x7fL) != 0) {
			out.write((int) (value & 0x7f) | 0x80);
			value >>>= 7;
		}
		out.write((int) value);
	}
}
