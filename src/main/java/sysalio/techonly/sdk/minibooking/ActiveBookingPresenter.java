/*
 * Runs the active-booking flow inside a child screen controller. On enter it shows either a
 * one-time tutorial or the booking overview. createListener gives each child fragment a listener
 * that routes its events to the next screen or to the owner's callbacks. Booking values posted
 * through updateBooking reach the overview through a LiveData observer, which observeBooking
 * registers and onExit removes. Ending a booking opens a check screen, an optional message screen,
 * then a finished dialog. Location requests run on the io scheduler, deliver on the main
 * scheduler, and are held until onExit; every screen step is skipped while
 * getChildScreenController returns null.
 */
package sysalio.techonly.sdk.minibooking;

import android.location.Location;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.applock.AppLockFragment;
import sysalio.techonly.sdk.applock.LockScreenError;
import sysalio.techonly.sdk.booking2.BookingDetailsFragment;
import sysalio.techonly.sdk.activebooking2.ActiveBookingOverviewFragment;
import sysalio.techonly.sdk.activebooking.ActiveBookingDetailsFragment;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.disposables.DisposableExtensions;
import sysalio.techonly.sdk.endbookingcheck.EndBookingCheckFragment;
import sysalio.techonly.sdk.endbookingmessage.EndBookingMessageFragment;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.functions.Function1;
import sysalio.techonly.sdk.internal.Reflection;
import sysalio.techonly.sdk.jvm.TypeUtils;
import kotlin.Unit;
import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.map2.GeneralMapFragment;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minisharing.ActiveBookingCache;
import sysalio.techonly.sdk.presenter.BasePresenter;
import kotlin.reflect.KClass;
import io.reactivex.functions.Consumer;
import io.reactivex.Scheduler;
import sysalio.techonly.sdk.session.CloseableInfoDialogFragment;
import sysalio.techonly.sdk.tutorial.TutorialPagerFragment;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleOwner;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class ActiveBookingPresenter extends BasePresenter {
   /**
    * Used only by requestLocation, through findLastLocation.
    */
   private final Database locationProvider;
   private final LiveDataStore inMemoryCache;
   /**
    * Holds the flag that decides in onEnter whether the tutorial has already been shown.
    */
   private final BookingStorage persistentCache;
   private final Scheduler ioThread;
   private final Scheduler mainThread;
   /**
    * Collects location subscriptions so onExit can cancel any that are still pending.
    */
   private final CompositeDisposable disposables;
   /**
    * Fallback booking from observeBooking, used while bookingLiveData has no value yet.
    */
   private MiniBooking booking;
   /**
    * Receives values from updateBooking; getCurrentBooking prefers its value over the booking
    * field.
    */
   private final MutableLiveData<MiniBooking> bookingLiveData;
   private final Observer<MiniBooking> bookingObserver;
   /**
    * Owner-supplied callbacks; while any is null, the event that would call it is silently
    * dropped.
    */
   private Function1<? super MiniBooking, Unit> bookingCallback;
   private Function1<? super String, Unit> searchCallback;
   private Function0<Unit> closeCallback;

   /**
    * The schedulers decide where location lookups run (ioThread) and where their results are
    * handled (mainThread).
    */
   public ActiveBookingPresenter(Database locationProvider, LiveDataStore inMemoryCache, BookingStorage mToolsPersistentCache, Scheduler ioThread, Scheduler mainThread) {
      super();
      this.locationProvider = locationProvider;
      this.inMemoryCache = inMemoryCache;
      this.persistentCache = mToolsPersistentCache;
      this.ioThread = ioThread;
      this.mainThread = mainThread;
      this.disposables = new CompositeDisposable();
      this.bookingLiveData = new MutableLiveData<>();
      // Forwards each posted booking to the overview fragment, if one is currently shown.
      this.bookingObserver = new Observer<MiniBooking>() {
         @Override
         public final void onChanged(MiniBooking booking) {
            ActiveBookingPresenter presenter = ActiveBookingPresenter.this;
            presenter.updateBookingFragment(booking);
         }
      };
   }

   /**
    * Static forwarders that let BookingListener and LocationCallback, which are separate classes
    * in this package, reach private methods of the presenter.
    */
   public static final void access$showStringFragment(ActiveBookingPresenter presenter, String message) {
      presenter.showStringFragment(message);
   }

   public static final void access$showSecureLockDialog(ActiveBookingPresenter presenter) {
      presenter.showSecureLockDialog();
   }

   public static final void access$requestLocation(ActiveBookingPresenter presenter, Function1<? super Location, Unit> callback) {
      presenter.requestLocation(callback);
   }

   public static final void access$updateMapLocation(ActiveBookingPresenter presenter, GeneralMapFragment mapFragment, com.garvevik.mtools.map.businesslayer.model.Location location) {
      presenter.updateMapLocation(mapFragment, location);
   }

   public static final void access$showBookingDetails(ActiveBookingPresenter presenter, MiniBooking booking) {
      presenter.showBookingDetails(booking);
   }

   /**
    * The unchecked cast only narrows the wildcard, so callers can invoke the callback with a
    * MiniBooking.
    */
   @SuppressWarnings("unchecked")
   public final Function1<MiniBooking, Unit> getBookingCallback() {
      return (Function1<MiniBooking, Unit>) this.bookingCallback;
   }

   public final void setBookingCallback(Function1<? super MiniBooking, Unit> bookingCallback) {
      this.bookingCallback = bookingCallback;
   }

   @SuppressWarnings("unchecked")
   public final Function1<String, Unit> getSearchCallback() {
      return (Function1<String, Unit>) this.searchCallback;
   }

   public final void setSearchCallback(Function1<? super String, Unit> searchCallback) {
      this.searchCallback = searchCallback;
   }

   public final Function0<Unit> getCloseCallback() {
      return this.closeCallback;
   }

   public final void setCloseCallback(Function0<Unit> closeCallback) {
      this.closeCallback = closeCallback;
   }

   /**
    * observeForever ignores lifecycles, so the observer stays registered until onExit removes it;
    * the LiveData starts empty, so nothing fires until updateBooking is called.
    */
   public final void observeBooking(MiniBooking miniBooking) {
      this.booking = miniBooking;
      this.bookingLiveData.observeForever(this.bookingObserver);
   }

   /**
    * Does nothing when the overview fragment is not currently under the controller.
    */
   public final void reloadBooking() {
      ActiveBookingOverviewFragment fragment = this.findBookingFragment();
      if (fragment != null) {
         fragment.refreshBookingFragment();
      }
   }

   /**
    * setValue notifies the observer synchronously, so the overview is updated before this returns;
    * per LiveData rules it must be called on the main thread.
    */
   public final void updateBooking(MiniBooking booking) {
      this.bookingLiveData.setValue(booking);
   }

   // Hands out the listener matching exactly the requested listener type.
   @Override
   @SuppressWarnings("unchecked")
   public <T extends Availability> T createListener(KClass<T> listenerClass, String tag) {
      Availability listener;
      // Each branch tests assignability in both directions, which holds only when the requested
      // class is the interface itself; asking for a supertype or subtype falls through to null.
      if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(ActiveBookingDetailsFragment.Listener.class) && ActiveBookingDetailsFragment.Listener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         // Details and map listeners come from the overview fragment, so they are null if the
         // overview is not shown.
         ActiveBookingOverviewFragment fragment = this.findBookingFragment();
         if (fragment != null) {
            listener = fragment.createBookingListener();
         } else {
            listener = null;
         }
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(ActiveBookingOverviewFragment.Navigator.class) && ActiveBookingOverviewFragment.Navigator.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         // The navigator is a BookingListener that forwards overview events back to this
         // presenter.
         listener = this.createBookingListener();
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(GeneralMapFragment.MapCallbacks.class) && GeneralMapFragment.MapCallbacks.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         ActiveBookingOverviewFragment fragment = this.findBookingFragment();
         if (fragment != null) {
            listener = fragment.createMapCallback();
         } else {
            listener = null;
         }
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(EndBookingCheckFragment.EndBookingCheckListener.class) && EndBookingCheckFragment.EndBookingCheckListener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         listener = this.createMiniBookingListener();
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(AppLockFragment.AppLockListener.class) && AppLockFragment.AppLockListener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         listener = this.createAppLockListener();
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(TutorialPagerFragment.TutorialListener.class) && TutorialPagerFragment.TutorialListener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         listener = this.createTutorialListener();
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(CloseableInfoDialogFragment.Listener.class) && CloseableInfoDialogFragment.Listener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         listener = this.createSecureLockListener();
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(BookingDetailsFragment.NavListener.class) && BookingDetailsFragment.NavListener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         listener = this.createDialogListener();
      } else if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(EndBookingMessageFragment.Listener.class) && EndBookingMessageFragment.Listener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
         listener = this.createStringFragmentListener();
      } else {
         listener = null;
      }

      Availability result;
      // Every branch yields an Availability or null, so this only maps null to null before the
      // unchecked cast to T.
      if (listener instanceof Availability) {
         result = listener;
      } else {
         result = null;
      }

      return (T) result;
   }

   /**
    * Looks up the fragment under its class tag and returns null if there is no controller, nothing
    * is under the tag, or a fragment of another type is there.
    */
   private final ActiveBookingOverviewFragment findBookingFragment() {
      ChildScreenController navigator = this.getChildScreenController();
      Fragment found;
      if (navigator != null) {
         KClass fragmentClass = Reflection.getOrCreateKotlinClass(ActiveBookingOverviewFragment.class);
         String fragmentTag = FragmentExtensionsKt.getClassTag(fragmentClass);
         found = navigator.getFragmentByTag(fragmentTag);
      } else {
         found = null;
      }

      ActiveBookingOverviewFragment fragment;
      if (found instanceof ActiveBookingOverviewFragment) {
         fragment = (ActiveBookingOverviewFragment) found;
      } else {
         fragment = null;
      }

      return fragment;
   }

   // The latest posted booking, else the one handed to observeBooking.
   private final MiniBooking getCurrentBooking() {
      MiniBooking current = this.bookingLiveData.getValue();
      if (current == null) {
         current = this.booking;
      }
      return current;
   }

   /**
    * When no overview is present, the update is dropped here, but the value stays in
    * bookingLiveData, so a later showBookingFragment starts from it through getCurrentBooking.
    */
   private final void updateBookingFragment(MiniBooking booking) {
      ActiveBookingOverviewFragment fragment = this.findBookingFragment();
      if (fragment != null) {
         fragment.updateBooking(booking);
      }

   }

   /**
    * The overview is configured from getCurrentBooking, so it shows the latest posted booking
    * rather than the initial one.
    */
   private final void showBookingFragment() {
      ChildScreenController navigator = this.getChildScreenController();
      if (navigator != null) {
         ActiveBookingOverviewFragment.Companion companion = ActiveBookingOverviewFragment.Companion;
         ActiveBookingOverviewFragment.ActiveBookingOverviewConfig args = new ActiveBookingOverviewFragment.ActiveBookingOverviewConfig(this.getCurrentBooking());
         navigator.showFragment(companion.newInstance(args), false, false);
      }

   }

   private final void showActiveBookingTutorial() {
      // The tutorial uses the active-booking page set and its own title; its finish is handled by
      // createTutorialListener, which then opens the overview.
      TutorialPagerFragment fragment = TutorialPagerFragment.Factory.newInstance(new TutorialPagerFragment.MiniSharingTutorialConfig(R.string.app_mini_active_booking_tutorial_label_title, TutorialPagerFragment.Factory.getActiveBookingPages(), true));
      ChildScreenController navigator = this.getChildScreenController();
      if (navigator != null) {
         navigator.showFragment(fragment, false, false);
      }

   }

   /**
    * Opened from the check screen's onLeaveMessage; the submitted text returns through
    * createStringFragmentListener.
    */
   private final void showStringFragment(String message) {
      EndBookingMessageFragment fragment = EndBookingMessageFragment.Factory.newInstance(new EndBookingMessageFragment.EndBookingMessageFragmentConfig(message, true));
      ChildScreenController navigator = this.getChildScreenController();
      if (navigator != null) {
         navigator.addFragment(fragment, true, true);
      }

   }

   private final void showBookingDetails(MiniBooking booking) {
      // Only the booking id is passed on; the check screen reports back through
      // createMiniBookingListener.
      EndBookingCheckFragment fragment = EndBookingCheckFragment.Factory.newInstance(new EndBookingCheckFragment.EndBookingCheckConfig(booking.getId()));
      ChildScreenController navigator = this.getChildScreenController();
      if (navigator != null) {
         navigator.addFragment(fragment, true, true);
      }

   }

   /**
    * Picks the finished-dialog item list by comparing the vehicle owner's user id with the cached
    * complete user's id. For example, owner id "a" and current id "a" gives the driver past items;
    * owner id "a" and current id "b", or no cached user, gives the owner past items.
    */
   private final void showBookingFinishedDialog(MiniBooking booking) {
      CompleteUser user = CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache);
      String ownerId = null;
      UserAccountDetails details;
      String currentUserId;
      if (user != null && (details = user.getAccountDetails()) != null) {
         currentUserId = details.getId();
      } else {
         currentUserId = null;
      }

      // Any missing link in vehicle, owner or user leaves ownerId null.
      Vehicle vehicle = booking.getVehicle();
      if (vehicle != null) {
         VehicleOwner owner = vehicle.getOwner();
         if (owner != null) {
            User ownerUser = owner.getUser();
            if (ownerUser != null) {
               ownerId = ownerUser.getId();
            }
         }
      }

      // Checking ownerId for null first keeps equals off a null receiver; a null currentUserId
      // makes equals return false, so isSelf is false.
      boolean isSelf = ownerId != null && ownerId.equals(currentUserId);
      BookingDetailsFragment fragment;
      // The two branches differ only in the item list; both get a close button with CancelAction
      // and an empty extra list.
      if (isSelf) {
         BookingDetailsFragment.Companion companion = BookingDetailsFragment.Companion;
         BookingDetailsFragment.BookingHolder.MiniBookingHolder holder = new BookingDetailsFragment.BookingHolder.MiniBookingHolder(booking, null, null);
         BookingDetailsFragment.DetailAction.CancelAction cancelAction = BookingDetailsFragment.DetailAction.CancelAction.INSTANCE;
         BookingDetailsFragment.PrimaryButtonConfig buttonConfig = new BookingDetailsFragment.PrimaryButtonConfig(R.string.mmt_usermodule_signin_error_locked_account_button_close, true, true, cancelAction);
         List<BookingDetailsFragment.DisplayItem> items = BookingDetailsFragment.DisplayItemLists.INSTANCE.getDriverPastItems();
         fragment = companion.newInstance(new BookingDetailsFragment.DetailsConfig("", R.string.app_mini_booking_finished_label_title, holder, items, true, buttonConfig, java.util.Collections.emptyList(), null));
      } else {
         BookingDetailsFragment.Companion companion = BookingDetailsFragment.Companion;
         BookingDetailsFragment.BookingHolder.MiniBookingHolder holder = new BookingDetailsFragment.BookingHolder.MiniBookingHolder(booking, null, null);
         BookingDetailsFragment.DetailAction.CancelAction cancelAction = BookingDetailsFragment.DetailAction.CancelAction.INSTANCE;
         BookingDetailsFragment.PrimaryButtonConfig buttonConfig = new BookingDetailsFragment.PrimaryButtonConfig(R.string.mmt_usermodule_signin_error_locked_account_button_close, true, true, cancelAction);
         List<BookingDetailsFragment.DisplayItem> items = BookingDetailsFragment.DisplayItemLists.INSTANCE.getOwnerPastItems();
         fragment = companion.newInstance(new BookingDetailsFragment.DetailsConfig("", R.string.app_mini_booking_finished_label_title, holder, items, true, buttonConfig, java.util.Collections.emptyList(), null));
      }

      ChildScreenController navigator = this.getChildScreenController();
      if (navigator != null) {
         navigator.showFragment(fragment, false, true);
      }

   }

   /**
    * The lock fragment is removed before its lock type is passed to the lock-screen error callback
    * that getLockScreenErrorCallback returns.
    */
   public AppLockFragment.AppLockListener createAppLockListener() {
      return new AppLockFragment.AppLockListener() {
         @Override
         public void onConfirmClicked(AppLockFragment fragment) {
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            if (navigator != null) {
               navigator.removeFragment(fragment, true);
            }

            Function1<LockScreenError, Unit> callback = ActiveBookingPresenter.this.getLockScreenErrorCallback();
            if (callback != null) {
               callback.invoke(fragment.getLockType());
            }

         }
      };
   }

   private final ActiveBookingOverviewFragment.Navigator createBookingListener() {
      return new BookingListener(this);
   }

   /**
    * A booking ended here leads to the finished dialog, and a message request opens the message
    * screen.
    */
   private final EndBookingCheckFragment.EndBookingCheckListener createMiniBookingListener() {
      return new EndBookingCheckFragment.EndBookingCheckListener() {
         @Override
         public void onBookingEnded(MiniBooking booking) {
            ActiveBookingPresenter.this.showBookingFinishedDialog(booking);
         }

         @Override
         public void onLeaveMessage(String message) {
            ActiveBookingPresenter.access$showStringFragment(ActiveBookingPresenter.this, message);
         }

         @Override
         public boolean isAvailable() {
            // isAvailable has a side effect here: each call steps the controller back before
            // reporting true.
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            if (navigator != null) {
               navigator.goBack();
            }

            return true;
         }
      };
   }

   /**
    * Both events pass the current booking's id to the search callback.
    */
   private final BookingDetailsFragment.NavListener createDialogListener() {
      return new BookingDetailsFragment.NavListener() {
         @Override
         public boolean isAvailable() {
            Function1<String, Unit> callback = ActiveBookingPresenter.this.getSearchCallback();
            if (callback != null) {
               callback.invoke(ActiveBookingPresenter.this.getCurrentBooking().getId());
            }

            return true;
         }

         @Override
         public void onActionSelected(BookingDetailsFragment fragment, BookingDetailsFragment.DetailAction action) {
            Function1<String, Unit> callback = ActiveBookingPresenter.this.getSearchCallback();
            if (callback != null) {
               callback.invoke(ActiveBookingPresenter.this.getCurrentBooking().getId());
            }

         }
      };
   }

   /**
    * When the tutorial finishes, it is removed by its class tag and the overview is shown in its
    * place.
    */
   private final TutorialPagerFragment.TutorialListener createTutorialListener() {
      return new TutorialPagerFragment.TutorialListener() {
         @Override
         public boolean isAvailable() {
            return true;
         }

         @Override
         public void onFinished() {
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            Fragment found;
            if (navigator != null) {
               KClass fragmentClass = Reflection.getOrCreateKotlinClass(TutorialPagerFragment.class);
               String fragmentTag = FragmentExtensionsKt.getClassTag(fragmentClass);
               found = navigator.getFragmentByTag(fragmentTag);
            } else {
               found = null;
            }

            TutorialPagerFragment fragmentToBeClosed;
            if (found instanceof TutorialPagerFragment) {
               fragmentToBeClosed = (TutorialPagerFragment) found;
            } else {
               fragmentToBeClosed = null;
            }

            if (fragmentToBeClosed != null) {
               ChildScreenController closingNavigator = ActiveBookingPresenter.this.getChildScreenController();
               if (closingNavigator != null) {
                  closingNavigator.removeFragment(fragmentToBeClosed, true);
               }
            }

            ActiveBookingPresenter.this.showBookingFragment();
         }
      };
   }

   /**
    * The submitted comment is written into the check screen, found by its class tag, before the
    * message screen is removed; if no check screen is found, the comment is dropped but the
    * message screen still closes.
    */
   private final EndBookingMessageFragment.Listener createStringFragmentListener() {
      return new EndBookingMessageFragment.Listener() {
         @Override
         public void onCommentSubmitted(EndBookingMessageFragment fragmentToBeClosed, String comment) {
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            if (navigator != null) {
               KClass fragmentClass = Reflection.getOrCreateKotlinClass(EndBookingCheckFragment.class);
               String fragmentTag = FragmentExtensionsKt.getClassTag(fragmentClass);
               Fragment found = navigator.getFragmentByTag(fragmentTag);
               EndBookingCheckFragment checkFragment;
               if (found instanceof EndBookingCheckFragment) {
                  checkFragment = (EndBookingCheckFragment) found;
               } else {
                  checkFragment = null;
               }

               if (checkFragment != null) {
                  checkFragment.setLeaveMessage(comment);
               }
            }

            ChildScreenController closingNavigator = ActiveBookingPresenter.this.getChildScreenController();
            if (closingNavigator != null) {
               closingNavigator.removeFragment(fragmentToBeClosed, true);
            }

         }

         @Override
         public boolean isAvailable() {
            return true;
         }
      };
   }

   /**
    * Each button first removes the dialog, then tells the overview what to do: the primary button
    * sends ShowAction, the secondary button sends HideAction, and close refreshes it.
    */
   private final CloseableInfoDialogFragment.Listener createSecureLockListener() {
      return new CloseableInfoDialogFragment.Listener() {
         @Override
         public void onPrimaryClick(CloseableInfoDialogFragment fragmentToBeClosed) {
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            if (navigator != null) {
               navigator.removeFragment(fragmentToBeClosed, true);
            }

            ActiveBookingOverviewFragment fragment = ActiveBookingPresenter.this.findBookingFragment();
            if (fragment != null) {
               fragment.handleAction(ActiveBookingOverviewFragment.Action.ShowAction.INSTANCE);
            }

         }

         @Override
         public void onSecondaryClick(CloseableInfoDialogFragment fragmentToBeClosed) {
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            if (navigator != null) {
               navigator.removeFragment(fragmentToBeClosed, true);
            }

            ActiveBookingOverviewFragment fragment = ActiveBookingPresenter.this.findBookingFragment();
            if (fragment != null) {
               fragment.handleAction(ActiveBookingOverviewFragment.Action.HideAction.INSTANCE);
            }

         }

         @Override
         public void onCloseClick(CloseableInfoDialogFragment fragmentToBeClosed) {
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            if (navigator != null) {
               navigator.removeFragment(fragmentToBeClosed, true);
            }

            ActiveBookingOverviewFragment fragment = ActiveBookingPresenter.this.findBookingFragment();
            if (fragment != null) {
               fragment.refreshBookingFragment();
            }

         }
      };
   }

   /**
    * Added on top of the current screen; its three buttons are handled by
    * createSecureLockListener.
    */
   private final void showSecureLockDialog() {
      ChildScreenController navigator = this.getChildScreenController();
      if (navigator != null) {
         CloseableInfoDialogFragment.Companion companion = CloseableInfoDialogFragment.Companion;
         CloseableInfoDialogFragment.DialogConfig dialogConfig = new CloseableInfoDialogFragment.DialogConfig("", R.string.app_mini_secure_lock_label_title, R.string.app_mini_secure_lock_label_subtitle, R.drawable.app_mini_ic_lock_and_scure_content_image, R.string.app_mini_secure_lock_button_secure_lock, R.string.app_mini_secure_lock_button_lock, R.color.black_overlay_background);
         navigator.addFragment(companion.newInstance(dialogConfig), true, true);
      }

   }

   // The tutorial is shown only once, before the booking overview.
   @Override
   protected void onEnter() {
      if (!ActiveBookingCache.isSliderIntroductionDisplayed(this.persistentCache)) {
         // The flag is stored before the tutorial is shown, so a later enter goes straight to the
         // overview even if the tutorial was left unfinished.
         ActiveBookingCache.setSliderIntroductionDisplayed(this.persistentCache, true);
         this.showActiveBookingTutorial();
      } else {
         this.showBookingFragment();
      }

   }

   /**
    * Removing the observer is needed because observeForever has no lifecycle to detach it. clear
    * disposes pending location lookups but leaves the composite usable for later additions.
    */
   @Override
   protected void onExit() {
      this.bookingLiveData.removeObserver(this.bookingObserver);
      this.disposables.clear();
   }

   private final void requestLocation(Function1<? super Location, Unit> callback) {
      // Success goes through LocationConsumer to the callback; on failure the error is logged and
      // a short snackbar asks the user to enable location.
      Disposable disposable = this.locationProvider.findLastLocation().subscribeOn(this.ioThread).observeOn(this.mainThread).subscribe(new LocationConsumer(callback), new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            Logger.e(error);
            ChildScreenController navigator = ActiveBookingPresenter.this.getChildScreenController();
            if (navigator != null) {
               navigator.showMessageResource(R.string.mmt_core_module_please_enable_location, sysalio.techonly.sdk.snackbar.CustomSnackbar.Duration.LENGTH_SHORT);
            }

         }
      });
      // Adding the subscription to disposables lets onExit cancel a lookup that has not finished
      // yet.
      DisposableExtensions.addTo(disposable, this.disposables);
   }

   private final void updateMapLocation(GeneralMapFragment $this$updateMapLocation, com.garvevik.mtools.map.businesslayer.model.Location location) {
      $this$updateMapLocation.zoomToLocation(location, false, false);
   }
}
