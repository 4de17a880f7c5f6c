/*
 * Lists the push notification kinds. Each constant carries a wire string that is used in two
 * places: as its Gson @SerializedName, so JSON maps through that string rather than the constant
 * name, and as stringValue for lookup through Companion.fromStringValue. Constant names often
 * differ from their wire strings, for example DeletionToDriver versus
 * "DeletionNotificationToDriver". Code that persists by name(), such as
 * GeneralNotificationMessage's parceling, therefore uses a different format from JSON. When a
 * constant is added, its annotation and constructor argument must hold the same string, or Gson
 * and fromStringValue will disagree.
 */
package com.garvevik.minisharing.notification.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;
import com.google.gson.annotations.SerializedName;

/**
 * Push notification types
 */
public enum PushNotificationType {
    @SerializedName("BookingDeclinedNotificationToDriver")
    BookingDeclinedToDriver("BookingDeclinedNotificationToDriver"),

    @SerializedName("BookingAcceptedNotificationToDriver")
    BookingAcceptedToDriver("BookingAcceptedNotificationToDriver"),

    @SerializedName("DeletionNotificationToDriver")
    DeletionToDriver("DeletionNotificationToDriver"),

    @SerializedName("DeletionBySupportNotificationToDriver")
    DeletionBySupportToDriver("DeletionBySupportNotificationToDriver"),

    @SerializedName("ForgotToFinishBookingNotificationToLastDriver")
    ForgotToFinishBookingToLastDriver("ForgotToFinishBookingNotificationToLastDriver"),

    @SerializedName("BookingEndsSoonNotificationToDriver")
    BookingEndsSoonToDriver("BookingEndsSoonNotificationToDriver"),

    @SerializedName("OwnerCanceledBookingNotificationToDriver")
    OwnerCanceledBookingToDriver("OwnerCanceledBookingNotificationToDriver"),

    @SerializedName("DelayedReturnNotificationToCurrentDriver")
    DelayedReturnToCurrentDriver("DelayedReturnNotificationToCurrentDriver"),

    @SerializedName("DelayedReturnNotificationToNextDriver")
    DelayedReturnToNextDriver("DelayedReturnNotificationToNextDriver"),

    @SerializedName("RemindToFinishBookingNotificationToDriver")
    RemindToFinishBookingToDriver("RemindToFinishBookingNotificationToDriver"),

    @SerializedName("BookingStartsSoonNotificationToDriver")
    BookingStartsSoonToDriver("BookingStartsSoonNotificationToDriver"),

    @SerializedName("InvitationNotificationToNewDriver")
    InvitationToNewDriver("InvitationNotificationToNewDriver"),

    @SerializedName("CicAdjustedBookingNotificationToDriver")
    CicAdjustedBookingToDriver("CicAdjustedBookingNotificationToDriver"),

    @SerializedName("CicCanceledBookingNotificationToDriver")
    CicCanceledBookingToDriver("CicCanceledBookingNotificationToDriver"),

    @SerializedName("IncomingVipBookingRequestNotificationToOwner")
    IncomingVipBookingRequestToOwner("IncomingVipBookingRequestNotificationToOwner"),

    @SerializedName("IncomingBookingRequestNotificationToOwner")
    IncomingBookingRequestToOwner("IncomingBookingRequestNotificationToOwner"),

    @SerializedName("CarReturnedOutsideHomeareaNotificationToOwner")
    CarReturnedOutsideHomeareaToOwner("CarReturnedOutsideHomeareaNotificationToOwner"),

    @SerializedName("CarReturnedInsideHomeareaNotificationToOwner")
    CarReturnedInsideHomeareaToOwner("CarReturnedInsideHomeareaNotificationToOwner"),

    @SerializedName("BookingStartsSoonNotificationToOwner")
    BookingStartsSoonToOwner("BookingStartsSoonNotificationToOwner"),

    @SerializedName("DriverCanceledBookingNotificationToOwner")
    DriverCanceledBookingToOwner("DriverCanceledBookingNotificationToOwner"),

    @SerializedName("BookingAcceptedBySupportNotificationToOwner")
    BookingAcceptedBySupportToOwner("BookingAcceptedBySupportNotificationToOwner"),

    @SerializedName("BookingAcceptedBySupportNotificationToDriver")
    BookingAcceptedBySupportToDriver("BookingAcceptedBySupportNotificationToDriver"),

    @SerializedName("DelayedReturnNotificationToOwner")
    DelayedReturnToOwner("DelayedReturnNotificationToOwner"),

    @SerializedName("CicAdjustedBookingNotificationToOwner")
    CicAdjustedBookingToOwner("CicAdjustedBookingNotificationToOwner"),

    @SerializedName("CicCanceledBookingNotificationToOwner")
    CicCanceledBookingToOwner("CicCanceledBookingNotificationToOwner"),

    @SerializedName("CicCreatedNonVipBookingNotificationToOwner")
    CicCreatedNonVipBookingToOwner("CicCreatedNonVipBookingNotificationToOwner"),

    @SerializedName("CicCreatedVipBookingNotificationToOwner")
    CicCreatedVipBookingToOwner("CicCreatedVipBookingNotificationToOwner"),

    @SerializedName("BookingReducedByDriverNotificationToOwner")
    BookingReductionToOwner("BookingReducedByDriverNotificationToOwner"),

    /**
     * The constant name and the wire string share no wording here, so code matching on the JSON
     * value must use "IncomingExtensionRequestNotificationToOwner".
     */
    @SerializedName("IncomingExtensionRequestNotificationToOwner")
    NonVIPBookingExtensionToOwner("IncomingExtensionRequestNotificationToOwner"),

    @SerializedName("BookingExtendedByVIPDriverNotificationToOwner")
    VipBookingExtensionToOwner("BookingExtendedByVIPDriverNotificationToOwner"),

    @SerializedName("ExtensionAcceptedBySupportNotificationToOwner")
    TripExtensionAcceptedToOwner("ExtensionAcceptedBySupportNotificationToOwner"),

    @SerializedName("ExtensionDeclinedBySupportNotificationToOwner")
    TripExtensionDeclinedToOwner("ExtensionDeclinedBySupportNotificationToOwner"),

    @SerializedName("ExtensionAcceptedNotificationToDriver")
    ExtensionAcceptedToDriver("ExtensionAcceptedNotificationToDriver"),

    @SerializedName("ExtensionDeclinedNotificationToDriver")
    ExtensionDeclinedToDriver("ExtensionDeclinedNotificationToDriver"),

    /**
     * The constant name drops the "ToOwner" suffix that its wire string carries.
     */
    @SerializedName("DriverAddedBySupportNotificationToOwner")
    DriverAddedBySupport("DriverAddedBySupportNotificationToOwner"),

    @SerializedName("DriverRemovedBySupportNotificationToOwner")
    DriverRemovedBySupport("DriverRemovedBySupportNotificationToOwner"),

    @SerializedName("MixPanelGeneralNotification")
    MixPanelGeneral("MixPanelGeneralNotification"),

    /**
     * The wire string spells "Soclevel" with a lowercase l while the constant uses "SocLevel";
     * JSON must use the wire spelling.
     */
    @SerializedName("SoclevelReachedNotificationToOwner")
    SocLevelReachedNotificationToOwner("SoclevelReachedNotificationToOwner"),

    @SerializedName("SoclevelReachedNotificationToDriver")
    SocLevelReachedNotificationToDriver("SoclevelReachedNotificationToDriver"),

    /**
     * Here the constant name and the wire string are identical, unlike most other entries.
     */
    @SerializedName("BookingStartedNotificationToOwner")
    BookingStartedNotificationToOwner("BookingStartedNotificationToOwner"),

    @SerializedName("BookingAdjustedByVipPeerNotificationToOwner")
    BookingAdjustedByVipPeerNotificationToOwner("BookingAdjustedByVipPeerNotificationToOwner"),

    @SerializedName("BookingAdjustedByPeerNotificationToOwner")
    BookingAdjustedByPeerNotificationToOwner("BookingAdjustedByPeerNotificationToOwner"),

    @SerializedName("ExtensionByMergeTripCreationBySupportNotificationToDriver")
    ExtensionByMergeTripCreationBySupportNotificationToDriver("ExtensionByMergeTripCreationBySupportNotificationToDriver"),

    @SerializedName("ExtensionByMergeTripCreationBySupportNotificationToOwner")
    ExtensionByMergeTripCreationBySupportNotificationToOwner("ExtensionByMergeTripCreationBySupportNotificationToOwner"),

    /**
     * The wire string writes "Autoextension" as one lowercase word, differing from the constant's
     * "AutoExtension".
     */
    @SerializedName("AutoextensionByBackendNotificationToOwner")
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

    /**
     * Static-style holder reached through the shared Companion field, as in
     * PushNotificationType.Companion.fromStringValue(s).
     */
    public static final class Companion {

        /**
         * Walks values() in declaration order and returns the first constant whose stringValue
         * satisfies k.a against the argument, so an earlier constant wins if two ever share a
         * string. Returns null when none matches. Each call allocates a fresh values() array.
         */
        public final PushNotificationType fromStringValue(String stringValue) {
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

        /**
         * The marker is ignored; it only lets the static field below create the single instance
         * despite the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
