/*
 * Confirms a booking through MiniSharingRepository and reports loading state, the result and
 * failures to observers through three LiveData streams. confirmBooking picks the transition and
 * chains four callbacks onto the repository call. The first callback posts loading true, the
 * second posts false, the third posts the returned booking, and the last wraps the Throwable in an
 * Event2. The resulting Disposable is passed to ve.a.a together with the base class's composite
 * disposable.
 */
package sysalio.techonly.sdk.booking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.adddriver.MiniSharingViewModel;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;

import io.reactivex.disposables.Disposable;

public final class BookingViewModel extends BaseViewModel {
  
  private final MiniSharingRepository repository;
  
  /**
   * Private mutable source that only this class posts to; the public booking field refers to the
   * same object.
   */
  private final MutableLiveData<MiniBooking> bookingSource;
  
  private final MutableLiveData<Event2<Throwable>> errorSource;
  
  private final MutableLiveData<Boolean> loadingSource;
  
  /**
   * These three fields are the same objects as the mutable sources, typed as LiveData so that
   * observers can read values but not post them.
   */
  private final LiveData<MiniBooking> booking;
  
  private final LiveData<Event2<Throwable>> errors;
  
  private final LiveData<Boolean> loading;
  
  public BookingViewModel(MiniSharingRepository miniSharingRepository) {
    sysalio.techonly.sdk.mf.k.e(miniSharingRepository, "miniSharingRepository");
    
    this.repository = miniSharingRepository;
    this.bookingSource = new MutableLiveData<MiniBooking>();
    this.errorSource = new MutableLiveData<Event2<Throwable>>();
    this.loadingSource = new MutableLiveData<Boolean>();
    this.booking = this.bookingSource;
    this.errors = this.errorSource;
    this.loading = this.loadingSource;
  }
  
  public final LiveData<Event2<Throwable>> getErrors() {
    return this.errors;
  }
  
  public final LiveData<Boolean> getLoading() {
    return this.loading;
  }
  
  public final LiveData<MiniBooking> getBooking() {
    return this.booking;
  }
  
  public final void confirmBooking(String bookingId, boolean isExtension) {
    sysalio.techonly.sdk.mf.k.e(bookingId, "bookingId");
    
    // isExtension selects CONFIRM_EXTENSION, and otherwise CONFIRM is used. In the $default call,
    // the mask 4 (bit 2) marks the third parameter as defaulted, so the repository's own default
    // replaces the null passed for it.
    Disposable disposable = MiniSharingRepository.transitionBooking$default(this.repository, bookingId, isExtension ? BookingTransition.CONFIRM_EXTENSION : BookingTransition.CONFIRM, null, 4, null)
      .p(new sysalio.techonly.sdk.be.g<Disposable>() {
        @Override
        public final void e(Disposable disposable) {
          // postValue, unlike setValue, may be called from a background thread, so none of these
          // callbacks has to run on the main thread.
          loadingSource.postValue(Boolean.TRUE);
        }
      })
      .l(new sysalio.techonly.sdk.be.a() {
        @Override
        public final void run() {
          loadingSource.postValue(Boolean.FALSE);
        }
      })
      .K(new sysalio.techonly.sdk.be.g<MiniBooking>() {
        @Override
        public final void e(MiniBooking booking) {
          bookingSource.postValue(booking);
        }
      }, new sysalio.techonly.sdk.be.g<Throwable>() {
        @Override
        public final void e(Throwable e) {
          errorSource.postValue(new Event2<>(e));
        }
      });
    
    sysalio.techonly.sdk.mf.k.d(disposable, "miniSharingRepository.tr\u2026Event(it))\n            })");
    sysalio.techonly.sdk.ve.a.a(disposable, getCompositeDisposable());
  }
  
  static {
    FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(MiniSharingViewModel.class));
  }
}
