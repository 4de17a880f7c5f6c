/*
 * Sends an edit of a vehicle's details to the MiniSharingRepository and reports progress, result
 * and failure to the view through three LiveData streams. updateVehicleDetails posts an updating
 * flag of true when the request is subscribed and false when it ends. On success it posts the
 * returned Vehicle; on failure it logs the error and posts an ErrorContainer whose message comes
 * from extractMessage. Every posted value is wrapped in an Event2, and each request's subscription
 * joins the disposables of BaseViewModel.
 */
package sysalio.techonly.sdk.vehicledetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;
import sysalio.techonly.sdk.rxfunctions.Consumer2;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.intrinsics.Intrinsics;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.disposables.DisposableExtensions;
import sysalio.techonly.sdk.drawable2.Event2;

import com.garvevik.minisharing.businesslayer.model.UpdateVehicleDetails;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import io.reactivex.disposables.Disposable;

public final class VehicleDetailsViewModel extends BaseViewModel {
  private final MiniSharingRepository repository;

  private final MutableLiveData<Event2<Vehicle>> vehicle = new MutableLiveData<Event2<Vehicle>>();

  private final MutableLiveData<Event2<ErrorContainer>> error = new MutableLiveData<Event2<ErrorContainer>>();

  /**
   * Carries true while an update request runs and false once that request has finished, whether it
   * succeeded or failed.
   */
  private final MutableLiveData<Event2<Boolean>> updating = new MutableLiveData<Event2<Boolean>>();


  public VehicleDetailsViewModel(MiniSharingRepository miniSharingRepository) {
    Intrinsics.e(miniSharingRepository, "miniSharingRepository");
    this.repository = miniSharingRepository;
  }

  public final LiveData<Event2<ErrorContainer>> getErrorState() {
    return error;
  }

  public final LiveData<Event2<Boolean>> getUpdatingState() {
    return updating;
  }

  public final LiveData<Event2<Vehicle>> getVehicleState() {
    return vehicle;
  }

  public final void updateVehicleDetails(
      String vehicleId,
      String licencePlate,
      String description,
      String parkingDescription,
      String usageRules) {
    Intrinsics.e(vehicleId, "vehicleId");
    Intrinsics.e(licencePlate, "licencePlate");
    Intrinsics.e(description, "description");
    // The UpdateVehicleDetails constructor takes parkingDescription, licencePlate, usageRules and
    // description in that order, unlike this method's parameters, so reordering either list needs
    // care here.
    io.reactivex.disposables.Disposable d =
        repository
            .updateVehicleDetails(
                vehicleId,
                new UpdateVehicleDetails(
                    parkingDescription, licencePlate, usageRules, description))
            .doOnSubscribe(new Consumer2<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    // Posted when the request is subscribed, before any result arrives; postValue
                    // allows this from whatever thread the subscription happens on.
                    getUpdating(VehicleDetailsViewModel.this).postValue(new Event2<>(Boolean.TRUE));
                }
            })
            .doFinally(new Action() {
                @Override
                public final void run() {
                    // doFinally runs after success, after error or on disposal, so the flag
                    // returns to false in each of these cases.
                    getUpdating(VehicleDetailsViewModel.this).postValue(new Event2<>(Boolean.FALSE));
                }
            })
            .subscribe(new Consumer2<Vehicle>() {
                @Override
                public void accept(Vehicle vehicle) {
                    // The Vehicle returned by the repository is posted as it is as the new vehicle
                    // state.
                    getVehicle(VehicleDetailsViewModel.this).postValue(new Event2<>(vehicle));
                }
            }, new Consumer2<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    Logger.e(throwable);
                    MutableLiveData errorLiveData = getError(VehicleDetailsViewModel.this);
                    Intrinsics.d(throwable, "error");
                    // The message is null unless the error is the errors2 ServiceException, and
                    // the Throwable itself is kept alongside it.
                    String str = messageOf(VehicleDetailsViewModel.this, throwable);
                    ErrorContainer obj =  new ErrorContainer(str, throwable);
                    errorLiveData.postValue(new Event2<>(obj));
                }
            });
    Intrinsics.d(d, "miniSharingRepository.up…\n            )\n        })");
    // Joins the shared disposables, so each call adds one more subscription and a new call does
    // not cancel an earlier request.
    DisposableExtensions.addTo(d, getDisposables());
  }

  /**
   * Returns the details of a sysalio.techonly.sdk.errors2 ServiceException, and null for any other
   * Throwable type.
   */
  private final String extractMessage(Throwable t) {
    String str = null;
    if (t instanceof ServiceException) {
      ServiceException serverErrorException = (ServiceException) t;
      str = serverErrorException.getDetails();
    }
    return str;
  }

  /**
   * Pairs a possibly null message for the view with the Throwable that caused it; equality and
   * hashing both use the two fields.
   */
  public static final class ErrorContainer {
    private final String message;

    private final Throwable error;

    public ErrorContainer(String message, Throwable error) {
      this.message = message;
        Intrinsics.e(error, "error");
        this.error = error;
    }

    public final String getMessage() {
      return message;
    }

    @Override
    public boolean equals(Object o) {
      // The same reference is equal at once; otherwise only another ErrorContainer with an equal
      // message and an equal error is equal.
      if (this != o) {
        if (o instanceof ErrorContainer) {
          ErrorContainer other = (ErrorContainer) o;
          if (Intrinsics.areEqual(message, other.message) && Intrinsics.areEqual(error, other.error)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      String message = this.message;
      // For example, message "a" (hash 97) gives 97 * 31 = 3007, and the error's hash is then
      // added; a null message contributes 0.
      int result = (message != null ? message.hashCode() : 0) * 31;
      Throwable error = this.error;
      return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "ErrorContainer(message=" + message + ", error=" + error + ")";
    }
  }

  /**
   * These static accessors let the anonymous callbacks in updateVehicleDetails reach the private
   * message helper and the three LiveData fields.
   */
  public static final String messageOf(VehicleDetailsViewModel vehicleDetailsViewModel, Throwable th) {
      return vehicleDetailsViewModel.extractMessage(th);
  }

  public static final MutableLiveData getError(VehicleDetailsViewModel vehicleDetailsViewModel) {
      return vehicleDetailsViewModel.error;
  }

  public static final MutableLiveData getUpdating(VehicleDetailsViewModel vehicleDetailsViewModel) {
      return vehicleDetailsViewModel.updating;
  }

  public static final MutableLiveData getVehicle(VehicleDetailsViewModel vehicleDetailsViewModel) {
      return vehicleDetailsViewModel.vehicle;
  }
}
