package com.garvevik.minisharing.notification.model;

import sysalio.techonly.sdk.mf.g;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.r7.c;

/**
 * Push notification types
 */
public enum PushNotificationType {
    @c("BookingDeclinedNotificationToDriver")
    BookingDeclinedToDriver("BookingDeclinedNotificationToDriver"),

    @c("BookingAcceptedNotificationToDriver")
    BookingAcceptedToDriver("BookingAcceptedNotificationToDriver"),

    @c("DeletionNotificationToDriver")
    DeletionToDriver("DeletionNotificationToDriver"),

    @c("DeletionBySupportNotificationToDriver")
    DeletionBySupportToDriver("DeletionBySupportNotificationToDriver"),

    @c("ForgotToFinishBookingNotificationToLastDriver")
    ForgotToFinishBookingToLastDriver("ForgotToFinishBookingNotificationToLastDriver"),

    @c("BookingEndsSoonNotificationToDriver")
    BookingEndsSoonToDriver("BookingEndsSoonNotificationToDriver"),

    @c("OwnerCanceledBookingNotificationToDriver")
    OwnerCanceledBookingToDriver("OwnerCanceledBookingNotificationToDriver"),

    @c("DelayedReturnNotificationToCurrentDriver")
    DelayedReturnToCurrentDriver("DelayedReturnNotificationToCurrentDriver"),

    @c("DelayedReturnNotificationToNextDriver")
    DelayedReturnToNextDriver("DelayedReturnNotificationToNextDriver"),

    @c("RemindToFinishBookingNotificationToDriver")
    RemindToFinishBookingToDriver("RemindToFinishBookingNotificationToDriver"),

    @c("BookingStartsSoonNotificationToDriver")
    BookingStartsSoonToDriver("BookingStartsSoonNotificationToDriver"),

    @c("InvitationNotificationToNewDriver")
    InvitationToNewDriver("InvitationNotificationToNewDriver"),

    @c("CicAdjustedBookingNotificationToDriver")
    CicAdjustedBookingToDriver("CicAdjustedBookingNotificationToDriver"),

    @c("CicCanceledBookingNotificationToDriver")
    CicCanceledBookingToDriver("CicCanceledBookingNotificationToDriver"),

    @c("IncomingVipBookingRequestNotificationToOwner")
    IncomingVipBookingRequestToOwner("IncomingVipBookingRequestNotificationToOwner"),

    @c("IncomingBookingRequestNotificationToOwner")
    IncomingBookingRequestToOwner("IncomingBookingRequestNotificationToOwner"),

    @c("CarReturnedOutsideHomeareaNotificationToOwner")
    CarReturnedOutsideHomeareaToOwner("CarReturnedOutsideHomeareaNotificationToOwner"),

    @c("CarReturnedInsideHomeareaNotificationToOwner")
    CarReturnedInsideHomeareaToOwner("CarReturnedInsideHomeareaNotificationToOwner"),

    @c("BookingStartsSoonNotificationToOwner")
    BookingStartsSoonToOwner("BookingStartsSoonNotificationToOwner"),

    @c("DriverCanceledBookingNotificationToOwner")
    DriverCanceledBookingToOwner("DriverCanceledBookingNotificationToOwner"),

    @c("BookingAcceptedBySupportNotificationToOwner")
    BookingAcceptedBySupportToOwner("BookingAcceptedBySupportNotificationToOwner"),

    @c("BookingAcceptedBySupportNotificationToDriver")
    BookingAcceptedBySupportToDriver("BookingAcceptedBySupportNotificationToDriver"),

    @c("DelayedReturnNotificationToOwner")
    DelayedReturnToOwner("DelayedReturnNotificationToOwner"),

    @c("CicAdjustedBookingNotificationToOwner")
    CicAdjustedBookingToOwner("CicAdjustedBookingNotificationToOwner"),

    @c("CicCanceledBookingNotificationToOwner")
    CicCanceledBookingToOwner("CicCanceledBookingNotificationToOwner"),

    @c("CicCreatedNonVipBookingNotificationToOwner")
    CicCreatedNonVipBookingToOwner("CicCreatedNonVipBookingNotificationToOwner"),

    @c("CicCreatedVipBookingNotificationToOwner")
    CicCreatedVipBookingToOwner("CicCreatedVipBookingNotificationToOwner"),

    /**
     * The name and the string diverge here: "Reduction" vs "ReducedByDriver". Look constants up by
     * string, not by guessing the name.
     */
    @c("BookingReducedByDriverNotificationToOwner")
    BookingReductionToOwner("BookingReducedByDriverNotificationToOwner"),

    /**
     * The string says "IncomingExtensionRequest" while the constant says NonVIP; neither can be
     * derived from the other.
     */
    @c("IncomingExtensionRequestNotificationToOwner")
    NonVIPBookingExtensionToOwner("IncomingExtensionRequestNotificationToOwner"),

    @c("BookingExtendedByVIPDriverNotificationToOwner")
    VipBookingExtensionToOwner("BookingExtendedByVIPDriverNotificationToOwner"),

    @c("ExtensionAcceptedBySupportNotificationToOwner")
    TripExtensionAcceptedToOwner("ExtensionAcceptedBySupportNotificationToOwner"),

    @c("ExtensionDeclinedBySupportNotificationToOwner")
    TripExtensionDeclinedToOwner("ExtensionDeclinedBySupportNotificationToOwner"),

    @c("ExtensionAcceptedNotificationToDriver")
    ExtensionAcceptedToDriver("ExtensionAcceptedNotificationToDriver"),

    @c("ExtensionDeclinedNotificationToDriver")
    ExtensionDeclinedToDriver("ExtensionDeclinedNotificationToDriver"),

    /**
     * Unlike most owner-bound types, this constant name has no "ToOwner" suffix, although its
     * string does.
     */
    @c("DriverAddedBySupportNotificationToOwner")
    DriverAddedBySupport("DriverAddedBySupportNotificationToOwner"),

    @c("DriverRemovedBySupportNotificationToOwner")
    DriverRemovedBySupport("DriverRemovedBySupportNotificationToOwner"),

    @c("MixPanelGeneralNotification")
    MixPanelGeneral("MixPanelGeneralNotification"),

    /**
     * The strings spell "Soclevel" with a lower-case "l", unlike the constant names; keep that
     * spelling as it stands.
     */
    @c("SoclevelReachedNotificationToOwner")
    SocLevelReachedNotificationToOwner("SoclevelReachedNotificationToOwner"),

    @c("SoclevelReachedNotificationToDriver")
    SocLevelReachedNotificationToDriver("SoclevelReachedNotificationToDriver"),

    @c("BookingStartedNotificationToOwner")
    BookingStartedNotificationToOwner("BookingStartedNotificationToOwner"),

    @c("BookingAdjustedByVipPeerNotificationToOwner")
    BookingAdjustedByVipPeerNotificationToOwner("BookingAdjustedByVipPeerNotificationToOwner"),

    @c("BookingAdjustedByPeerNotificationToOwner")
    BookingAdjustedByPeerNotificationToOwner("BookingAdjustedByPeerNotificationToOwner"),

    @c("ExtensionByMergeTripCreationBySupportNotificationToDriver")
    ExtensionByMergeTripCreationBySupportNotificationToDriver("ExtensionByMergeTripCreationBySupportNotificationToDriver"),

    @c("ExtensionByMergeTripCreationBySupportNotificationToOwner")
    ExtensionByMergeTripCreationBySupportNotificationToOwner("ExtensionByMergeTripCreationBySupportNotificationToOwner"),

    /**
     * The string writes "Autoextension" as one word, unlike the constant's "AutoExtension".
     */
    @c("AutoextensionByBackendNotificationToOwner")
    AutoExtensionByBackendToOwner("AutoextensionByBackendNotificationToOwner");

    private final String stringValue;

    /**
     * @param stringValue string form of the type
     */
    PushNotificationType(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return stringValue;
    }

    public static final class Companion {

        /**
         * Linear scan in declaration order that returns the first constant whose stringValue
         * matches. It returns null when nothing matches, unlike the Enum.valueOf used by the
         * Parcel creator. All strings are distinct, so at most one constant can match.
         */
        public final PushNotificationType fromStringValue(String stringValue) {
            // values() returns a new array copy on every call.
            PushNotificationType[] pushNotificationTypes = PushNotificationType.values();
            PushNotificationType[] temp = pushNotificationTypes;
            int length = pushNotificationTypes.length;

            PushNotificationType type;
            for (int index = 0; index < length; ++index) {
                type = temp[index];
                if (k.a(type.getStringValue(), stringValue)) {
                    return type;
                }
            }
            return null;
        }

        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }

    /**
     * Single shared lookup holder; its constructor ignores the argument.
     */
    public static final Companion Companion = new Companion(null);
}
