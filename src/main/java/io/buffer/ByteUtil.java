package io.buffer;

import java.nio.charset.Charset;

/**
 * A collection of unsorted, static utilities.
 */
public final class ByteUtil {
	/**
	 * The UTF-8
	 * {@linkplain java.nio.charset.Charset charset} used for string
	 * encoding and decoding.
	 */
	public static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * There are no bounds checks. Callers must make sure both ranges fit, or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
		for (int i = 0; i < byteCount; i++) {
			if (a[i + aOffset] != b[i + bOffset]) {
				return false;
			}
		}
		return true;
	}

	public static void checkOffsetAndCount(long size, long offset, long byteCount) {
		// offset | byteCount is negative if either one is. Testing size - offset < byteCount
		// avoids the overflow that offset + byteCount could cause.
		if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
			throw new ArrayIndexOutOfBoundsException(
					String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
		}
	}

	/** Throw a checked exception without needing a {@code throws} clause. */
	@SuppressWarnings("unchecked")
	public static void sneakyRethrow(Throwable t) {
		ByteUtil.<RuntimeException> throwUnchecked(t);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
		// The cast to T is unchecked and erased, so a checked exception passes out with no throws
		// clause.
		throw (T) t;
	}

	/** Reverses the endianness of the specified 32-bit integer. */
	public static int reverseBytesInt(int i) {
		// 0x11223344 becomes 0x44332211. The >>> shifts stop the top byte from sign-extending.
		return ((i & 0xff) << 24)
				| ((i & 0xff00) << 8)
				| ((i & 0xff0000) >>> 8)
				| ((i & 0xff000000) >>> 24);
	}

	/** Reverses the endianness of the specified 16-bit short. */
	public static short reverseBytesShort(short s) {
		int i = s & 0xffff;
		int reversed = ((i & 0xff) << 8) | ((i & 0xff00) >>> 8);
		return (short) reversed;
	}
}
