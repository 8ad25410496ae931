/*
 * Helpers for durations packed into a long: building one from milliseconds plus nanoseconds,
 * writing a whole part with a trimmed fraction and a unit, recognising the two infinite values and
 * converting to a chosen unit. INFINITE and NEG_INFINITE are built in the static initializer, and
 * isInfinite and toLong compare against them by value.
 */
package app.time;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

import kotlin.time.DurationUnitKt;

/**
 * Encoded durations are shifted left by one; the low bit tells whether the value is in
 * nanoseconds (0) or milliseconds (1).
 */
public abstract class Duration implements Comparable {

    public static final int ZERO;

    public static final long INFINITE;

    public static final long NEG_INFINITE;

    static {
        ZERO = 0;
        INFINITE = DurationKt.toDuration(4611686018427387903L, DurationUnit.MILLISECONDS);
        NEG_INFINITE = DurationKt.toDuration(-4611686018427387903L, DurationUnit.MILLISECONDS);
    }

    public static final long addMillisAndNanos(long millis, long nanos) {
        long nanosPerMilli = 1000000;
        long nanosAsMillis = nanos / nanosPerMilli;
        long totalMillis = millis + nanosAsMillis;
        long result;
        // These bounds keep totalMillis * 1_000_000 small enough that the left shift cannot
        // overflow. Outside them the millis are clamped and converted with
        // DurationKt.toDuration(..., MILLISECONDS).
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            // Example: millis 5 and nanos 2_500_000 give totalMillis 7 and remainder 500_000, so
            // the result is 7_500_000 << 1 = 15_000_000 with a clear low bit. The shift applies to
            // the whole sum.
            result = totalMillis * nanosPerMilli + (nanos - nanosAsMillis * nanosPerMilli) << 1;
        } else {
            result = DurationKt.toDuration(RangesKt.coerceIn(totalMillis, -4611686018427387903L, 4611686018427387903L), DurationUnit.MILLISECONDS);
        }
        return result;
    }

    public static final void appendFraction(StringBuilder sb, int whole, int fraction, int width, String unit) {
        sb.append(whole);
        if (fraction != 0) {
            sb.append('.');
            String digits = StringsKt.padStart(String.valueOf(fraction), width, '0');
            int length = digits.length();
            // find the last non-zero digit
            while (true) {
                length--;
                if (length < 0) {
                    length = -1;
                    break;
                } else if (digits.charAt(length) != '0') {
                    break;
                }
            }
            int end = length + 1;
            // Under three significant digits the cut is exact, and otherwise it rounds up to a
            // multiple of three. With width 6, fraction 5000 pads to 005000 and prints 005, while
            // 12300 pads to 012300 and stays whole.
            if (end < 3) {
                sb.append((CharSequence) digits, 0, end);
            } else {
                sb.append((CharSequence) digits, 0, (end + 2) / 3 * 3);
            }
        }
        sb.append(unit);
    }

    public static final boolean isInfinite(long value) {
        return value == INFINITE || value == NEG_INFINITE;
    }

    public static final long toLong(long value, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        if (value == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (value == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        // The arithmetic shift drops the unit bit and keeps the sign. TimeUnit.convert saturates
        // at Long.MAX_VALUE or Long.MIN_VALUE on overflow.
        long raw = value >> 1;
        DurationUnit sourceUnit = ((int) value & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        return DurationUnitKt.toTimeUnit(durationUnit).convert(raw, DurationUnitKt.toTimeUnit(sourceUnit));
    }
}
