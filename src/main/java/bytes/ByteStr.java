/*
 * Wraps a byte array with search and comparison by content. The $default statics fill in fromIndex
 * for callers that leave it out.
 */
package bytes;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable string of bytes. data is shared, never written.
 */
public final class ByteStr {
    public static final Companion Companion = new Companion();
    /**
     * One shared instance for zero bytes.
     */
    public static final ByteStr EMPTY = new ByteStr(new byte[0]);

    public final byte[] data;

    public ByteStr(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The array is kept as given, not copied, so the caller must not change it afterwards.
        this.data = data;
    }

    public final int size() {
        return data.length;
    }

    public final byte getByte(int index) {
        return data[index];
    }

    /** First index at or after fromIndex where other starts, or -1. */
    public final int indexOf(byte[] other, int fromIndex) {
        // In abcabc, searching for bc from 2 checks 2 and 3, then finds it at 4.
        for (int i = Math.max(fromIndex, 0); i <= data.length - other.length; i++) {
            if (rangeEquals(i, other)) {
                return i;
            }
        }
        return -1;
    }

    /** Last index at or before fromIndex where other starts, or -1. */
    public final int lastIndexOf(byte[] other, int fromIndex) {
        // Starts no later than the last place where other fits: lastIndexOf bc in abcabc from 6
        // begins at 4 and finds it there.
        for (int i = Math.min(fromIndex, data.length - other.length); i >= 0; i--) {
            if (rangeEquals(i, other)) {
                return i;
            }
        }
        return -1;
    }

    private boolean rangeEquals(int offset, byte[] other) {
        return Arrays.equals(data, offset, offset + other.length, other, 0, other.length);
    }

    /** Bit 2 of mask set: fromIndex takes its default, 0. */
    public static int indexOf$default(ByteStr self, ByteStr other, int fromIndex, int mask, Object unused) {
        // Mask 2 with fromIndex 7 searches from 0.
        return self.indexOf(other.data, (mask & 2) != 0 ? 0 : fromIndex);
    }

    /** Bit 2 of mask set: fromIndex takes its default, the size. */
    public static int lastIndexOf$default(ByteStr self, ByteStr other, int fromIndex, int mask, Object unused) {
        return self.lastIndexOf(other.data, (mask & 2) != 0 ? self.size() : fromIndex);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by content, and hashCode agrees with it.
        return other == this || (other instanceof ByteStr && Arrays.equals(((ByteStr) other).data, data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    public static final class Companion {
        public final ByteStr encodeUtf8(String text) {
            Intrinsics.checkNotNullParameter(text, "<this>");
            // Encoded as UTF-8, so a character such as é takes two bytes.
            return new ByteStr(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
