/*
 * Turns a push message's type and its string payload into the localized title and body shown as an
 * in-app notification. buildNotification switches on the type and reads each payload value it
 * needs through getOrEmpty, so an absent key becomes an empty string. It passes timestamp values
 * through formatTripTime and feeds the results as positional format arguments into Android string
 * resources resolved from the given Context. Each listed type returns from its own case, while a
 * null type or an unlisted constant drops through to the auto-extension texts at the end. No state
 * survives between calls, and every method is static.
 */
package com.garvevik.minisharing.notification;

import android.content.Context;

import sysalio.techonly.sdk.helpers.DateUtil;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.notification.model.NotificationTitleAndBody;
import com.garvevik.minisharing.notification.model.PushNotificationType;

import java.util.Date;
import java.util.Map;

/**
 * Helper class to generate in-app notification texts for different {@link PushNotificationType}s.
 */
public final class PushNotificationMessages {
    /**
     * Generates {@link NotificationTitleAndBody} for given {@link PushNotificationType} and related push message data.
     * Unknown or missing types fall back to the auto-extension texts.
     *
     * @param context          context of the android application
     * @param triggerType      type of the push message
     * @param triggerTypeData  map of the data related to push message
     * @return in-app notification generated as a {@link NotificationTitleAndBody} object
     */
    public static final NotificationTitleAndBody buildNotification(Context context, PushNotificationType triggerType,
                                                                   Map<String, String> triggerTypeData) {
        Intrinsics.e(context, "context");
        Intrinsics.e(triggerTypeData, "data");
        // These locals are declared once for the whole method and reused by the cases. Only one
        // case runs per call, and it assigns each local before reading it, so no value leaks from
        // one notification type into another.
        String firstName;
        String lastName;
        String title;
        String body;
        String date;

        // A switch on a null enum reference throws NullPointerException in Java. This check sends
        // a null type straight to the fallback texts after the switch instead of letting it crash.
        if (triggerType != null) {
            // Every case ends in a return, so cases never fall through into each other. A constant
            // with no case here leaves the switch block without a match and reaches the fallback
            // at the bottom of the method.
            switch (triggerType) {
                case ForgotToFinishBookingToLastDriver:
                    title = context.getString(R.string.FORGOT_TO_FINISH_BOOKING_NOTIFICATION_TO_LAST_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…ION_TO_LAST_DRIVER_TITLE)");
                    // The recipient's name fills the body's single format argument. If the payload
                    // has no recipient_name entry, an empty string is substituted and the text is
                    // still built.
                    firstName = getOrEmpty(triggerTypeData, "recipient_name");
                    // getString with extra arguments formats the resource text with those
                    // arguments in the order given. Swapping arguments in any case below therefore
                    // changes which value lands in which placeholder.
                    body = context.getString(
                            R.string.FORGOT_TO_FINISH_BOOKING_NOTIFICATION_TO_LAST_DRIVER_BODY,
                            firstName
                    );
                    Intrinsics.d(body, "context.getString(\n     …ient_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case RemindToFinishBookingToDriver:
                    title = context.getString(R.string.REMIND_TO_FINISH_BOOKING_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    // This body takes no format arguments, so no payload value is read for this
                    // type.
                    body = context.getString(R.string.REMIND_TO_FINISH_BOOKING_NOTIFICATION_TO_DRIVER_BODY);
                    Intrinsics.d(body, "context.getString(\n     …DRIVER_BODY\n            )");
                    return new NotificationTitleAndBody(title, body);
                case OwnerCanceledBookingToDriver:
                    title = context.getString(R.string.OWNER_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "owner_name");
                    // Both reservation bounds are formatted with the date included, giving each
                    // the shape "<date>, <time>". They follow the owner's name in the argument
                    // list, and the free-text comment comes last.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    // date2 is declared here but belongs to the scope of the whole switch block.
                    // The later cases that assign it rely on this declaration, so moving it into
                    // braces or removing it would stop them compiling.
                    String date2 = formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true);
                    body = context.getString(R.string.OWNER_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_BODY, firstName,
                            date, date2, getOrEmpty(triggerTypeData, "comment"));
                    Intrinsics.d(body, "context.getString(\n     …(\"comment\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingAcceptedToDriver:
                    title = context.getString(R.string.BOOKING_ACCEPTED_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    // Only owner_name is read for this type. The body has one format argument and
                    // the title none.
                    body = context.getString(
                            R.string.BOOKING_ACCEPTED_NOTIFICATION_TO_DRIVER_BODY,
                            getOrEmpty(triggerTypeData, "owner_name")
                    );
                    Intrinsics.d(body, "context.getString(\n     …wner_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingDeclinedToDriver:
                    title = context.getString(R.string.BOOKING_DECLINED_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "owner_name");
                    // This case has the same argument layout as the owner-cancel case above: name,
                    // start with date, end with date, then comment. It differs only in which
                    // resources are used.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    // This line assigns the date2 declared in the owner-cancel case. Java allows
                    // this because both cases share one switch-block scope, and the variable is
                    // assigned here before it is read.
                    date2 = formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true);
                    body = context.getString(R.string.BOOKING_DECLINED_NOTIFICATION_TO_DRIVER_BODY, firstName,
                            date, date2, getOrEmpty(triggerTypeData, "comment"));
                    Intrinsics.d(body, "context.getString(\n     …(\"comment\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DelayedReturnToNextDriver:
                    title = context.getString(R.string.DELAYED_RETURN_NOTIFICATION_TO_NEXT_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…ION_TO_NEXT_DRIVER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // The estimated arrival is formatted without its date (withDate false), so
                    // only the time part appears. For example, a payload eta that parses to some
                    // instant yields just that instant's time text.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "eta"), false);
                    body = context.getString(
                            R.string.DELAYED_RETURN_NOTIFICATION_TO_NEXT_DRIVER_BODY,
                            firstName, date, getOrEmpty(triggerTypeData, "phone")
                    );
                    Intrinsics.d(body, "context.getString(\n     …ty(\"phone\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DelayedReturnToCurrentDriver:
                    title = context.getString(R.string.DELAYED_RETURN_NOTIFICATION_TO_CURRENT_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…_TO_CURRENT_DRIVER_TITLE)");
                    // This case reads next_peer_name, not peer_name. The payload for this type
                    // must carry that key, or the name argument comes out empty.
                    firstName = getOrEmpty(triggerTypeData, "next_peer_name");
                    body = context.getString(
                            R.string.DELAYED_RETURN_NOTIFICATION_TO_CURRENT_DRIVER_BODY,
                            firstName, getOrEmpty(triggerTypeData, "phone")
                    );
                    Intrinsics.d(body, "context.getString(\n     …ty(\"phone\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CicCanceledBookingToDriver:
                    // Here the title is also a format string and receives peer_name. The body gets
                    // only the start date, formatted with its date part.
                    title = context.getString(R.string.CIC_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_TITLE,
                            getOrEmpty(triggerTypeData, "peer_name"));
                    Intrinsics.d(title, "context.getString(\n     …name\"),\n                )");
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    body = context.getString(R.string.CIC_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_BODY, date);
                    Intrinsics.d(body, "context.getString(\n     …on_start\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CicAdjustedBookingToDriver:
                    title = context.getString(R.string.CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    // Only the reservation start is shown, including the date. No name is read for
                    // this driver-directed adjustment.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    body = context.getString(R.string.CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_DRIVER_BODY, date);
                    Intrinsics.d(body, "context.getString(\n     …on_start\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingEndsSoonToDriver:
                    title = context.getString(R.string.BOOKING_ENDS_SOON_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "recipient_name");
                    // The end time is shown without the date, in contrast to most cases that
                    // format reservation bounds with withDate true.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), false);
                    body = context.getString(R.string.BOOKING_ENDS_SOON_NOTIFICATION_TO_DRIVER_BODY, firstName,
                            date);
                    Intrinsics.d(body, "context.getString(\n     …te = false)\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingStartsSoonToDriver:
                    title = context.getString(R.string.BOOKING_STARTS_SOON_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    // Only the start time, without its date, fills the body's single argument.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), false);
                    body = context.getString(R.string.BOOKING_STARTS_SOON_NOTIFICATION_TO_DRIVER_BODY, date);
                    Intrinsics.d(body, "context.getString(\n     …te = false)\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DeletionBySupportToDriver:
                    title = context.getString(R.string.DELETION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    // This body reuses the same resource as DeletionToDriver below, so the two
                    // types differ only in their title.
                    body = context.getString(R.string.DELETION_NOTIFICATION_TO_DRIVER_BODY,
                            getOrEmpty(triggerTypeData, "owner_name"));
                    Intrinsics.d(body, "context.getString(\n     …wner_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case InvitationToNewDriver:
                    title = context.getString(R.string.INVITATION_NOTIFICATION_TO_NEW_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…TION_TO_NEW_DRIVER_TITLE)");
                    body = context.getString(R.string.INVITATION_NOTIFICATION_TO_NEW_DRIVER_BODY,
                            getOrEmpty(triggerTypeData, "owner_name"));
                    Intrinsics.d(body, "context.getString(\n     …wner_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DeletionToDriver:
                    title = context.getString(R.string.DELETION_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    body = context.getString(
                            R.string.DELETION_NOTIFICATION_TO_DRIVER_BODY,
                            getOrEmpty(triggerTypeData, "owner_name")
                    );
                    Intrinsics.d(body, "context.getString(\n     …wner_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case IncomingVipBookingRequestToOwner:
                    // This VIP request resolves to the same title and body resources, with the
                    // same peer_name argument, as the non-VIP request in the next case. The two
                    // therefore produce identical text.
                    title = context.getString(R.string.INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    body = context.getString(
                            R.string.INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_BODY,
                            getOrEmpty(triggerTypeData, "peer_name")
                    );
                    Intrinsics.d(body, "context.getString(\n     …peer_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case IncomingBookingRequestToOwner:
                    title = context.getString(R.string.INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    body = context.getString(
                            R.string.INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_BODY,
                            getOrEmpty(triggerTypeData, "peer_name")
                    );
                    Intrinsics.d(body, "context.getString(\n     …peer_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CarReturnedOutsideHomeareaToOwner:
                    title = context.getString(R.string.CAR_RETURNED_OUTSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    // No payload values are read here; both title and body are fixed texts.
                    body = context.getString(R.string.CAR_RETURNED_OUTSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_BODY);
                    Intrinsics.d(body, "context.getString(\n     …_OWNER_BODY\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CarReturnedInsideHomeareaToOwner:
                    title = context.getString(R.string.CAR_RETURNED_INSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    // The body receives the driver's name from peer_name. The title is fixed.
                    body = context.getString(R.string.CAR_RETURNED_INSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_BODY,
                            getOrEmpty(triggerTypeData, "peer_name"));
                    Intrinsics.d(body, "context.getString(\n     …peer_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingStartsSoonToOwner:
                    // peer_name is read once for the title and again below for the body. Both
                    // reads use the same key, so the name shown in title and body always matches.
                    title = context.getString(
                            R.string.BOOKING_STARTS_SOON_NOTIFICATION_TO_OWNER_TITLE,
                            getOrEmpty(triggerTypeData, "peer_name")
                    );
                    Intrinsics.d(title, "context.getString(\n     …peer_name\")\n            )");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // The start is formatted as time only and the end with its date, so the body
                    // receives name, start time, and then "<date>, <time>" for the end.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), false);
                    date2 = formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true);
                    body = context.getString(
                            R.string.BOOKING_STARTS_SOON_NOTIFICATION_TO_OWNER_BODY, firstName,
                            date, date2
                    );
                    Intrinsics.d(body, "context.getString(\n     …tion_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DriverCanceledBookingToOwner:
                    title = context.getString(R.string.DRIVER_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    // The end bound is formatted inline instead of through date2. The argument
                    // order is still name, start, end, comment, as in the driver-directed cancel
                    // cases.
                    body = context.getString(R.string.DRIVER_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_BODY,
                            firstName, date, formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true),
                            getOrEmpty(triggerTypeData, "comment"));
                    Intrinsics.d(body, "context.getString(\n     …(\"comment\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingAcceptedBySupportToOwner:
                    title = context.getString(R.string.BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // Only the start, with its date, is passed after the name. The end bound is
                    // not read for this type.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    body = context.getString(
                            R.string.BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY,
                            firstName, date
                    );
                    Intrinsics.d(body, "context.getString(\n     …on_start\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingAcceptedBySupportToDriver:
                    // This driver-directed case uses the same title resource as the owner-directed
                    // case above. Its body is a different, argument-free resource.
                    title = context.getString(R.string.BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    body = context.getString(R.string.BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_DRIVER_BODY);
                    Intrinsics.d(body, "context.getString(\n     …DRIVER_BODY\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DriverAddedBySupport:
                    title = context.getString(R.string.DRIVER_ADDED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    // First and last name come from two separate keys here, unlike the single-name
                    // keys used elsewhere. Either one may be empty on its own if its key is
                    // missing.
                    firstName = getOrEmpty(triggerTypeData, "peer_firstname");
                    lastName = getOrEmpty(triggerTypeData, "peer_lastname");
                    body = context.getString(
                            R.string.DRIVER_ADDED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY,
                            firstName,
                            lastName
                    );
                    Intrinsics.d(body, "context.getString(\n     …_lastname\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DriverRemovedBySupport:
                    title = context.getString(R.string.DRIVER_REMOVED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    // The key reads are the same as for the added-by-support case above, only
                    // applied to the removal resources.
                    firstName = getOrEmpty(triggerTypeData, "peer_firstname");
                    lastName = getOrEmpty(triggerTypeData, "peer_lastname");
                    body = context.getString(
                            R.string.DRIVER_REMOVED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY,
                            firstName,
                            lastName
                    );
                    Intrinsics.d(body, "context.getString(\n     …_lastname\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case DelayedReturnToOwner:
                    title = context.getString(R.string.DELAYED_RETURN_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // The arrival estimate is formatted as time only, as in the next-driver delay
                    // case. The phone number follows it unformatted.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "eta"), false);
                    body = context.getString(
                            R.string.DELAYED_RETURN_NOTIFICATION_TO_OWNER_BODY, firstName,
                            date,
                            getOrEmpty(triggerTypeData, "phone")
                    );
                    Intrinsics.d(body, "context.getString(\n     …ty(\"phone\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CicAdjustedBookingToOwner:
                    title = context.getString(R.string.CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // The start is formatted with its date and placed after the driver's name.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    body = context.getString(R.string.CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_OWNER_BODY,
                            firstName, date);
                    Intrinsics.d(body, "context.getString(\n     …on_start\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CicCanceledBookingToOwner:
                    // The title takes peer_name as a format argument. The body reads the same key
                    // again along with the start date.
                    title = context.getString(
                            R.string.CIC_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_TITLE,
                            getOrEmpty(triggerTypeData, "peer_name")
                    );
                    Intrinsics.d(title, "context.getString(\n     …eer_name\"),\n            )");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_start"), true);
                    body = context.getString(R.string.CIC_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_BODY,
                            firstName, date);
                    Intrinsics.d(body, "context.getString(\n     …on_start\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CicCreatedNonVipBookingToOwner:
                    title = context.getString(R.string.CIC_CREATED_NON_VIP_BOOKING_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    body = context.getString(
                            R.string.CIC_CREATED_NON_VIP_BOOKING_NOTIFICATION_TO_OWNER_BODY,
                            getOrEmpty(triggerTypeData, "peer_name")
                    );
                    Intrinsics.d(body, "context.getString(\n     …peer_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case CicCreatedVipBookingToOwner:
                    // This VIP creation case differs from the non-VIP one above only in its
                    // resources. Both pass peer_name as the sole body argument.
                    title = context.getString(R.string.CIC_CREATED_VIP_BOOKING_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    body = context.getString(
                            R.string.CIC_CREATED_VIP_BOOKING_NOTIFICATION_TO_OWNER_BODY,
                            getOrEmpty(triggerTypeData, "peer_name")
                    );
                    Intrinsics.d(body, "context.getString(\n     …peer_name\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingReductionToOwner:
                    // The title is a format string filled with peer_name, like the cancel-to-owner
                    // case.
                    title = context.getString(
                            R.string.BOOKING_REDUCED_BY_DRIVER_NOTIFICATION_TO_OWNER_TITLE,
                            getOrEmpty(triggerTypeData, "peer_name")
                    );
                    Intrinsics.d(title, "context.getString(\n     …_name\")\n                )");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // The reduced end comes from reservation_edited_end, not reservation_end. A
                    // payload that only carries reservation_end leaves this argument built from an
                    // empty string.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_edited_end"), true);
                    body = context.getString(
                            R.string.BOOKING_REDUCED_BY_DRIVER_NOTIFICATION_TO_OWNER_BODY, firstName,
                            date
                    );
                    Intrinsics.d(body, "context.getString(\n     …ited_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case NonVIPBookingExtensionToOwner:
                    title = context.getString(R.string.INCOMING_EXTENSION_REQUEST_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // This non-VIP extension request reads reservation_end. The VIP extension in
                    // the next case reads reservation_edited_end instead, so the two types expect
                    // different payload keys.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true);
                    body = context.getString(
                            R.string.INCOMING_EXTENSION_REQUEST_NOTIFICATION_TO_OWNER_BODY, firstName,
                            date
                    );
                    Intrinsics.d(body, "context.getString(\n     …tion_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case VipBookingExtensionToOwner:
                    title = context.getString(R.string.BOOKING_EXTENDED_BY_VIPDRIVER_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // The new end comes from reservation_edited_end and is formatted with its
                    // date.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_edited_end"), true);
                    body = context.getString(
                            R.string.BOOKING_EXTENDED_BY_VIPDRIVER_NOTIFICATION_TO_OWNER_BODY, firstName,
                            date
                    );
                    Intrinsics.d(body, "context.getString(\n     …ited_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case TripExtensionAcceptedToOwner:
                    title = context.getString(R.string.EXTENSION_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // The edited end is shown with its date, after the driver's name.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_edited_end"), true);
                    body = context.getString(
                            R.string.EXTENSION_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY,
                            firstName, date
                    );
                    Intrinsics.d(body, "context.getString(\n     …ited_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case TripExtensionDeclinedToOwner:
                    title = context.getString(R.string.EXTENSION_DECLINED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    // Only the name is passed to this body. No date is read for this type.
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    body = context.getString(
                            R.string.EXTENSION_DECLINED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY,
                            firstName
                    );
                    Intrinsics.d(body, "context.getString(\n     …ion_start\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case ExtensionAcceptedToDriver:
                    title = context.getString(R.string.EXTENSION_ACCEPTED_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "owner_name");
                    // The owner's name and the edited end with its date fill the body. The next
                    // case uses the same argument layout for the decline.
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_edited_end"), true);
                    body = context.getString(R.string.EXTENSION_ACCEPTED_NOTIFICATION_TO_DRIVER_BODY,
                            firstName, date);
                    Intrinsics.d(body, "context.getString(\n     …ited_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case ExtensionDeclinedToDriver:
                    title = context.getString(R.string.EXTENSION_DECLINED_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "owner_name");
                    date = formatTripTime(getOrEmpty(triggerTypeData, "reservation_edited_end"), true);
                    body = context.getString(R.string.EXTENSION_DECLINED_NOTIFICATION_TO_DRIVER_BODY,
                            firstName, date);
                    Intrinsics.d(body, "context.getString(\n     …ited_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case SocLevelReachedNotificationToOwner:
                    title = context.getString(R.string.SOCLEVEL_REACHED_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    body = context.getString(
                            R.string.SOCLEVEL_REACHED_NOTIFICATION_TO_OWNER_BODY,
                            getOrEmpty(triggerTypeData, "soc_level")
                    );
                    Intrinsics.d(body, "context.getString(\n     …soc_level\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case SocLevelReachedNotificationToDriver:
                    title = context.getString(R.string.SOCLEVEL_REACHED_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");
                    body = context.getString(
                            R.string.SOCLEVEL_REACHED_NOTIFICATION_TO_DRIVER_BODY,
                            getOrEmpty(triggerTypeData, "soc_level")
                    );
                    Intrinsics.d(body, "context.getString(\n     …soc_level\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingStartedNotificationToOwner:
                    title = context.getString(R.string.BOOKING_STARTED_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    firstName = getOrEmpty(triggerTypeData, "peer_name");
                    // reservation_end is passed here exactly as received, without formatTripTime.
                    // The body therefore shows the payload string itself rather than a formatted
                    // time.
                    body = context.getString(
                            R.string.BOOKING_STARTED_NOTIFICATION_TO_OWNER_BODY, firstName,
                            getOrEmpty(triggerTypeData, "reservation_end")
                    );
                    Intrinsics.d(body, "context.getString(\n     …ation_end\")\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingAdjustedByVipPeerNotificationToOwner:
                    title = context.getString(R.string.BOOKING_ADJUSTED_BY_VIPPEER_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    // Both texts are fixed, so the payload is not read for this type.
                    body = context.getString(R.string.BOOKING_ADJUSTED_BY_VIPPEER_NOTIFICATION_TO_OWNER_BODY);
                    Intrinsics.d(body, "context.getString(\n     …_OWNER_BODY\n            )");
                    return new NotificationTitleAndBody(title, body);
                case BookingAdjustedByPeerNotificationToOwner:
                    title = context.getString(R.string.BOOKING_ADJUSTED_BY_PEER_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
                    // The recipient name is looked up under the upper-case key first, then the
                    // lower-case one, and falls back to an empty string. For example, a payload
                    // holding only recipient_name uses that value; if both keys are present, the
                    // upper-case value wins.
                    String str = triggerTypeData.get("RECIPIENT_NAME");
                    if (str == null) {
                        str = triggerTypeData.get("recipient_name");
                    }
                    if (str == null) {
                        str = "";
                    }
                    body = context.getString(R.string.BOOKING_ADJUSTED_BY_PEER_NOTIFICATION_TO_OWNER_BODY, str);
                    Intrinsics.d(body, "context.getString(\n     …AME\"] ?: \"\"\n            )");
                    return new NotificationTitleAndBody(title, body);
                case ExtensionByMergeTripCreationBySupportNotificationToDriver:
                    title = context.getString(R.string.EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…FICATION_TO_DRIVER_TITLE)");

                    // The single body argument is the reservation end, formatted with its date.
                    body = context.getString(
                            R.string.EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_BODY,
                            formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true)
                    );
                    Intrinsics.d(body, "context.getString(\n     …tion_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
                case ExtensionByMergeTripCreationBySupportNotificationToOwner:
                    title = context.getString(R.string.EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE);
                    Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");

                    // The owner-directed merge case gets its own title but formats the same body
                    // resource and argument as the driver-directed case above.
                    body = context.getString(
                            R.string.EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_BODY,
                            formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true)
                    );
                    Intrinsics.d(body, "context.getString(\n     …tion_end\"))\n            )");
                    return new NotificationTitleAndBody(title, body);
            }
        }
        // This fallback is reached for a null type and for any enum constant without a case above.
        // It always shows the auto-extension texts, filled with the reservation end formatted with
        // its date.
        title = context.getString(R.string.AUTOEXTENSION_BY_BACKEND_NOTIFICATION_TO_OWNER_TITLE);
        Intrinsics.d(title, "context.getString(R.stri…IFICATION_TO_OWNER_TITLE)");
        body = context.getString(R.string.AUTOEXTENSION_BY_BACKEND_NOTIFICATION_TO_OWNER_BODY,
                formatTripTime(getOrEmpty(triggerTypeData, "reservation_end"), true));
        Intrinsics.d(body, "context.getString(\n     …tion_end\"))\n            )");
        return new NotificationTitleAndBody(title, body);
    }

    /**
     * Formats trip time inside in-app notification texts.
     *
     * @param timestamp time to format
     * @param withDate flag, specifying whether the date should be included in the formatted time
     * @return formatted time, prefixed by the formatted date if requested
     */
    private static String formatTripTime(String timestamp, boolean withDate) {
        // The timestamp is parsed once, and the resulting Date feeds both the time and the date
        // formatting, so both parts describe the same instant.
        Date date = DateUtil.INSTANCE.parseUtc(timestamp);
        // mask 4: the third parameter of formatDateTime takes its default value
        String timeText = DateUtil.formatDateTime$default(DateUtil.INSTANCE, date,
                DateUtil.DateFormatType.TIME_ONLY, null, 4, null);

        // withDate chooses between two shapes. True gives the date part, a comma and space, then
        // the time part; false gives only the time part.
        if (withDate) {
            String dateText = DateUtil.formatDateTime$default(DateUtil.INSTANCE, date,
                    DateUtil.DateFormatType.DATE_ONLY, null, 4, null);
            // For example, if the date part formats as D and the time part as T, the result is "D,
            // T". The date always comes first.
            return dateText + ", " + timeText;
        } else {
            return timeText;
        }
    }

    /**
     * getOrEmpty is used for almost every payload read in buildNotification. It lets callers put
     * the result straight into format arguments without null checks.
     */
    public static final String getOrEmpty(Map<String, String> map, String key) {
        Intrinsics.e(map, "$this$getOrEmpty");
        Intrinsics.e(key, "key");
        String value = map.get(key);
        // Map.get returns null both for an absent key and for a key mapped to null, and both give
        // an empty string here. For example, a map holding only owner_name returns "" when asked
        // for peer_name, and returns the stored value when asked for owner_name.
        return value != null ? value : "";
    }
}
