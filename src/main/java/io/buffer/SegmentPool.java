package io.buffer;

/**
 * A collection of unused segments.
 * This pool is a thread-safe static singleton.
 */
public final class SegmentPool {
  /** Maximum number of bytes held in this pool. */
  static final long MAX_SIZE = 64 * 1024;

  /** Singly-linked list of segments. */
  public static Segment head;

  /** Total bytes in this pool. */
  public static long byteCount;

  /**
   * Only detached segments may be pooled. Shared segments are dropped because a
   * SegmentedByteString may still read their data arrays.
   */
  public static void recycle(Segment segment) {
    if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
    if (segment.shared) return; // This segment cannot be recycled.
    synchronized (SegmentPool.class) {
      // Each pooled segment counts as 8192 bytes, so at most 8 fit (64 * 1024 / 8192). Extra
      // segments are simply not kept.
      if (byteCount + 8192 > MAX_SIZE) return; // Pool is full.
      byteCount += 8192;
      segment.next = head;
      segment.pos = segment.limit = 0;
      head = segment;
    }
  }

  /**
   * Returns a pooled segment, or a new one if the pool is empty.
   */
  public static Segment take() {
    synchronized (SegmentPool.class) {
      if (head != null) {
        Segment result = head;
        head = result.next;
        result.next = null;
        byteCount -= 8192;
        return result;
      }
    }
    return new Segment(); // Pool is empty.
  }
}
