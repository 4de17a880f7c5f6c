package sysalio.techonly.sdk.rf;

/** Kotlin's IntRange (a final class) under the name the code uses: each member calls the real one. */
public final class IntRange {
    private final kotlin.ranges.IntRange range;

    public IntRange(int start, int endInclusive) {
        this.range = new kotlin.ranges.IntRange(start, endInclusive);
    }

    /** contains(value) */
    public boolean f(int value) {
        return range.contains(value);
    }
}
