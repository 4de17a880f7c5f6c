package sysalio.techonly.sdk.minisharing;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleOwner;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

public final class CurrentUserOwnership {

  /**
   * A missing user, account details, owner or owner user each yield a null id. A null current
   * user id never matches, so an ownerless vehicle with no user gives false.
   */
  public static final boolean isCurrentUserOwner(Vehicle $this$isCurrentUserOwner, CompleteUser user) {
    Intrinsics.checkNotNullParameter($this$isCurrentUserOwner, "$this$isCurrentUserOwner");
    UserAccountDetails accountDetails;
    String currentUserId;
    if (user != null && (accountDetails = user.getAccountDetails()) != null) {
      currentUserId = accountDetails.getId();
    } else {
      currentUserId = null;
    }

    String ownerId;
    VehicleOwner owner = $this$isCurrentUserOwner.getOwner();
    if (owner != null) {
      User ownerUser = owner.getUser();
      if (ownerUser != null) {
        ownerId = ownerUser.getId();
      } else {
        ownerId = null;
      }
    } else {
      ownerId = null;
    }

    return currentUserId != null && Intrinsics.areEqual(currentUserId, ownerId);
  }
}
