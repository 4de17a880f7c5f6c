package sysalio.techonly.sdk.pickup;

import sysalio.techonly.sdk.cf.ComparisonsKt;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Orders bookings by their start time value, earliest first. Both arguments must be
 * BookingInterval; anything else fails the cast with ClassCastException.
 */
public final class BookingStartComparator<T> implements Comparator<T>, j$.util.Comparator {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((BookingInterval) first).getStartsAt().getTime(), ((BookingInterval) second).getStartsAt().getTime());
    }

    /**
     * The remaining overrides forward to the j$ Comparator default implementations, so this type
     * serves both the java.util and the j$ Comparator interfaces.
     */
    @Override
    public Comparator<T> reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public <U extends Comparable<? super U>> Comparator<T> thenComparing(Function<? super T, ? extends U> function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public <U> Comparator<T> thenComparing(Function<? super T, ? extends U> function, Comparator<? super U> comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator<T> thenComparing(Comparator<? super T> comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator<T> thenComparingDouble(ToDoubleFunction<? super T> function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator<T> thenComparingInt(ToIntFunction<? super T> function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator<T> thenComparingLong(ToLongFunction<? super T> function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
