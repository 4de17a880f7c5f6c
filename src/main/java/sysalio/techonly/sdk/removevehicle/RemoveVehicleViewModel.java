/*
 * Drives removal of a vehicle through the repository and reports progress, success and failure as
 * three LiveData streams of Event2 values. removeVehicle subscribes once per call and adds that
 * subscription to the base class's disposables. Callbacks use postValue, so results may arrive on
 * any thread.
 */
package sysalio.techonly.sdk.removevehicle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.errors2.ResponseHeadersException;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import io.reactivex.functions.Action;
import sysalio.techonly.sdk.functions.Consumer2;
import sysalio.techonly.sdk.rx.DisposableExtensions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

import io.reactivex.disposables.Disposable;

public final class RemoveVehicleViewModel extends BaseViewModel {
    /**
     * Private MutableLiveData fields exposed read-only through the getters, so only this class can
     * push values.
     */
    private final MutableLiveData<Event2<Boolean>> loading;
    private final MutableLiveData<Event2<Boolean>> removed;
    private final MutableLiveData<Event2<ActionError>> error;
    private final MiniSharingRepository repository;

    public RemoveVehicleViewModel(MiniSharingRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.loading = new MutableLiveData<>();
        this.removed = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final LiveData<Event2<Boolean>> getRemovedResult() {
        return removed;
    }

    public final LiveData<Event2<ActionError>> getErrorResult() {
        return error;
    }

    public final LiveData<Event2<Boolean>> getLoadingResult() {
        return loading;
    }

    public final void removeVehicle(String vehicleId) {
        Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");

        // Each call starts an independent subscription; calling twice for the same id runs two
        // removals.
        Disposable d = repository.removeVehicle(vehicleId)
                .doOnSubscribe(new Consumer2<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        loading.postValue(new Event2<>(true));
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public final void run() {
                        loading.postValue(new Event2<>(false));
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        removed.postValue(new Event2<>(true));
                    }
                }, new Consumer2<Throwable>() {
                    @Override
                    public final void accept(Throwable th) {
                        String details;
                        // Only ResponseHeadersException supplies readable details; any other error
                        // gives a null message but keeps the throwable.
                        if (th instanceof ResponseHeadersException) {
                            details = ((ResponseHeadersException) th).getDetails();
                        } else {
                            details = null;
                        }
                        error.postValue(new Event2<>(new ActionError(details, th)));
                    }
                });
        Intrinsics.checkNotNullExpressionValue(d, "repository.removeVehicle\u2026         )\n            })");

        // Adds the subscription to the collection from getDisposables so it can be disposed
        // together with the others.
        DisposableExtensions.addTo(d, getDisposables());
    }

    /**
     * Error payload pairing an optional readable message with the original throwable; either may
     * be null.
     */
    public static final class ActionError {
        private final String message;
        private final Throwable throwable;

        public ActionError(String str, Throwable th) {
            this.message = str;
            this.throwable = th;
        }

        public final String getMessage() {
            return this.message;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        /**
         * Default-argument constructor: bit 1 of the mask nulls the message, bit 2 the throwable;
         * the no-argument constructor passes 3, so both are null.
         */
        public ActionError(String str, Throwable th, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : th);
        }

        public ActionError() {
            this(null, null, 3, null);
        }

        @Override
        public boolean equals(Object other) {
            boolean z = false;
            if (this == other) {
                return true;
            }
            // Compares both fields null-safely; Throwable does not override equals, so two errors
            // match only when they hold the same exception object, unless its class overrides
            // equals.
            if ((other instanceof ActionError) && Intrinsics.areEqual(this.message, ((ActionError) other).message) && Intrinsics.areEqual(this.throwable, ((ActionError) other).throwable)) {
                z = true;
            }
            return z;
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Example: a null message and a null throwable give 0; otherwise the result is 31
            // times the message hash plus the throwable hash.
            int hashCode = (this.message == null ? 0 : this.message.hashCode()) * 31;
            Throwable th = this.throwable;
            if (th != null) {
                i = th.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "ActionError(message=" + ((Object) this.message) + ", throwable=" + this.throwable + ')';
        }
    }
}
