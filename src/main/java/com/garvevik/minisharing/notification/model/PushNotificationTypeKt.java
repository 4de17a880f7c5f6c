/*
 * Classifies a push notification type as a booking extension or Cic update. It returns true for
 * exactly the eight constants listed in the switch, and false for every other constant and for
 * null.
 */
package com.garvevik.minisharing.notification.model;

public final class PushNotificationTypeKt {
    public static final boolean isBookingExtensionOrCicUpdate(PushNotificationType pushNotificationType) {
        // Switching on a null enum throws NullPointerException, so null is filtered out first and
        // falls through to false.
        if (pushNotificationType != null) {
            switch (pushNotificationType) {
                case ExtensionAcceptedToDriver:
                case CicAdjustedBookingToDriver:
                case CicCanceledBookingToDriver:
                case CicCanceledBookingToOwner:
                case ForgotToFinishBookingToLastDriver:
                case ExtensionByMergeTripCreationBySupportNotificationToDriver:
                case ExtensionByMergeTripCreationBySupportNotificationToOwner:
                case AutoExtensionByBackendToOwner:
                    return true;
                // All other constants, including other extension types such as
                // ExtensionDeclinedToDriver, end up returning false.
                default:
                    break;
            }
        }

        return false;
    }
}
