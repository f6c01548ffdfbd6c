/*
 * A growable byte queue behind ByteStr reads and writes. Appends land after the unread bytes, and
 * reads advance head. The space left behind is reclaimed by compaction when an append no longer
 * fits.
 */
package bytes;

import java.util.Arrays;

/**
 * Bytes written at the back and read from the front. size is the count of unread bytes.
 */
public final class Buffer {
    public long size;
    private byte[] data = new byte[32];
    /**
     * The index in data of the first unread byte; the unread bytes run from head to head + size.
     */
    private int head;

    public final Buffer writeByteString(ByteStr bytes) {
        append(bytes.data, 0, bytes.size());
        return this;
    }

    /** Moves byteCount bytes from the front of source to the back of this buffer. */
    public final void write(Buffer source, long byteCount) {
        // Checked first, so a short source throws with nothing moved.
        source.require(byteCount);
        append(source.data, source.head, (int) byteCount);
        source.skip((int) byteCount);
    }

    public final byte readByte() {
        require(1L);
        byte value = data[head];
        skip(1);
        return value;
    }

    public final ByteStr readByteString() {
        return readByteString(size);
    }

    public final ByteStr readByteString(long byteCount) {
        require(byteCount);
        // Copied out, so the ByteStr stays unchanged when the buffer is reused.
        ByteStr bytes = new ByteStr(Arrays.copyOfRange(data, head, head + (int) byteCount));
        skip((int) byteCount);
        return bytes;
    }

    /** Whether the unread bytes from offset on begin with bytes. */
    public final boolean startsWith(long offset, ByteStr bytes) {
        if (offset < 0L || offset + bytes.size() > size) {
            return false;
        }
        int from = head + (int) offset;
        return Arrays.equals(data, from, from + bytes.size(), bytes.data, 0, bytes.size());
    }

    /** Offset of the first unread byte that is any of targetBytes, or -1. */
    public final long indexOfElement(ByteStr targetBytes) {
        // For unread bytes a, ; and b, with targets ; and b, the result is 1.
        for (int i = 0; i < size; i++) {
            byte b = data[head + i];
            for (byte target : targetBytes.data) {
                if (b == target) {
                    return i;
                }
            }
        }
        return -1L;
    }

    public final byte getByte(long offset) {
        if (offset < 0L || offset >= size) {
            throw new IndexOutOfBoundsException("offset=" + offset + " size=" + size);
        }
        return data[head + (int) offset];
    }

    public final boolean exhausted() {
        return size == 0L;
    }

    private void append(byte[] source, int from, int count) {
        int end = head + (int) size;
        if (end + count > data.length) {
            // Compact, then grow if still short.
            byte[] target = data.length - (int) size >= count ? data : new byte[Math.max(data.length * 2, (int) size + count)];
            // arraycopy handles the overlap when compacting within one array.
            System.arraycopy(data, head, target, 0, (int) size);
            data = target;
            head = 0;
            end = (int) size;
        }
        System.arraycopy(source, from, data, end, count);
        size += count;
    }

    private void require(long byteCount) {
        // Negative counts are refused as well, so skip never moves head backward.
        if (byteCount < 0L || byteCount > size) {
            throw new IndexOutOfBoundsException("need " + byteCount + " bytes, have " + size);
        }
    }

    private void skip(int byteCount) {
        // Read bytes are not cleared; their space comes back at the next compacting append.
        head += byteCount;
        size -= byteCount;
    }
}
