/*
 * Orders booked intervals by start time, earliest first, for PickupTimeCalculator.bookingsOnDate;
 * every other Comparator operation keeps the interface default, so reversed or chained comparators
 * built from it still sort on the same start key.
 */
package sysalio.techonly.sdk.pickup;

import kotlin.comparisons.ComparisonsKt;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class BookingStartComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Both arguments are cast to BookingInterval, so any other element type fails with
        // ClassCastException; the getTime values of the two starts go through compareValues, and
        // the smaller one sorts first.
        return ComparisonsKt.compareValues(((BookingInterval) first).getStartsAt().getTime(), ((BookingInterval) second).getStartsAt().getTime());
    }

    /**
     * The remaining overrides forward to the Comparator default implementations.
     */
    @Override
    public Comparator<T> reversed() {
        // Gives the latest start first.
        return Comparator.super.reversed();
    }

    @Override
    public <U extends Comparable<? super U>> Comparator<T> thenComparing(Function<? super T, ? extends U> function) {
        // Intervals with equal starts are then ordered by the extracted key.
        return Comparator.super.thenComparing(function);
    }

    @Override
    public <U> Comparator<T> thenComparing(Function<? super T, ? extends U> function, Comparator<? super U> comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator<T> thenComparing(Comparator<? super T> comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator<T> thenComparingDouble(ToDoubleFunction<? super T> function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator<T> thenComparingInt(ToIntFunction<? super T> function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator<T> thenComparingLong(ToLongFunction<? super T> function) {
        return Comparator.super.thenComparingLong(function);
    }
}
