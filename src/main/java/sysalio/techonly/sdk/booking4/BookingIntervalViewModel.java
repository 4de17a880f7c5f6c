/*
 * Loads the booking intervals of one vehicle from MiniSharingRepository and publishes them, a
 * loading flag and errors as LiveData for observers. loadIntervals builds one reactive chain: the
 * repository stream is passed through an IntervalFilter that drops the excluded interval, the
 * loading flag is posted true at subscription and false at the end, and either the list or an
 * error is posted to its LiveData. Errors are wrapped in ErrorContainer, carrying server details
 * when the failure is a ResponseHeadersException. The resulting Disposable is handed over together
 * with the base class composite from getCompositeDisposable.
 */
package sysalio.techonly.sdk.booking4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.be.g;
import sysalio.techonly.sdk.drawable2.Event;
import sysalio.techonly.sdk.errors2.ResponseHeadersException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class BookingIntervalViewModel extends BaseViewModel {
    private final MiniSharingRepository repository;
    /**
     * Written with postValue from stream callbacks, so updates may arrive from any thread;
     * observers get only the read-only LiveData views through the getters.
     */
    private final MutableLiveData<List<BookingInterval>> bookingIntervals = new MutableLiveData<>();
    /**
     * Each failure is posted as a new Event wrapping an ErrorContainer.
     */
    private final MutableLiveData<Event<ErrorContainer>> errors = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();

    public BookingIntervalViewModel(MiniSharingRepository repository) {
        k.e(repository, "repository");
        this.repository = repository;
    }

    public final LiveData<List<BookingInterval>> getIntervals() {
        return this.bookingIntervals;
    }

    public final LiveData<Event<ErrorContainer>> getErrors() {
        return this.errors;
    }

    public final LiveData<Event<Boolean>> getLoading() {
        return this.loading;
    }

    /**
     * excludedId may be null, in which case IntervalFilter hands the list through unchanged; with
     * excludedId "42", intervals whose id matches "42" are dropped before the list is posted.
     */
    public final void loadIntervals(String vehicleId, String excludedId) {
        k.e(vehicleId, "vehicleId");
        Disposable disposable = this.repository.getVehicleIntervals(vehicleId).z(new IntervalFilter<>(excludedId)).p(new g<Disposable>() {
            @Override
            public final void e(Disposable subscription) {
                // Posted when the subscription starts, so the loading flag turns on before any
                // result or error arrives.
                BookingIntervalViewModel.access$getLoading$p(BookingIntervalViewModel.this).postValue(new Event(true));
            }
        }).l(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                // Posts false to end the loading state, pairing with the true posted at
                // subscription.
                BookingIntervalViewModel.access$getLoading$p(BookingIntervalViewModel.this).postValue(new Event(false));
            }
        }).K(new g<List<BookingInterval>>() {
            @Override
            public final void e(List<BookingInterval> list) {
                // Receives the list after IntervalFilter has run.
                BookingIntervalViewModel.access$getIntervals$p(BookingIntervalViewModel.this).postValue(list);
            }
        }, new g<Throwable>() {
            @Override
            public final void e(Throwable error) {
                sysalio.techonly.sdk.mh.a.e(error);
                // The message comes from getDetails only for a ResponseHeadersException; any other
                // throwable gives a null message, with the throwable kept as error.
                BookingIntervalViewModel.access$getErrors$p(BookingIntervalViewModel.this).postValue(new Event(new ErrorContainer(error instanceof ResponseHeadersException ? ((ResponseHeadersException) error).getDetails() : null, error)));
            }
        });
        k.d(disposable, "repository.getVehicleAva\u2026, error)))\n            })");
        sysalio.techonly.sdk.ve.a.a(disposable, getCompositeDisposable());
    }

    /**
     * Pairs an optional message with the throwable that caused it; equals and hashCode use both
     * fields.
     */
    public static final class ErrorContainer {
        private final Throwable error;
        private final String message;

        public ErrorContainer() {
            // Mask 3 has bits 1 and 2 set, so both message and error become null.
            this(null, null, 3, null);
        }

        public ErrorContainer(String message, Throwable error) {
            this.message = message;
            this.error = error;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ErrorContainer) {
                    ErrorContainer errorContainer = (ErrorContainer) other;
                    if (!k.a(this.message, errorContainer.message) || !k.a(this.error, errorContainer.error)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            String message = this.message;
            int errorHash = 0;
            // Message hash times 31 plus error hash, with null counting as 0; a message hashing to
            // 2 and no error gives 62.
            int hashCode = (message != null ? message.hashCode() : 0) * 31;
            Throwable error = this.error;
            if (error != null) {
                errorHash = error.hashCode();
            }
            return hashCode + errorHash;
        }

        @Override
        public String toString() {
            return "ErrorContainer(message=" + this.message + ", error=" + this.error + ")";
        }

        public final String getMessage() {
            return this.message;
        }

        // Arguments whose bit is set in mask fall back to null.
        public ErrorContainer(String message, Throwable error, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : error);
        }
    }

    /**
     * Static accessors let the anonymous callbacks in loadIntervals reach the private LiveData
     * fields through an instance reference.
     */
    public static final MutableLiveData access$getErrors$p(BookingIntervalViewModel bookingIntervalViewModel) {
        return bookingIntervalViewModel.errors;
    }

    public static final MutableLiveData access$getIntervals$p(BookingIntervalViewModel bookingIntervalViewModel) {
        return bookingIntervalViewModel.bookingIntervals;
    }

    public static final MutableLiveData access$getLoading$p(BookingIntervalViewModel bookingIntervalViewModel) {
        return bookingIntervalViewModel.loading;
    }
}
