/*
 * Drives a per-second booking countdown and fetches the last known location for the view. A
 * MiniBooking passed to onBookingChanged supplies three dates, and startCountdown turns them into
 * a tick stream. On every tick its consumer recomputes the remaining time from the wall clock and
 * posts a pair of (still counting toward start, remaining duration) to the countdown LiveData. The
 * countdown and the location lookups share the disposables of BaseViewModel. countdownDisposable
 * tracks only the current countdown, so a new booking replaces it while other subscriptions stay.
 */
package sysalio.techonly.sdk.activebooking2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import sysalio.techonly.sdk.stdlib.PairKt;
import kotlin.Unit;
import sysalio.techonly.sdk.rxfunctions.Consumer2;
import sysalio.techonly.sdk.db.Database;
import kotlin.jvm.functions.Function1;
import sysalio.techonly.sdk.intrinsics.Intrinsics;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.reactive.Observable;
import sysalio.techonly.sdk.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import sysalio.techonly.sdk.disposables.DisposableExtensions;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.mtools.map.businesslayer.model.Location;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.time.LocalDateTime;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class BookingTimerViewModel extends BaseViewModel {
    private final Database locationProvider;
    /**
     * The first element is true while the start is still at least a second away; the second is the
     * Duration left to the start or to the end.
     */
    private final MutableLiveData<Pair<Boolean, Duration>> countdown = new MutableLiveData<>();
    /**
     * Null until a countdown starts, and set back to null on each booking change; it stays null
     * when the new booking lacks a date.
     */
    private Disposable countdownDisposable;

    public BookingTimerViewModel(Database locationProvider) {
        Intrinsics.e(locationProvider, "locationProvider");
        this.locationProvider = locationProvider;
    }

    /**
     * Not clamped at zero, so the result is negative once endsAt has passed; for example, an end
     * 30 s ago gives PT-30S.
     */
    private final Duration timeUntil(Date endsAt) {
        Duration duration = Duration.between(LocalDateTime.now(), DateTimeExtensions.toLocalDateTime(endsAt));
        Intrinsics.d(duration, "Duration.between(\n      …LocalDateTime()\n        )");
        return duration;
    }

    /**
     * Signed span on the instant timeline, negative when second lies before first.
     */
    private final Duration timeBetween(Date first, Date second) {
        Duration duration = Duration.between(first.toInstant(), second.toInstant());
        Intrinsics.d(duration, "Duration.between(first.t…nt(), second.toInstant())");
        return duration;
    }

    private final void startCountdown(final Date startableAt, final Date startsAt, final Date endsAt) {
        // With any date missing no countdown starts, and observers keep the last pair posted for
        // the previous booking.
        if (startableAt == null || startsAt == null || endsAt == null) {
            return;
        }
        // The tick value itself is ignored, so each tick reads the clock afresh and a late tick
        // does not make the countdown drift.
        Disposable disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).L0(Schedulers.a()).G0(new Consumer2<Long>() {
            @Override
            public final void accept(Long tick) {
                // While the start lies at least a second ahead, count down to the start, otherwise to the end.
                Long timeDiff = (startsAt.getTime() - new Date().getTime()) / (long) 1000;
                // timeDiff is whole seconds truncated toward zero, so a start 999 ms ahead gives 0
                // and the countdown already switches to the end.
                boolean b = timeDiff.longValue() >= 1L;
                Duration duration;
                if (b) {
                    Duration timeBetweenScheduledAtAndBooking = durationBetween(BookingTimerViewModel.this, startableAt, startsAt);
                    // Time to startableAt plus the startableAt-to-startsAt span equals the time to
                    // startsAt; for example, now 10:00, startableAt 10:05 and startsAt 10:10 give
                    // 5 min + 5 min = 10 min.
                    duration = remainingUntil(BookingTimerViewModel.this, startableAt).plus(timeBetweenScheduledAtAndBooking);
                } else {
                    duration = remainingUntil(BookingTimerViewModel.this, endsAt);
                }
                // postValue can be called from a background thread, and observers only receive the
                // latest pair if several arrive before delivery.
                getCountdownField(BookingTimerViewModel.this).postValue(PairKt.to(b, duration));
            }
        });
        Intrinsics.d(disposable, "io.reactivex.Observable.…          )\n            }");
        // Stored before joining the shared disposables so that onBookingChanged can find and
        // remove exactly this subscription later.
        countdownDisposable = disposable;
        DisposableExtensions.addTo(disposable, getDisposables());
    }

    public final LiveData<Pair<Boolean, Duration>> getCountdown() {
        return countdown;
    }

    public final void loadLastLocation(final Function1<? super Location, Unit> onSuccess, final Function1<? super Throwable, Unit> onError) {
        // findLastLocation's result passes through M with Schedulers.c() and D with the Android
        // main-thread scheduler. LocationSuccessConsumer converts the platform location before
        // calling onSuccess, and LocationErrorConsumer logs the error before calling onError.
        io.reactivex.disposables.Disposable disposable = locationProvider.findLastLocation().M(Schedulers.c()).D(AndroidSchedulers.mainThread()).subscribe(new LocationSuccessConsumer(onSuccess), new LocationErrorConsumer(onError));
        Intrinsics.d(disposable, "locationProvider.findLas…oke(error)\n            })");
        DisposableExtensions.addTo(disposable, getDisposables());
    }

    public final void onBookingChanged(MiniBooking booking) {
        Intrinsics.e(booking, "booking");
        // Only the running countdown is stopped; a pending loadLastLocation subscription stays.
        if (countdownDisposable != null) {
            // Taken out of the shared disposables and forgotten before a new countdown is built
            // from the new booking's dates.
            getDisposables().remove(countdownDisposable);
            countdownDisposable = null;
        }
        Date startableAt = booking.getStartableAt();
        Date startAt = booking.getStartsAt();
        Date finishedAt = booking.getEndsAt();
        startCountdown(startableAt, startAt, finishedAt);
    }

    /**
     * These static accessors give the anonymous tick consumer the countdown LiveData and the time
     * helpers of a given view model.
     */
    public static final MutableLiveData getCountdownField(BookingTimerViewModel bookingTimerViewModel) {
        return bookingTimerViewModel.countdown;
    }

    public static final Duration remainingUntil(BookingTimerViewModel bookingTimerViewModel, Date date) {
        return bookingTimerViewModel.timeUntil(date);
    }

    public static final Duration durationBetween(BookingTimerViewModel bookingTimerViewModel, Date date, Date date1) {
        return bookingTimerViewModel.timeBetween(date, date1);
    }
}
