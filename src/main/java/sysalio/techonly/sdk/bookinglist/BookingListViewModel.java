/*
 * Turns the bookings returned by the repository into a sectioned list for display. refreshBookings
 * fetches bookings for the given statuses, BookingStatusFilter keeps only those statuses, and
 * BookingItemsCallable orders them with DateOrderComparator and inserts a BookingHeaderItem before
 * the first booking of each created-at month. Results, the loading flag and failures are published
 * through three LiveData fields that the UI reads via the getters. configure must run before the
 * first refresh, because the comparator and the callable read timeZone, ordering and orderBy and
 * reach an exception when ordering or orderBy is still null. Subscriptions are collected in one
 * CompositeDisposable that onCleared clears.
 */
package sysalio.techonly.sdk.bookinglist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.helpers.DateExtensionsKt;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.mh.Logger;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.ve.DisposableExtensions;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

import com.garvevik.minisharing.businesslayer.model.BookingStatus;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.screens.bookinglist.model.BookingDataItem;
import com.garvevik.minisharing.screens.bookinglist.model.BookingHeaderItem;
import com.garvevik.minisharing.screens.bookinglist.model.BookingListItem;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * Responsible for loading and sorting of a custom list of [MiniBooking]
 */
public final class BookingListViewModel extends ViewModel {

    /**
     * Read only inside BookingItemsCallable, to look up the cached user whose account id is
     * attached to every data item.
     */
    private final LiveDataStore mToolsCoreInMemoryCache;
    private final MiniSharingRepository bookingRepository;
    /**
     * timeZone, ordering and orderBy stay null until configure sets them; they drive month
     * grouping, list direction and sort key.
     */
    private TimeZone timeZone;
    private BookingListFragment.Ordering ordering;
    private BookingListFragment.OrderBy orderBy;
    /**
     * Set by the first configure call, after which further configure calls change nothing.
     */
    private boolean initialized;
    /**
     * Receives failures only; successful results go to bookingItems, so a successful load posts
     * nothing here.
     */
    private final MutableLiveData<Event2<BookingLoadResult>> loadResult;
    /**
     * Posted true by LoadingStartConsumer and false by LoadingEndAction; isLoading reads it to
     * skip overlapping refreshes.
     */
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<List<BookingListItem>> bookingItems;
    /**
     * Holds the refresh subscriptions so that onCleared can dispose them when the ViewModel is
     * cleared.
     */
    private final CompositeDisposable disposables;

    public BookingListViewModel(LiveDataStore liveDataStore, MiniSharingRepository miniSharingRepository) {
        Intrinsics.e(liveDataStore, "mToolsCoreInMemoryCache");
        Intrinsics.e(miniSharingRepository, "bookingRepository");
        this.mToolsCoreInMemoryCache = liveDataStore;
        this.bookingRepository = miniSharingRepository;
        this.loadResult = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.bookingItems = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Maps the filtered booking list to a Single whose value is computed by BookingItemsCallable.
     */
    private final class BookingItemsMapper implements h {
        BookingItemsMapper() {
        }

        public final SingleSource<? extends List<BookingListItem>> apply(List<MiniBooking> list) {
            Intrinsics.e(list, "it");
            return buildBookingItems(list);
        }

        /**
         * Untyped entry point that casts the incoming object to a List and forwards it to the
         * typed apply.
         */
        @Override
        public Object apply(Object obj) {
            return apply((List) obj);
        }
    }

    private final class LoadingStartConsumer implements sysalio.techonly.sdk.be.g<Disposable> {
        LoadingStartConsumer() {
        }

        @Override
        public final void e(Disposable disposable) {
            // postValue is used rather than setValue, so this may run off the main thread;
            // LiveData delivers only the last value posted before the main thread picks it up.
            BookingListViewModel.this.loading.postValue(Boolean.TRUE);
        }
    }

    private final class BookingItemsConsumer implements sysalio.techonly.sdk.be.g<List<? extends BookingListItem>> {
        BookingItemsConsumer() {
        }

        @Override
        public final void e(List<? extends BookingListItem> list) {
            // Unchecked cast from the wildcard list; the callable only ever adds BookingHeaderItem
            // and BookingDataItem instances.
            BookingListViewModel.this.bookingItems.postValue((List<BookingListItem>) list);
        }
    }

    @Override
    protected void onCleared() {
        // clear disposes every tracked subscription while leaving the composite reusable.
        this.disposables.clear();
    }

    private final class LoadErrorConsumer implements sysalio.techonly.sdk.be.g<Throwable> {
        LoadErrorConsumer() {
        }

        @Override
        public final void e(Throwable th) {
            Logger.e(th);
            // Network errors, as judged by CoreErrorMapper, become NoNetworkFailure; any other
            // throwable becomes GeneralFailure.
            BookingLoadResult result = CoreErrorMapper.isNetworkError(th) ? new BookingLoadResult.NoNetworkFailure(th) : new BookingLoadResult.GeneralFailure(th);
            // A new Event2 is created for each failure, so two identical errors still post two
            // distinct values.
            BookingListViewModel.this.loadResult.postValue(new Event2<>(result));
        }
    }

    public final LiveData<List<BookingListItem>> getBookingItems() {
        return this.bookingItems;
    }

    public final LiveData<Event2<BookingLoadResult>> getResult() {
        return this.loadResult;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    private final class LoadingEndAction implements sysalio.techonly.sdk.be.a {
        LoadingEndAction() {
        }

        @Override
        public final void run() {
            BookingListViewModel.this.loading.postValue(Boolean.FALSE);
        }
    }

    /**
     * Only the first call stores the settings: configure(UTC, Ascending, Primary) followed by
     * configure(UTC, Descending, Secondary) keeps Ascending and Primary. All three arguments still
     * go through Intrinsics.e before the initialized check.
     */
    public final void configure(TimeZone timeZone, BookingListFragment.Ordering ordering, BookingListFragment.OrderBy orderBy) {
        Intrinsics.e(timeZone, "timeZone");
        Intrinsics.e(ordering, "ordering");
        Intrinsics.e(orderBy, "orderBy");
        if (!this.initialized) {
            this.timeZone = timeZone;
            this.ordering = ordering;
            this.orderBy = orderBy;
            this.initialized = true;
        }
    }

    /**
     * The grouping work lives in BookingItemsCallable, which reads the configured fields when its
     * call method runs, not when this method is invoked.
     */
    private final Single<List<BookingListItem>> buildBookingItems(List<MiniBooking> list) {
        Single single = Single.x(new BookingItemsCallable(this, list));
        return single;
    }

    /**
     * Static holder of the ViewModel and the booking list; it reads private fields such as
     * ordering and timeZone through the viewModel reference.
     */
    private static final class BookingItemsCallable implements Callable<List<? extends BookingListItem>> {
        final BookingListViewModel viewModel;
        final List bookings;

        BookingItemsCallable(BookingListViewModel bookingListViewModel, List list) {
            this.viewModel = bookingListViewModel;
            this.bookings = list;
        }

        @Override
        public final List<BookingListItem> call() {
            String str;
            UserAccountDetails details;
            CompleteUser user = CompleteUserCacheKt.getCachedCompleteUser(this.viewModel.mToolsCoreInMemoryCache);
            // Falls back to an empty id when there is no cached user, no account details or no id,
            // so every data item still gets a non-null id.
            if (user == null || (details = user.getAccountDetails()) == null || (str = details.getId()) == null) {
                str = "";
            }
            // The comparator reads orderBy on every comparison, so it fails at the first
            // comparison if configure has not run.
            Iterable sorted = sysalio.techonly.sdk.bf.m.Z(this.bookings, this.viewModel.new DateOrderComparator<MiniBooking>());
            BookingListFragment.Ordering ordering = this.viewModel.ordering;
            // A null ordering reaches Intrinsics.q and then throw null, which ends the call with
            // an exception either way. OrderingAscending sends the compared sequence through m.V,
            // OrderingDescending keeps it as it is, and any other Ordering throws
            // NoWhenBranchMatchedException.
            if (ordering == null) {
                Intrinsics.q("ordering");
                throw null;
            } else if (Intrinsics.a(ordering, BookingListFragment.Ordering.OrderingAscending.INSTANCE)) {
                sorted = sysalio.techonly.sdk.bf.m.V(sorted);
            } else if (!Intrinsics.a(ordering, BookingListFragment.Ordering.OrderingDescending.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            // The output list interleaves headers and data items; hashSet holds the (month, year)
            // pairs that already have a header.
            List arrayList = new ArrayList();
            HashSet hashSet = new HashSet();
            for (MiniBooking miniBooking : (Iterable<MiniBooking>) sorted) {
                // Months are keyed together with the year, so March of two different years gets
                // two headers; both parts come from createdAt in the configured time zone.
                Pair<Integer, Integer> monthKey = new Pair<>(Integer.valueOf(DateExtensionsKt.getMonthOfYear(miniBooking.getCreatedAt(), this.viewModel.timeZone)), Integer.valueOf(DateExtensionsKt.getYear(miniBooking.getCreatedAt(), this.viewModel.timeZone)));
                // a header goes before the first booking of each month
                if (!hashSet.contains(monthKey)) {
                    // Headers follow createdAt even when orderBy selects startsAt, and a month
                    // gets no second header if its bookings reappear later. For example, bookings
                    // created in March, April, March in that order yield a March header, a
                    // booking, an April header, a booking, and then a booking with no header.
                    hashSet.add(monthKey);
                    arrayList.add(new BookingHeaderItem(miniBooking.getCreatedAt()));
                }
                // Every booking gets one data item, and all of them carry the same user id.
                arrayList.add(new BookingDataItem(str, miniBooking));
            }
            return arrayList;
        }
    }

    /**
     * Compares two bookings by startsAt under OrderBySecondary or by createdAt under
     * OrderByPrimary. Both branches re-read orderBy, so a null orderBy throws and an unknown value
     * throws NoWhenBranchMatchedException.
     */
    private final class DateOrderComparator<T> implements Comparator<T> {
        DateOrderComparator() {
        }

        @Override
        public final int compare(T t, T t2) {
            Date date;
            Date date2;
            MiniBooking second = (MiniBooking) t2;
            BookingListFragment.OrderBy secondOrderBy = BookingListViewModel.this.orderBy;
            if (secondOrderBy == null) {
                Intrinsics.q("orderBy");
                throw null;
            } else if (Intrinsics.a(secondOrderBy, BookingListFragment.OrderBy.OrderBySecondary.INSTANCE)) {
                date = second.getStartsAt();
            } else if (Intrinsics.a(secondOrderBy, BookingListFragment.OrderBy.OrderByPrimary.INSTANCE)) {
                date = second.getCreatedAt();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            MiniBooking first = (MiniBooking) t;
            BookingListFragment.OrderBy firstOrderBy = BookingListViewModel.this.orderBy;
            if (firstOrderBy == null) {
                Intrinsics.q("orderBy");
                throw null;
            } else if (Intrinsics.a(firstOrderBy, BookingListFragment.OrderBy.OrderBySecondary.INSTANCE)) {
                date2 = first.getStartsAt();
            } else if (Intrinsics.a(firstOrderBy, BookingListFragment.OrderBy.OrderByPrimary.INSTANCE)) {
                date2 = first.getCreatedAt();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // The second booking's date is passed first, so the arguments reach cf.a.a in the
            // reverse of compare's own order.
            return sysalio.techonly.sdk.cf.a.a(date, date2);
        }
    }

    /**
     * Skipped entirely while a load is flagged as running, so a second call with a different
     * status list during a load is neither queued nor retried.
     */
    public final void refreshBookings(List<? extends BookingStatus> list) {
        Intrinsics.e(list, "statusList");
        if (!isLoading()) {
            // The handlers are attached in this order: LoadingStartConsumer, BookingStatusFilter
            // with the same status list, BookingItemsMapper and LoadingEndAction.
            // BookingItemsConsumer and LoadErrorConsumer then receive the result or the error.
            Disposable disposable = this.bookingRepository.getBookings(list).p(new LoadingStartConsumer()).z(new BookingStatusFilter<>(list)).u(new BookingItemsMapper()).l(new LoadingEndAction()).K(new BookingItemsConsumer(), new LoadErrorConsumer());
            Intrinsics.d(disposable, "bookingRepository.getBoo\u2026oadError))\n            })");
            DisposableExtensions.a(disposable, this.disposables);
        }
    }

    /**
     * A null loading value, as before any refresh, counts as not loading.
     */
    private final boolean isLoading() {
        Boolean bool = getLoading().getValue();
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    /**
     * Failure outcomes of a refresh; each nested subclass stores the throwable again in its own
     * error field, and its getCause returns that field.
     */
    public static abstract class BookingLoadResult {
        private final Throwable cause;

        public Throwable getCause() {
            return this.cause;
        }

        private BookingLoadResult(Throwable th) {
            this.cause = th;
        }

        /**
         * Public constructor with an unused DefaultConstructorMarker, through which the nested
         * subclasses reach the private constructor; they pass null for the marker.
         */
        public BookingLoadResult(Throwable th, DefaultConstructorMarker defaultConstructorMarker) {
            this(th);
        }

        public static final class GeneralFailure extends BookingLoadResult {
            private final Throwable error;

            public GeneralFailure(Throwable th) {
                super(th, null);
                Intrinsics.e(th, "error");
                this.error = th;
            }

            @Override
            public Throwable getCause() {
                return this.error;
            }

            /**
             * Equal only to another GeneralFailure with an equal cause, so a NoNetworkFailure
             * holding the same throwable is not equal.
             */
            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof GeneralFailure) && Intrinsics.a(getCause(), ((GeneralFailure) obj).getCause());
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Hashes only the cause, which matches equals, and uses 0 when the cause is null.
                Throwable cause = getCause();
                if (cause != null) {
                    return cause.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "LoadBookingGeneralError(error=" + getCause() + ")";
            }
        }

        public static final class NoNetworkFailure extends BookingLoadResult {
            private final Throwable error;

            public NoNetworkFailure(Throwable th) {
                super(th, null);
                Intrinsics.e(th, "error");
                this.error = th;
            }

            @Override
            public Throwable getCause() {
                return this.error;
            }

            /**
             * Follows the same rule as GeneralFailure.equals, restricted to NoNetworkFailure.
             */
            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof NoNetworkFailure) && Intrinsics.a(getCause(), ((NoNetworkFailure) obj).getCause());
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable cause = getCause();
                if (cause != null) {
                    return cause.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "LoadBookingNoNetwork(error=" + getCause() + ")";
            }
        }
    }
}
