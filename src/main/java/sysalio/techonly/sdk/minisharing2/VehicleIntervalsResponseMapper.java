/*
 * Converts the list of BookingIntervalNm returned for MiniSharingRepository.getVehicleIntervals
 * into BookingInterval values, one per element and in the same order.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;
import com.garvevik.minisharing.businesslayer.model.BookingIntervalKt;
import com.garvevik.minisharing.datalayer.model.BookingIntervalNm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class VehicleIntervalsResponseMapper<T, R> implements h {
    public static final VehicleIntervalsResponseMapper instance = new VehicleIntervalsResponseMapper();

    VehicleIntervalsResponseMapper() {
    }

    /**
     * An empty input gives an empty ArrayList, and two intervals give a two-element list, each
     * converted by BookingIntervalKt.toBookingInterval.
     */
    public final List<BookingInterval> apply(List<BookingIntervalNm> list) {
        k.e(list, "result");
        ArrayList<BookingInterval> arrayList = new ArrayList<>(m.o(list, 10));
        Iterator<BookingIntervalNm> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(BookingIntervalKt.toBookingInterval(iterator.next()));
        }
        return arrayList;
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
