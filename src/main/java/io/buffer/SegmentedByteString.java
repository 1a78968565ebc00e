/*
 * Immutable byte string that points into the data arrays of a Buffer's segments instead of copying
 * them. The constructor walks the segment list twice, first to count segments and then to fill
 * segments and offsets, and it marks each segment shared so SegmentPool.recycle will not return it
 * to the pool. The text and transform methods first copy into a plain ByteString. getByte,
 * rangeEquals, hashCode and write work on the segments directly, using segmentIndex to find the
 * segment that holds a byte.
 */
package io.buffer;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
  /** The data arrays of the segments that hold the bytes of this byte string. */
  public final transient byte[][] segments;

  /**
   * {@code offsets[i]} is the number of bytes up to the end of segment {@code i};
   * {@code offsets[segments.length + i]} is where the bytes of segment {@code i} start in its data
   * array. {@code offsets[segments.length - 1]} is the size of this byte string.
   */
  public final transient int[] offsets;

  /**
   * byteCount must not exceed buffer.size, or checkOffsetAndCount throws. An empty segment met
   * before byteCount bytes are covered raises AssertionError.
   */
  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    ByteUtil.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign the segments and offsets arrays.
    segments = new byte[segmentCount][];
    offsets = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // Clamps the last segment. For example, two 8-byte segments with byteCount 10 give offsets
      // {8, 10, pos0, pos1}.
      offset = offset > byteCount ? byteCount : offset;
      offsets[segmentCount] = offset;
      offsets[segmentCount + segments.length] = s.pos;
      s.shared = true;
      segmentCount++;
    }
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override public ByteString toAsciiUppercase() {
    return toByteString().toAsciiUppercase();
  }

  public final ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override public byte[] toByteArray() {
    // The last cumulative end is the total size.
    byte[] result = new byte[offsets[segments.length - 1]];
    int segmentOffset = 0;
    for (int s = 0, pos = segments.length; s < segments.length; pos++) {
      int offset = offsets[pos];
      int limit = offsets[s];
      // Copies limit minus segmentOffset bytes, the part of this segment within the string,
      // starting at that segment's own start position.
      System.arraycopy(segments[s], offset, result, segmentOffset, limit - segmentOffset);
      segmentOffset = limit;
      s++;
    }
    return result;
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public byte getByte(int pos) {
    // pos must lie in [0, size).
    ByteUtil.checkOffsetAndCount(offsets[segments.length - 1], pos, 1L);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : offsets[segment - 1];
    int offset = offsets[segment + segments.length];
    return segments[segment][pos - segmentOffset + offset];
  }

  /**
   * Returns the index in {@code segments} of the segment that holds the {@code pos}th byte of this
   * segmented byte string.
   */
  public final int segmentIndex(int pos) {
    // Searches the cumulative ends for pos + 1. With ends {8, 10}, pos 7 finds 8 at index 0, and
    // pos 8 misses 9, so its insertion point 1 is returned through the bitwise complement.
    int segment = Arrays.binarySearch(offsets, 0, segments.length, pos + 1);
    return segment >= 0 ? segment : ~segment;
  }

  @Override public int size() {
    return offsets[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public ByteString reverse() {
    return toByteString().reverse();
  }

  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // A range outside this string returns false instead of throwing.
    if (offset < 0 || offset > size() - byteCount) {
      return false;
    }

    // Compare segment by segment.
    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : offsets[s - 1];
      int segmentSize = offsets[s] - segmentOffset;
      // Each step stops at the end of the current segment or at the remaining count, whichever
      // comes first.
      int stepSize = Math.min(byteCount, segmentSize - (offset - segmentOffset));
      int pos = offsets[segments.length + s];
      if (!other.rangeEquals(otherOffset, segments[s], pos + offset - segmentOffset, stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }
    return true;
  }

  @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Both ranges are checked, since ByteUtil.rangeEquals does no bounds checks.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    // Compare segment by segment.
    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : offsets[s - 1];
      int segmentSize = offsets[s] - segmentOffset;
      int stepSize = Math.min(byteCount, segmentSize - (offset - segmentOffset));
      int pos = offsets[segments.length + s];
      if (!ByteUtil.rangeEquals(
          segments[s], pos + offset - segmentOffset, other, otherOffset, stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }
    return true;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Comparing sizes first lets rangeEquals cover the whole string.
      return that.size() == size() && rangeEquals(0, that, 0, size());
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    int result = hash;
    // The cached value 0 means not yet computed, so a string whose hash is 0 is recomputed on each
    // call.
    if (result != 0) return result;

    result = 1;
    int segmentOffset = 0;
    for (int s = 0, pos = segments.length; s < segments.length; pos++) {
      byte[] segment = segments[s];
      int offset = offsets[pos];
      int limit = offsets[s];
      // Starts at 1 and applies 31 * result + byte over every byte in order.
      for (int i = offset, segmentLimit = limit - segmentOffset + offset; i < segmentLimit; i++) {
        result = 31 * result + segment[i];
      }
      segmentOffset = limit;
      s++;
    }
    return hash = result;
  }

  @Override public String toString() {
    return toByteString().toString();
  }

  @Override public void write(Buffer buffer) {
    int offset = 0;
    for (int s = 0, pos = segments.length; s < segments.length; pos++) {
      int segmentPos = offsets[pos];
      int segmentSize = offsets[s] - offset;

      // The new segments reuse the same data arrays instead of copying them.
      Segment segment =
          new Segment(segments[s], segmentPos, segmentPos + segmentSize, true, false);
      // An empty buffer gets a one-segment circular list; otherwise the segment goes after the
      // tail, head.prev.
      if (buffer.head == null) {
        segment.prev = segment;
        segment.next = segment;
        buffer.head = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      offset += segmentSize;
      s++;
    }
    buffer.size += offset;
  }
}
