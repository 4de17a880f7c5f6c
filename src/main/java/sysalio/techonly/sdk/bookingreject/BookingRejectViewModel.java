/*
 * Rejects a booking, or a booking extension, through MiniSharingRepository and publishes the
 * outcome through three LiveData fields: the booking returned by the repository, the error wrapped
 * in an Event2, and a loading flag. rejectBooking chooses the transition and starts one request,
 * posting loading true and false from callbacks around it. It then posts either the resulting
 * booking or the error. The getters return LiveData-typed views, and the static accessors return
 * the mutable fields.
 */
package sysalio.techonly.sdk.bookingreject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;
import sysalio.techonly.sdk.be.Consumer;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.mf.Reflection;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.ve.DisposableKt;

import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;

import io.reactivex.disposables.Disposable;

public final class BookingRejectViewModel extends BaseViewModel {

    private final MiniSharingRepository repository;

    private final MutableLiveData<MiniBooking> bookingMutable = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> errorMutable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingMutable = new MutableLiveData<>();

    private final LiveData<MiniBooking> booking3 = bookingMutable;
    private final LiveData<Event2<Throwable>> error = errorMutable;
    private final LiveData<Boolean> loading = loadingMutable;

    public BookingRejectViewModel(MiniSharingRepository miniSharingRepository) {
        Intrinsics.e(miniSharingRepository, "miniSharingRepository");
        this.repository = miniSharingRepository;
    }

    /**
     * Example: extension true sends REJECT_EXTENSION for that booking id, and extension false
     * sends REJECT; the comment is sent as given in both cases. Each call starts its own request.
     */
    public final void rejectBooking(String bookingId, boolean extension, String comment) {
        Intrinsics.e(bookingId, "bookingId");
        Intrinsics.e(comment, "comment");

        Disposable rejectDisposable = repository
                .transitionBooking(
                        bookingId,
                        extension ? BookingTransition.REJECT_EXTENSION : BookingTransition.REJECT,
                        comment)
                .p(new Consumer<Disposable>() {
                    @Override
                    public final void e(Disposable it) {
                        // The Action below posts the matching false.
                        loadingMutable.postValue(true);
                    }
                })
                .l(new Action() {
                    @Override
                    public final void run() {
                        loadingMutable.postValue(false);
                    }
                })
                .K(new Consumer<MiniBooking>() {
                    @Override
                    public final void e(MiniBooking it) {
                        // Observers get the booking returned by the repository, not the one the
                        // caller held.
                        bookingMutable.postValue(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void e(Throwable it) {
                        // Each failure gets a new Event2, so two identical errors still reach
                        // observers as separate values.
                        errorMutable.postValue(new Event2<>(it));
                    }
                });
        // The request subscription goes to the view model's getDisposables() collection.
        DisposableKt.a(rejectDisposable, getDisposables());
    }

    /**
     * These public static accessors hand out the private mutable fields, so code outside the class
     * can post to them.
     */
    public static final MutableLiveData getErrorMutable(BookingRejectViewModel $this) {
        return $this.errorMutable;
    }

    public static final MutableLiveData getLoadingMutable$p(BookingRejectViewModel $this) {
        return $this.loadingMutable;
    }

    public static final MutableLiveData getBookingMutable$p(BookingRejectViewModel $this) {
        return $this.bookingMutable;
    }

    /**
     * Returns the LiveData-typed alias, which has no public postValue.
     */
    public final LiveData<Event2<Throwable>> getError() {
        return error;
    }

    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    public final LiveData<MiniBooking> getBooking() {
        return booking3;
    }

    /**
     * Computed once from this class when the class is initialized.
     */
    private static final String TAG = FragmentExtensionsKt.getClassTag(Reflection.b(BookingRejectViewModel.class));
}
