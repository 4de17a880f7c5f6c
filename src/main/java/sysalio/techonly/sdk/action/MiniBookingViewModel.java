/*
 * Turns each dispatched VehicleAction2 into a repository call and publishes its outcome as a
 * one-shot Event2: a MiniBookingResponse on results, or an ApplyActionError holding the failure
 * and the action on errors. dispatch() sends booking actions to handleBookingAction, which chooses
 * a create, transition, update or extend call, and sends pairing, preparation and password reset
 * to their own handlers. Booking results carry the action as rebuilt by resolveAction around the
 * returned booking. Each subscription is passed with getCompositeDisposable() to ve.a.a.
 */
package sysalio.techonly.sdk.action;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.af.m;
import sysalio.techonly.sdk.be.g;
import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.errors2.ResponseHeadersException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.reactive.z;

import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.screens.addmini.model.AddMiniError;
import com.garvevik.minisharing.screens.addmini.model.AddMiniErrorKt;

import io.reactivex.disposables.Disposable;

/**
 * View model that performs booking, vehicle pairing, vehicle preparation and password reset
 * actions and publishes their results and errors.
 */
public final class MiniBookingViewModel extends BaseViewModel {
    /**
     * Used only for password reset; every vehicle and booking call goes to sharingRepository.
     */
    private final UserAccountRepository userSdkRepository;
    private final MiniSharingRepository sharingRepository;

    /**
     * Written from subscriber callbacks through postValue, which may be called off the main
     * thread; LiveData delivers on the main thread, and if several posts arrive before delivery
     * only the last one reaches observers.
     */
    private final MutableLiveData<Event2<MiniBookingResponse>> resultData = new MutableLiveData<>();
    private final MutableLiveData<Event2<ApplyActionError>> errorData = new MutableLiveData<>();

    /**
     * Read-only views of the same objects as the mutable fields, handed out by getErrors() and
     * getResults() so observers cannot post into them.
     */
    private final LiveData<Event2<ApplyActionError>> errors = errorData;
    private final LiveData<Event2<MiniBookingResponse>> results = resultData;

    public MiniBookingViewModel(UserAccountRepository userAccountRepository, MiniSharingRepository sharingRepository) {
        k.e(userAccountRepository, "userSdkRepository");
        k.e(sharingRepository, "sharingRepository");

        this.userSdkRepository = userAccountRepository;
        this.sharingRepository = sharingRepository;
    }

    /**
     * Picks one repository stream per booking action type, maps each emitted booking to a
     * BookingActionResponse, and subscribes with a success handler posting to resultData and a
     * failure handler posting an ApplyActionError to errorData.
     */
    private void handleBookingAction(final VehicleAction2.BookingAction action) {
        v<MiniBooking> apiObservable;

        if (action instanceof VehicleAction2.BookingAction.CreateAndStartNewBooking) {
            final VehicleAction2.BookingAction.CreateAndStartNewBooking createAction
              = (VehicleAction2.BookingAction.CreateAndStartNewBooking) action;

            // Two requests in sequence: the booking is created first, then the function passed to
            // u starts it using the id the backend assigned, which the caller's action cannot know
            // beforehand.
            apiObservable = sharingRepository
              .createBooking(createAction.getStartTime(), createAction.getEndTime(), createAction.getVehicle().getId())
              .u(new h<MiniBooking, z<? extends MiniBooking>>() {
                  @Override
                  public final z<? extends MiniBooking> apply(final MiniBooking it) {
                      k.e(it, "it");
                      // Start the booking right after it has been created.
                      return MiniSharingRepository.transitionBooking$default(sharingRepository, it.getId(), BookingTransition.START, null, 4, null);
                  }
              });

        } else if (action instanceof VehicleAction2.BookingAction.EndBooking) {
            final VehicleAction2.BookingAction.EndBooking endAction = (VehicleAction2.BookingAction.EndBooking) action;

            // As in every transition call here, mask 4 leaves the third argument, passed as null,
            // at its default, so only the booking id and the COMPLETE transition are supplied.
            apiObservable = MiniSharingRepository
              .transitionBooking$default(sharingRepository, endAction.getBooking().getId(), BookingTransition.COMPLETE, null, 4, null);

        } else if (action instanceof VehicleAction2.BookingAction.CreateBooking) {
            final VehicleAction2.BookingAction.CreateBooking createAction
              = (VehicleAction2.BookingAction.CreateBooking) action;

            // Unlike CreateAndStartNewBooking, no START transition follows the creation.
            apiObservable = sharingRepository
              .createBooking(createAction.getStartTime(), createAction.getEndTime(), createAction.getVehicle().getId());

        } else if (action instanceof VehicleAction2.BookingAction.StartBooking) {
            final VehicleAction2.BookingAction.StartBooking startAction = (VehicleAction2.BookingAction.StartBooking) action;

            apiObservable = MiniSharingRepository
              .transitionBooking$default(sharingRepository, startAction.getBooking().getId(), BookingTransition.START, null, 4, null);

        } else if (action instanceof VehicleAction2.BookingAction.CancelBooking) {
            final VehicleAction2.BookingAction.CancelBooking cancelAction = (VehicleAction2.BookingAction.CancelBooking) action;

            apiObservable = MiniSharingRepository
              .transitionBooking$default(sharingRepository, cancelAction.getBooking().getId(), BookingTransition.CANCEL, null, 4, null);

        } else if (action instanceof VehicleAction2.BookingAction.UpdateBooking) {
            final VehicleAction2.BookingAction.UpdateBooking updateAction
              = (VehicleAction2.BookingAction.UpdateBooking) action;

            // Update sends both a new start and end time; the extend branch below sends only a new
            // end time.
            apiObservable = sharingRepository
              .updateBooking(updateAction.getBooking().getId(), updateAction.getStartTime(), updateAction.getEndTime());

        } else if (action instanceof VehicleAction2.BookingAction.ExtendBooking) {
            final VehicleAction2.BookingAction.ExtendBooking extendAction
              = (VehicleAction2.BookingAction.ExtendBooking) action;

            apiObservable = sharingRepository
              .extendBooking(extendAction.getBooking().getId(), extendAction.getEndTime());

        } else
            throw new m();

        // Every branch above either assigns apiObservable or throws, so it is always set here.
        Disposable disposable = apiObservable
          .z(new h<MiniBooking, MiniBookingResponse.BookingActionResponse>() {
              @Override
              public final MiniBookingResponse.BookingActionResponse apply(final MiniBooking it) {
                  k.e(it, "it");

                  // resolveAction runs on each returned booking, so the response's action reflects
                  // the backend's booking rather than the one the caller sent.
                  return new MiniBookingResponse.BookingActionResponse(it, resolveAction(it, action));
              }
          }).K(new g<MiniBookingResponse.BookingActionResponse>() {
              @Override
              public final void e(MiniBookingResponse.BookingActionResponse response) {
                  resultData.postValue(new Event2(response));
              }
          }, new g<Throwable>() {
              @Override
              public final void e(Throwable error) {
                  // The error keeps the action as dispatched, not a resolved copy, so observers
                  // can tell which request failed.
                  errorData.postValue(new Event2(new ApplyActionError(error, action)));
              }
          });

        // Passed with the view model's composite disposable to ve.a.a; every handler that
        // subscribes ends with this same call.
        sysalio.techonly.sdk.ve.a.a(disposable, getCompositeDisposable());
    }

    private void pairVehicle(final VehicleAction2.PairVehicle action) {
        // The vehicle id is first looked up as the string value of an add-mini error.
        AddMiniError addMiniError = AddMiniError.Companion
          .findByStringValue(action.getVehicleId());

        // An id that maps to a known add-mini error is reported without pairing.
        if (addMiniError != null) {
            // Mask 53 is 1 + 4 + 16 + 32, so the constructor's first, third, fifth and sixth
            // arguments take their defaults and only the 422 status and the server error built
            // from addMiniError are set; no repository call is made on this path.
            this.errorData.postValue(new Event2(new ApplyActionError(new ResponseHeadersException(null, 422, null, AddMiniErrorKt
              .toServerError(addMiniError), null, null, 53, null), action)));
        } else {
            Disposable disposable = this.sharingRepository
              .pairVehicle(action.getVehicleId())
              .K(new g<Vehicle>() {
                  @Override
                  public final void e(Vehicle vehicle) {
                      // The response pairs the vehicle returned by the repository with the
                      // dispatched action.
                      MiniBookingResponse.PairVehicleResponse pairResponse = new MiniBookingResponse.PairVehicleResponse(vehicle, action);
                      resultData.postValue(new Event2(pairResponse));
                  }
              }, new g<Throwable>() {
                  @Override
                  public final void e(Throwable error) {
                      errorData.postValue(new Event2(new ApplyActionError(error, action)));
                  }
              });

            sysalio.techonly.sdk.ve.a.a(disposable, getCompositeDisposable());
        }
    }

    private void prepareVehicle(final VehicleAction2.PrepareVehicle action) {
        // The success callback receives no value, so the response holds only the action.
        Disposable disposable = this.sharingRepository
          .prepareVehicle(action.getVehicleId())
          .z(new sysalio.techonly.sdk.be.a() {
              @Override
              public final void run() {
                  MiniBookingResponse.PrepareVehicleResponse response = new MiniBookingResponse.PrepareVehicleResponse(action);
                  resultData.postValue(new Event2(response));
              }
          }, new g<Throwable>() {
              @Override
              public final void e(Throwable error) {
                  errorData.postValue(new Event2(new ApplyActionError(error, action)));
              }
          });

        sysalio.techonly.sdk.ve.a.a(disposable, getCompositeDisposable());
    }

    private void triggerPasswordReset(final VehicleAction2.TriggerPasswordReset action) {
        // Same shape as prepareVehicle, but against the account repository with the action's
        // email.
        Disposable disposable = this.userSdkRepository
          .triggerPasswordReset(action.getEmail())
          .z(new sysalio.techonly.sdk.be.a() {
              @Override
              public final void run() {
                  MiniBookingResponse.TriggerPasswordResetResponse response = new MiniBookingResponse.TriggerPasswordResetResponse(action);
                  resultData.postValue(new Event2(response));
              }
          }, new g<Throwable>() {
              @Override
              public final void e(Throwable error) {
                  errorData.postValue(new Event2(new ApplyActionError(error, action)));
              }
          });

        sysalio.techonly.sdk.ve.a.a(disposable, getCompositeDisposable());
    }

    // Returns the action updated with the booking the backend answered with.
    private VehicleAction2 resolveAction(MiniBooking booking, VehicleAction2.BookingAction action) {
        VehicleAction2 response;

        // For both create variants only the vehicle is swapped in from the returned booking: mask
        // 6 (2 + 4) keeps the copy's second and third fields from the existing action.
        if (action instanceof VehicleAction2.BookingAction.CreateAndStartNewBooking) {
            VehicleAction2.BookingAction.CreateAndStartNewBooking createAction = (VehicleAction2.BookingAction.CreateAndStartNewBooking) action;
            Vehicle vehicle = booking.getVehicle();
            // A returned booking without a vehicle makes this throw IllegalArgumentException
            // inside the mapping function passed to z.
            if (vehicle == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            response = VehicleAction2.BookingAction.CreateAndStartNewBooking.copy$default(
              createAction,
              vehicle,
              null,
              null,
              6,
              null
            );
        } else if (action instanceof VehicleAction2.BookingAction.EndBooking) {
            // Transition actions are copied with the returned booking as their only argument.
            response = ((VehicleAction2.BookingAction.EndBooking) action).copy(booking);
        } else if (action instanceof VehicleAction2.BookingAction.CreateBooking) {
            VehicleAction2.BookingAction.CreateBooking createAction = (VehicleAction2.BookingAction.CreateBooking) action;
            Vehicle vehicle = booking.getVehicle();
            if (vehicle == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            response = VehicleAction2.BookingAction.CreateBooking.copy$default(
              createAction,
              vehicle,
              null,
              null,
              6,
              null);
        } else if (action instanceof VehicleAction2.BookingAction.StartBooking) {
            response = ((VehicleAction2.BookingAction.StartBooking) action).copy(booking);
        } else if (action instanceof VehicleAction2.BookingAction.CancelBooking) {
            response = ((VehicleAction2.BookingAction.CancelBooking) action).copy(booking);
        } else if (action instanceof VehicleAction2.BookingAction.UpdateBooking) {
            // Mask 6 keeps UpdateBooking's second and third fields and replaces only the booking.
            response = VehicleAction2.BookingAction.UpdateBooking.copy$default(
              (VehicleAction2.BookingAction.UpdateBooking) action,
              booking,
              null,
              null,
              6,
              null
            );
        } else if (action instanceof VehicleAction2.BookingAction.ExtendBooking) {
            // Mask 2 keeps ExtendBooking's second field and replaces only the booking.
            response = VehicleAction2.BookingAction.ExtendBooking.copy$default(
              (VehicleAction2.BookingAction.ExtendBooking) action,
              booking,
              null,
              2,
              null
            );
        } else
            throw new m();
        return response;
    }

    public void dispatch(final VehicleAction2 actionData) {
        k.e(actionData, "actionData");
        // BookingAction is checked first and all of its subtypes go to handleBookingAction, whose
        // seven branches match the seven in resolveAction; a type matching none of the four checks
        // reaches throw new m() before any repository call.
        if (actionData instanceof VehicleAction2.BookingAction) {
            this.handleBookingAction((VehicleAction2.BookingAction) actionData);
        } else if (actionData instanceof VehicleAction2.TriggerPasswordReset) {
            this.triggerPasswordReset((VehicleAction2.TriggerPasswordReset) actionData);
        } else if (actionData instanceof VehicleAction2.PairVehicle) {
            this.pairVehicle((VehicleAction2.PairVehicle) actionData);
        } else if (actionData instanceof VehicleAction2.PrepareVehicle) {
            this.prepareVehicle((VehicleAction2.PrepareVehicle) actionData);
        } else
          throw new m();
    }

    /**
     * A single stream carries results of every action type, so observers tell them apart by the
     * response subclass or its action.
     */
    public LiveData<Event2<MiniBookingResponse>> getResults() {
        return this.results;
    }

    public LiveData<Event2<ApplyActionError>> getErrors() {
        return this.errors;
    }
}
