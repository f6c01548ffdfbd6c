/*
 * Helpers for a duration packed into one long: the lowest bit marks the unit and the remaining
 * bits hold the amount. convertTo reads that packing and converts the amount to a requested
 * DurationUnit through its timeUnit. Two sentinel values stand for positive and negative infinity.
 */
package time;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Duration implements Comparable {
    public static final int ZERO;
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        ZERO = 0;
        INFINITE = Long.MAX_VALUE;
        NEG_INFINITE = -9223372036854775805L;
    }
    /**
     * For example, rawValue 7 has low bit 1, so it means 7 >> 1 = 3 milliseconds; rawValue 6 has
     * low bit 0 and means 3 nanoseconds.
     */
    public static final long convertTo(long rawValue, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Infinite values skip conversion and map straight to Long.MAX_VALUE or Long.MIN_VALUE,
        // whatever unit is asked for.
        if (rawValue == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (rawValue == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        // The lowest bit of the raw value tells the stored unit: 0 for nanoseconds, 1 for milliseconds.
        return unit.timeUnit.convert(rawValue >> 1, ((((int) rawValue) & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS).timeUnit);
    }
    @Override
    public int compareTo(Object obj) {
        Objects.requireNonNull((Duration) obj);
        int i = (((int) 0) & 1) == 0 ? 0 : (((int) 0) & 1) - (((int) 0) & 1);
        return isNegative(0L) ? -i : i;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Duration) {
            Objects.requireNonNull((Duration) obj);
            return true;
        }
        return false;
    }
    /**
     * The sign of the packed value is the sign of the duration, since the unit bit sits at the low
     * end and never changes the sign.
     */
    public static final boolean isNegative(long rawValue) {
        return rawValue < 0;
    }
    @Override
    public int hashCode() {
        return (int) 0;
    }
    @Override
    public String toString() {
        return "0s";
    }
}
