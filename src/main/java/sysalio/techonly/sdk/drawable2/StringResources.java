/*
 * Gives each named entry a fixed int identifier, so callers can pass a name instead of a raw
 * number. The class holds only public static final int fields, with no methods and no state that
 * changes. Each initializer is a literal, so every field is a compile-time constant that the Java
 * compiler copies into any class that reads it. Names are declared in ASCII sort order, upper-case
 * names first, and the values rise strictly with that order. The sequence skips 23 values in a few
 * places, so one id cannot safely be worked out from another by adding an offset.
 */
package sysalio.techonly.sdk.drawable2;

/**
 * Being final, the class cannot be subclassed, and because every member is static no instance is
 * ever needed to read a value. The fields are compile-time constants, so a class compiled against
 * one value keeps that number until it is recompiled. A change to any value here must therefore be
 * followed by rebuilding every class that uses it.
 */
public final class StringResources {
    /**
     * This is the smallest value in the class, 2131820544, and the last field holds 2131822133.
     * That span covers 1590 numbers but there are only 1567 fields, so 23 numbers in the range
     * belong to no constant here. The upper-case block from here to
     * SOCLEVEL_REACHED_NOTIFICATION_TO_OWNER_TITLE has 91 fields on the contiguous values
     * 2131820544 to 2131820634.
     */
    public static final int AUTOEXTENSION_BY_BACKEND_NOTIFICATION_TO_OWNER_BODY = 2131820544;

    /**
     * Each BODY and TITLE pair sits on adjacent values, BODY first because "_BODY" sorts before
     * "_TITLE": 2131820544 and 2131820545 here. That is only a result of the sort, so code should
     * name both fields and not compute a TITLE as BODY plus one. A renamed entry could break the
     * adjacency without any compile error.
     */
    public static final int AUTOEXTENSION_BY_BACKEND_NOTIFICATION_TO_OWNER_TITLE = 2131820545;

    /**
     * The BY_SUPPORT pairs are separate ids from the plain BOOKING_ACCEPTED pair further down,
     * 2131820546 and 2131820547 against 2131820550 and 2131820551. Choosing the sender or
     * recipient variant therefore means choosing a different field; no flag or offset turns one
     * into the other.
     */
    public static final int BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_DRIVER_BODY = 2131820546;

    public static final int BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_DRIVER_TITLE = 2131820547;

    /**
     * The OWNER pair follows the DRIVER pair of the same event because "DRIVER" sorts before
     * "OWNER". The values run 2131820546 to 2131820549 for the four BOOKING_ACCEPTED_BY_SUPPORT
     * ids.
     */
    public static final int BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY = 2131820548;

    public static final int BOOKING_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE = 2131820549;

    public static final int BOOKING_ACCEPTED_NOTIFICATION_TO_DRIVER_BODY = 2131820550;

    public static final int BOOKING_ACCEPTED_NOTIFICATION_TO_DRIVER_TITLE = 2131820551;

    /**
     * BY_PEER and BY_VIPPEER sort next to each other, giving 2131820552 to 2131820555 for two
     * distinct pairs. A caller picking between them must branch on its own data; the two pairs
     * share no value.
     */
    public static final int BOOKING_ADJUSTED_BY_PEER_NOTIFICATION_TO_OWNER_BODY = 2131820552;

    public static final int BOOKING_ADJUSTED_BY_PEER_NOTIFICATION_TO_OWNER_TITLE = 2131820553;

    public static final int BOOKING_ADJUSTED_BY_VIPPEER_NOTIFICATION_TO_OWNER_BODY = 2131820554;

    public static final int BOOKING_ADJUSTED_BY_VIPPEER_NOTIFICATION_TO_OWNER_TITLE = 2131820555;

    public static final int BOOKING_DECLINED_NOTIFICATION_TO_DRIVER_BODY = 2131820556;

    public static final int BOOKING_DECLINED_NOTIFICATION_TO_DRIVER_TITLE = 2131820557;

    /**
     * The ENDS_SOON pair (2131820558, 2131820559) and the STARTS_SOON pairs further on (2131820566
     * to 2131820569) are unrelated ids that only resemble each other in name.
     */
    public static final int BOOKING_ENDS_SOON_NOTIFICATION_TO_DRIVER_BODY = 2131820558;

    public static final int BOOKING_ENDS_SOON_NOTIFICATION_TO_DRIVER_TITLE = 2131820559;

    public static final int BOOKING_EXTENDED_BY_VIPDRIVER_NOTIFICATION_TO_OWNER_BODY = 2131820560;

    public static final int BOOKING_EXTENDED_BY_VIPDRIVER_NOTIFICATION_TO_OWNER_TITLE = 2131820561;

    public static final int BOOKING_REDUCED_BY_DRIVER_NOTIFICATION_TO_OWNER_BODY = 2131820562;

    public static final int BOOKING_REDUCED_BY_DRIVER_NOTIFICATION_TO_OWNER_TITLE = 2131820563;

    public static final int BOOKING_STARTED_NOTIFICATION_TO_OWNER_BODY = 2131820564;

    public static final int BOOKING_STARTED_NOTIFICATION_TO_OWNER_TITLE = 2131820565;

    public static final int BOOKING_STARTS_SOON_NOTIFICATION_TO_DRIVER_BODY = 2131820566;

    public static final int BOOKING_STARTS_SOON_NOTIFICATION_TO_DRIVER_TITLE = 2131820567;

    /**
     * STARTS_SOON has a DRIVER pair and an OWNER pair, 2131820566 to 2131820569, while ENDS_SOON
     * above has only a DRIVER pair. Code that handles both recipients for every event cannot
     * assume a matching OWNER field exists.
     */
    public static final int BOOKING_STARTS_SOON_NOTIFICATION_TO_OWNER_BODY = 2131820568;

    public static final int BOOKING_STARTS_SOON_NOTIFICATION_TO_OWNER_TITLE = 2131820569;

    /**
     * HOMEAREA and HOME_AREA are two separate pairs: 2131820570 and 2131820571 here, and
     * 2131820572 and 2131820573 below. HOMEAREA sorts first because 'A' (65) comes before '_' (95)
     * in ASCII. Switching between the two names changes which id is passed.
     */
    public static final int CAR_RETURNED_INSIDE_HOMEAREA_NOTIFICATION_TO_OWNER_BODY = 2131820570;

    public static final int CAR_RETURNED_INSIDE_HOMEAREA_NOTIFICATION_TO_OWNER_TITLE = 2131820571;

    /**
     * This pair differs from the one above only by an underscore in its name, yet its values are
     * 2131820572 and 2131820573, two higher. Each of the four CAR_RETURNED_INSIDE fields is its
     * own id.
     */
    public static final int CAR_RETURNED_INSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_BODY = 2131820572;

    public static final int CAR_RETURNED_INSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_TITLE = 2131820573;

    /**
     * The OUTSIDE pair (2131820574, 2131820575) sorts after both INSIDE spellings because "INSIDE"
     * comes before "OUTSIDE".
     */
    public static final int CAR_RETURNED_OUTSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_BODY = 2131820574;

    public static final int CAR_RETURNED_OUTSIDE_HOME_AREA_NOTIFICATION_TO_OWNER_TITLE = 2131820575;

    /**
     * The CIC entries run from 2131820576 to 2131820587 in six pairs, ordered by event name and
     * then by recipient, DRIVER before OWNER.
     */
    public static final int CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_DRIVER_BODY = 2131820576;

    public static final int CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_DRIVER_TITLE = 2131820577;

    public static final int CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_OWNER_BODY = 2131820578;

    public static final int CIC_ADJUSTED_BOOKING_NOTIFICATION_TO_OWNER_TITLE = 2131820579;

    public static final int CIC_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_BODY = 2131820580;

    public static final int CIC_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_TITLE = 2131820581;

    public static final int CIC_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_BODY = 2131820582;

    public static final int CIC_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_TITLE = 2131820583;

    /**
     * NON_VIP sorts before VIP ('N' before 'V'), giving 2131820584 and 2131820585 for this pair
     * and 2131820586 and 2131820587 for the VIP pair.
     */
    public static final int CIC_CREATED_NON_VIP_BOOKING_NOTIFICATION_TO_OWNER_BODY = 2131820584;

    public static final int CIC_CREATED_NON_VIP_BOOKING_NOTIFICATION_TO_OWNER_TITLE = 2131820585;

    public static final int CIC_CREATED_VIP_BOOKING_NOTIFICATION_TO_OWNER_BODY = 2131820586;

    public static final int CIC_CREATED_VIP_BOOKING_NOTIFICATION_TO_OWNER_TITLE = 2131820587;

    /**
     * DELAYED_RETURN has three recipients ordered CURRENT_DRIVER, NEXT_DRIVER, OWNER by name. That
     * gives six contiguous ids, 2131820588 to 2131820593.
     */
    public static final int DELAYED_RETURN_NOTIFICATION_TO_CURRENT_DRIVER_BODY = 2131820588;

    public static final int DELAYED_RETURN_NOTIFICATION_TO_CURRENT_DRIVER_TITLE = 2131820589;

    public static final int DELAYED_RETURN_NOTIFICATION_TO_NEXT_DRIVER_BODY = 2131820590;

    public static final int DELAYED_RETURN_NOTIFICATION_TO_NEXT_DRIVER_TITLE = 2131820591;

    public static final int DELAYED_RETURN_NOTIFICATION_TO_OWNER_BODY = 2131820592;

    public static final int DELAYED_RETURN_NOTIFICATION_TO_OWNER_TITLE = 2131820593;

    /**
     * DELETION_BY_SUPPORT (2131820594, 2131820595) sorts before plain DELETION (2131820596,
     * 2131820597) because "BY" precedes "NOTIFICATION".
     */
    public static final int DELETION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_BODY = 2131820594;

    public static final int DELETION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_TITLE = 2131820595;

    public static final int DELETION_NOTIFICATION_TO_DRIVER_BODY = 2131820596;

    public static final int DELETION_NOTIFICATION_TO_DRIVER_TITLE = 2131820597;

    public static final int DRIVER_ADDED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY = 2131820598;

    public static final int DRIVER_ADDED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE = 2131820599;

    public static final int DRIVER_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_BODY = 2131820600;

    public static final int DRIVER_CANCELED_BOOKING_NOTIFICATION_TO_OWNER_TITLE = 2131820601;

    public static final int DRIVER_REMOVED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY = 2131820602;

    public static final int DRIVER_REMOVED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE = 2131820603;

    /**
     * EXTENSION_ACCEPTED has a BY_SUPPORT pair to OWNER and a plain pair to DRIVER. The four ids
     * are 2131820604 to 2131820607, and the recipients differ between the two variants.
     */
    public static final int EXTENSION_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY = 2131820604;

    public static final int EXTENSION_ACCEPTED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE = 2131820605;

    public static final int EXTENSION_ACCEPTED_NOTIFICATION_TO_DRIVER_BODY = 2131820606;

    public static final int EXTENSION_ACCEPTED_NOTIFICATION_TO_DRIVER_TITLE = 2131820607;

    /**
     * These four ids, 2131820608 to 2131820611, carry the longest event names in the block. They
     * still follow the same DRIVER-then-OWNER and BODY-then-TITLE order.
     */
    public static final int EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_BODY = 2131820608;

    public static final int EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_DRIVER_TITLE = 2131820609;

    public static final int EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY = 2131820610;

    public static final int EXTENSION_BY_MERGE_TRIPCREATION_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE = 2131820611;

    public static final int EXTENSION_DECLINED_BY_SUPPORT_NOTIFICATION_TO_OWNER_BODY = 2131820612;

    public static final int EXTENSION_DECLINED_BY_SUPPORT_NOTIFICATION_TO_OWNER_TITLE = 2131820613;

    public static final int EXTENSION_DECLINED_NOTIFICATION_TO_DRIVER_BODY = 2131820614;

    public static final int EXTENSION_DECLINED_NOTIFICATION_TO_DRIVER_TITLE = 2131820615;

    /**
     * LAST_DRIVER is one more recipient spelling next to DRIVER, CURRENT_DRIVER, NEXT_DRIVER and
     * NEW_DRIVER. Code matching on recipient must treat each spelling as a separate field.
     */
    public static final int FORGOT_TO_FINISH_BOOKING_NOTIFICATION_TO_LAST_DRIVER_BODY = 2131820616;

    public static final int FORGOT_TO_FINISH_BOOKING_NOTIFICATION_TO_LAST_DRIVER_TITLE = 2131820617;

    public static final int INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_BODY = 2131820618;

    public static final int INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_TITLE = 2131820619;

    public static final int INCOMING_EXTENSION_REQUEST_NOTIFICATION_TO_OWNER_BODY = 2131820620;

    public static final int INCOMING_EXTENSION_REQUEST_NOTIFICATION_TO_OWNER_TITLE = 2131820621;

    /**
     * INCOMING_VIP_BOOKING_REQUEST (2131820622, 2131820623) sorts after INCOMING_EXTENSION_REQUEST
     * and is not next to INCOMING_BOOKING_REQUEST at 2131820618, so the two booking-request pairs
     * are four values apart.
     */
    public static final int INCOMING_VIP_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_BODY = 2131820622;

    public static final int INCOMING_VIP_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_TITLE = 2131820623;

    public static final int INVITATION_NOTIFICATION_TO_NEW_DRIVER_BODY = 2131820624;

    public static final int INVITATION_NOTIFICATION_TO_NEW_DRIVER_TITLE = 2131820625;

    public static final int OWNER_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_BODY = 2131820626;

    public static final int OWNER_CANCELED_BOOKING_NOTIFICATION_TO_DRIVER_TITLE = 2131820627;

    /**
     * PEER_HAS_ACTIVE_TRIP is the only upper-case field without a BODY or TITLE partner, at
     * 2131820628. It shifts the parity of every later pair. Before it each BODY is even, for
     * example 2131820626, and after it each BODY is odd, for example 2131820629, so even or odd
     * cannot tell a BODY from a TITLE.
     */
    public static final int PEER_HAS_ACTIVE_TRIP = 2131820628;

    /**
     * Because of the single field just above, this BODY is 2131820629, an odd value, while every
     * BODY before it is even.
     */
    public static final int REMIND_TO_FINISH_BOOKING_NOTIFICATION_TO_DRIVER_BODY = 2131820629;

    public static final int REMIND_TO_FINISH_BOOKING_NOTIFICATION_TO_DRIVER_TITLE = 2131820630;

    public static final int SOCLEVEL_REACHED_NOTIFICATION_TO_DRIVER_BODY = 2131820631;

    public static final int SOCLEVEL_REACHED_NOTIFICATION_TO_DRIVER_TITLE = 2131820632;

    public static final int SOCLEVEL_REACHED_NOTIFICATION_TO_OWNER_BODY = 2131820633;

    /**
     * Last upper-case field, 2131820634. The first lower-case field follows at 2131820635 with no
     * skipped value, since ASCII places every upper-case letter before every lower-case one.
     */
    public static final int SOCLEVEL_REACHED_NOTIFICATION_TO_OWNER_TITLE = 2131820634;

    /**
     * The lower-case abc_ block spans 27 fields, 2131820635 to 2131820661, and is contiguous.
     */
    public static final int abc_action_bar_home_description = 2131820635;

    public static final int abc_action_bar_up_description = 2131820636;

    public static final int abc_action_menu_overflow_description = 2131820637;

    public static final int abc_action_mode_done = 2131820638;

    public static final int abc_activity_chooser_view_see_all = 2131820639;

    public static final int abc_activitychooserview_choose_application = 2131820640;

    /**
     * abc_capital_off (2131820641) precedes abc_capital_on (2131820642) only because "off" sorts
     * before "on". Value order here says nothing about state order.
     */
    public static final int abc_capital_off = 2131820641;

    public static final int abc_capital_on = 2131820642;

    /**
     * The shortcut-label ids from alt to sym, 2131820643 to 2131820651, follow the alphabet of the
     * key names. abc_prepend_shortcut_label, 2131820652, comes after them by sort.
     */
    public static final int abc_menu_alt_shortcut_label = 2131820643;

    public static final int abc_menu_ctrl_shortcut_label = 2131820644;

    public static final int abc_menu_delete_shortcut_label = 2131820645;

    public static final int abc_menu_enter_shortcut_label = 2131820646;

    public static final int abc_menu_function_shortcut_label = 2131820647;

    public static final int abc_menu_meta_shortcut_label = 2131820648;

    public static final int abc_menu_shift_shortcut_label = 2131820649;

    public static final int abc_menu_space_shortcut_label = 2131820650;

    public static final int abc_menu_sym_shortcut_label = 2131820651;

    public static final int abc_prepend_shortcut_label = 2131820652;

    public static final int abc_search_hint = 2131820653;

    public static final int abc_searchview_description_clear = 2131820654;

    public static final int abc_searchview_description_query = 2131820655;

    public static final int abc_searchview_description_search = 2131820656;

    public static final int abc_searchview_description_submit = 2131820657;

    public static final int abc_searchview_description_voice = 2131820658;

    public static final int abc_shareactionprovider_share_with = 2131820659;

    public static final int abc_shareactionprovider_share_with_application = 2131820660;

    /**
     * 2131820661 is the last abc_ id. The next field is 2131820663, so 2131820662 matches no
     * constant here.
     */
    public static final int abc_toolbar_collapse_description = 2131820661;

    /**
     * The app_mini block starts here at 2131820663 and runs to app_mini_vehicle_list_label_title
     * at 2131821069. That is 407 fields on 407 contiguous values.
     */
    public static final int app_mini_active_booking_action_downloading_key = 2131820663;

    public static final int app_mini_active_booking_action_immobilizing_vehicle = 2131820664;

    public static final int app_mini_active_booking_action_locking = 2131820665;

    public static final int app_mini_active_booking_action_mobilizing_vehicle = 2131820666;

    /**
     * The five action ids run downloading_key, immobilizing_vehicle, locking, mobilizing_vehicle,
     * unlocking (2131820663 to 2131820667). This is alphabetical, so locking sits between
     * immobilizing and mobilizing, and the value order does not follow any sequence of steps.
     */
    public static final int app_mini_active_booking_action_unlocking = 2131820667;

    public static final int app_mini_active_booking_approach_to_unlock = 2131820668;

    public static final int app_mini_active_booking_badge_active_booking_label = 2131820669;

    /**
     * The four button ids end, extend, report and support take 2131820670 to 2131820673 in name
     * order.
     */
    public static final int app_mini_active_booking_button_end = 2131820670;

    public static final int app_mini_active_booking_button_extend = 2131820671;

    public static final int app_mini_active_booking_button_report = 2131820672;

    public static final int app_mini_active_booking_button_support = 2131820673;

    public static final int app_mini_active_booking_error_dialog_error_code = 2131820674;

    public static final int app_mini_active_booking_error_dialog_message = 2131820675;

    public static final int app_mini_active_booking_error_homearea_message = 2131820676;

    public static final int app_mini_active_booking_error_homearea_title = 2131820677;

    public static final int app_mini_active_booking_fuel_level_template = 2131820678;

    public static final int app_mini_active_booking_label_overdue = 2131820679;

    public static final int app_mini_active_booking_label_pending_time = 2131820680;

    public static final int app_mini_active_booking_label_remaining_time = 2131820681;

    /**
     * The slider labels driver, locked, unavailable and unlock take 2131820682 to 2131820685. Each
     * slider state maps to one id, chosen by name and not by position.
     */
    public static final int app_mini_active_booking_label_slider_driver = 2131820682;

    public static final int app_mini_active_booking_label_slider_locked = 2131820683;

    public static final int app_mini_active_booking_label_slider_unavailable = 2131820684;

    public static final int app_mini_active_booking_label_slider_unlock = 2131820685;

    public static final int app_mini_active_booking_proximity_hint = 2131820686;

    /**
     * The time_negative_double_digits_template id (2131820687) and time_remaining_label
     * (2131820688) are adjacent only by sort. Nothing about their use follows from that.
     */
    public static final int app_mini_active_booking_time_negative_double_digits_template = 2131820687;

    public static final int app_mini_active_booking_time_remaining_label = 2131820688;

    public static final int app_mini_active_booking_tutorial_button_continue = 2131820689;

    public static final int app_mini_active_booking_tutorial_button_skip = 2131820690;

    /**
     * In this tutorial each step's subtitle id comes one below its title id, for example
     * 2131820691 and 2131820692 for step 1, because "_subtitle" sorts before "_title". The overall
     * tutorial title, 2131820697, follows all three steps.
     */
    public static final int app_mini_active_booking_tutorial_label_step_1_subtitle = 2131820691;

    public static final int app_mini_active_booking_tutorial_label_step_1_title = 2131820692;

    public static final int app_mini_active_booking_tutorial_label_step_2_subtitle = 2131820693;

    public static final int app_mini_active_booking_tutorial_label_step_2_title = 2131820694;

    public static final int app_mini_active_booking_tutorial_label_step_3_subtitle = 2131820695;

    public static final int app_mini_active_booking_tutorial_label_step_3_title = 2131820696;

    public static final int app_mini_active_booking_tutorial_label_title = 2131820697;

    /**
     * The add_mini_completed ids, 2131820698 to 2131820701, run done, invite_drivers, message,
     * title.
     */
    public static final int app_mini_add_mini_completed_done = 2131820698;

    public static final int app_mini_add_mini_completed_invite_drivers = 2131820699;

    public static final int app_mini_add_mini_completed_message = 2131820700;

    public static final int app_mini_add_mini_completed_title = 2131820701;

    public static final int app_mini_add_photo_button_add = 2131820702;

    public static final int app_mini_add_photo_button_done = 2131820703;

    public static final int app_mini_add_photo_button_remove = 2131820704;

    public static final int app_mini_add_photo_label_subtitle = 2131820705;

    public static final int app_mini_add_photo_label_title = 2131820706;

    /**
     * The three pick_ ids run library, take, title, 2131820707 to 2131820709, so the title id sits
     * after the two option ids it would head.
     */
    public static final int app_mini_add_photo_pick_library = 2131820707;

    public static final int app_mini_add_photo_pick_take = 2131820708;

    public static final int app_mini_add_photo_pick_title = 2131820709;

    /**
     * The authenticate group takes 2131820710 to 2131820716. The placeholder and title of the
     * password input sit together at 2131820714 and 2131820715.
     */
    public static final int app_mini_authenticate_biometrics = 2131820710;

    public static final int app_mini_authenticate_button_access = 2131820711;

    public static final int app_mini_authenticate_button_face_id = 2131820712;

    public static final int app_mini_authenticate_button_reset_password = 2131820713;

    public static final int app_mini_authenticate_input_password_placeholder = 2131820714;

    public static final int app_mini_authenticate_input_password_title = 2131820715;

    public static final int app_mini_authenticate_label_title = 2131820716;

    /**
     * All booking_ ids come before the bookings_ ids at 2131820797, because '_' (95) sorts before
     * 's' (115) in ASCII.
     */
    public static final int app_mini_booking_confirmed_button_dismiss = 2131820717;

    public static final int app_mini_booking_confirmed_label_subtitle = 2131820718;

    public static final int app_mini_booking_confirmed_label_title = 2131820719;

    /**
     * This field name is used as it stands. Its value, 2131820720, is one below
     * app_mini_booking_detail_button_access at 2131820721, and the two are separate ids.
     */
    public static final int app_mini_booking_detail_buton_access_disabled = 2131820720;

    public static final int app_mini_booking_detail_button_access = 2131820721;

    public static final int app_mini_booking_detail_button_options = 2131820722;

    public static final int app_mini_booking_detail_label_availability = 2131820723;

    public static final int app_mini_booking_detail_label_cancelled = 2131820724;

    public static final int app_mini_booking_detail_label_description = 2131820725;

    public static final int app_mini_booking_detail_label_driver = 2131820726;

    public static final int app_mini_booking_detail_label_licence = 2131820727;

    public static final int app_mini_booking_detail_label_message = 2131820728;

    public static final int app_mini_booking_detail_label_owner = 2131820729;

    public static final int app_mini_booking_detail_label_parking_lot = 2131820730;

    public static final int app_mini_booking_detail_label_requested_title = 2131820731;

    public static final int app_mini_booking_detail_label_upcoming_title = 2131820732;

    /**
     * The end_fail_popup pair (2131820733, 2131820734) and the ended group (2131820735 to
     * 2131820738) are separate sets, ordered by sort alone.
     */
    public static final int app_mini_booking_end_fail_popup_label_subtitle = 2131820733;

    public static final int app_mini_booking_end_fail_popup_label_title = 2131820734;

    public static final int app_mini_booking_ended_button_details = 2131820735;

    public static final int app_mini_booking_ended_button_done = 2131820736;

    public static final int app_mini_booking_ended_label_subtitle = 2131820737;

    public static final int app_mini_booking_ended_label_title = 2131820738;

    /**
     * The booking_finished group has 14 ids, 2131820739 to 2131820752. Each of battery, fuel and
     * mileage has end, start and title labels in that order, for example fuel at 2131820745 to
     * 2131820747.
     */
    public static final int app_mini_booking_finished_fuel_level_template = 2131820739;

    public static final int app_mini_booking_finished_label_actual_time = 2131820740;

    public static final int app_mini_booking_finished_label_battery_end = 2131820741;

    public static final int app_mini_booking_finished_label_battery_start = 2131820742;

    public static final int app_mini_booking_finished_label_battery_title = 2131820743;

    public static final int app_mini_booking_finished_label_distance_driver = 2131820744;

    public static final int app_mini_booking_finished_label_fuel_end = 2131820745;

    public static final int app_mini_booking_finished_label_fuel_start = 2131820746;

    public static final int app_mini_booking_finished_label_fuel_title = 2131820747;

    public static final int app_mini_booking_finished_label_message = 2131820748;

    public static final int app_mini_booking_finished_label_mileage_end = 2131820749;

    public static final int app_mini_booking_finished_label_mileage_start = 2131820750;

    public static final int app_mini_booking_finished_label_mileage_title = 2131820751;

    public static final int app_mini_booking_finished_label_title = 2131820752;

    public static final int app_mini_booking_request_button_accept = 2131820753;

    public static final int app_mini_booking_request_button_decline = 2131820754;

    /**
     * The extension labels original_time and requested_time sit at 2131820755 and 2131820756,
     * directly before their extension_title at 2131820757.
     */
    public static final int app_mini_booking_request_label_extension_original_time = 2131820755;

    public static final int app_mini_booking_request_label_extension_requested_time = 2131820756;

    public static final int app_mini_booking_request_label_extension_title = 2131820757;

    public static final int app_mini_booking_request_label_requested_car = 2131820758;

    public static final int app_mini_booking_request_label_status_active = 2131820759;

    public static final int app_mini_booking_request_label_title = 2131820760;

    /**
     * The resolve group is 22 contiguous ids, 2131820761 to 2131820782. Buttons come first, then
     * the input placeholder, then labels. The field at 2131820771 is used by its name as written.
     */
    public static final int app_mini_booking_request_resolve_button_change_cancel = 2131820761;

    public static final int app_mini_booking_request_resolve_button_change_confirm_detail = 2131820762;

    public static final int app_mini_booking_request_resolve_button_change_confirm_dismiss = 2131820763;

    public static final int app_mini_booking_request_resolve_button_change_decline_detail = 2131820764;

    public static final int app_mini_booking_request_resolve_button_change_decline_dismiss = 2131820765;

    public static final int app_mini_booking_request_resolve_button_change_dismiss = 2131820766;

    public static final int app_mini_booking_request_resolve_button_confirm_detail = 2131820767;

    public static final int app_mini_booking_request_resolve_button_confirm_dismiss = 2131820768;

    public static final int app_mini_booking_request_resolve_button_decline_dismiss = 2131820769;

    public static final int app_mini_booking_request_resolve_button_decline_reason_decline = 2131820770;

    public static final int app_mini_booking_request_resolve_input_decline_reason_placehodler = 2131820771;

    public static final int app_mini_booking_request_resolve_label_change_confirm_title = 2131820772;

    public static final int app_mini_booking_request_resolve_label_change_decline_title = 2131820773;

    public static final int app_mini_booking_request_resolve_label_change_subtitle = 2131820774;

    public static final int app_mini_booking_request_resolve_label_change_title = 2131820775;

    /**
     * The confirm_range, confirm_subtitle and confirm_title labels run 2131820776 to 2131820778.
     * The decline labels follow at 2131820779 to 2131820781.
     */
    public static final int app_mini_booking_request_resolve_label_confirm_range = 2131820776;

    public static final int app_mini_booking_request_resolve_label_confirm_subtitle = 2131820777;

    public static final int app_mini_booking_request_resolve_label_confirm_title = 2131820778;

    public static final int app_mini_booking_request_resolve_label_decline_reason_title = 2131820779;

    public static final int app_mini_booking_request_resolve_label_decline_subtitle = 2131820780;

    public static final int app_mini_booking_request_resolve_label_decline_title = 2131820781;

    public static final int app_mini_booking_request_resolve_label_title = 2131820782;

    public static final int app_mini_booking_success_button_action = 2131820783;

    /**
     * owner_subtitle (2131820784) and peer_subtitle (2131820785) are separate ids. A caller must
     * pick one by its own role check.
     */
    public static final int app_mini_booking_success_label_owner_subtitle = 2131820784;

    public static final int app_mini_booking_success_label_peer_subtitle = 2131820785;

    public static final int app_mini_booking_success_label_title = 2131820786;

    public static final int app_mini_booking_summary_button_book = 2131820787;

    public static final int app_mini_booking_summary_error_active_trip = 2131820788;

    public static final int app_mini_booking_summary_label_additional_info = 2131820789;

    public static final int app_mini_booking_summary_label_booked_time = 2131820790;

    /**
     * The three edit_success variants, 2131820791 to 2131820793, are plain, peer and title.
     * extended_success at 2131820794 is a different id again.
     */
    public static final int app_mini_booking_summary_label_edit_success = 2131820791;

    public static final int app_mini_booking_summary_label_edit_success_peer = 2131820792;

    public static final int app_mini_booking_summary_label_edit_success_title = 2131820793;

    public static final int app_mini_booking_summary_label_extended_success = 2131820794;

    public static final int app_mini_booking_summary_label_info = 2131820795;

    public static final int app_mini_booking_summary_label_title = 2131820796;

    /**
     * Each bookings tab has three ids in the order subtitle, subtitle_empty, title. Finished takes
     * 2131820797 to 2131820799, requested 2131820800 to 2131820802, and upcoming 2131820803 to
     * 2131820805. The empty variant is a separate id, picked by the caller.
     */
    public static final int app_mini_bookings_label_tab_finished_subtitle = 2131820797;

    public static final int app_mini_bookings_label_tab_finished_subtitle_empty = 2131820798;

    public static final int app_mini_bookings_label_tab_finished_title = 2131820799;

    public static final int app_mini_bookings_label_tab_requested_subtitle = 2131820800;

    public static final int app_mini_bookings_label_tab_requested_subtitle_empty = 2131820801;

    public static final int app_mini_bookings_label_tab_requested_title = 2131820802;

    public static final int app_mini_bookings_label_tab_upcoming_subtitle = 2131820803;

    public static final int app_mini_bookings_label_tab_upcoming_subtitle_empty = 2131820804;

    public static final int app_mini_bookings_label_tab_upcoming_title = 2131820805;

    /**
     * The list labels extension_request, this_week and today take 2131820806 to 2131820808 in name
     * order, not in time order.
     */
    public static final int app_mini_bookings_list_label_extension_request = 2131820806;

    public static final int app_mini_bookings_list_label_this_week = 2131820807;

    public static final int app_mini_bookings_list_label_today = 2131820808;

    /**
     * The bottom bar ids account, bookings and cars take 2131820809 to 2131820811 alphabetically.
     * That need not match the order of any tabs on screen.
     */
    public static final int app_mini_bottom_bar_account = 2131820809;

    public static final int app_mini_bottom_bar_bookings = 2131820810;

    public static final int app_mini_bottom_bar_cars = 2131820811;

    /**
     * The calendar group covers 2131820812 to 2131820825. The four label_title_ variants,
     * edit_return_date, pickup_date, return_date and time, are distinct ids at 2131820821 to
     * 2131820824.
     */
    public static final int app_mini_calendar_button_clear = 2131820812;

    public static final int app_mini_calendar_button_overlap_override = 2131820813;

    public static final int app_mini_calendar_button_overlap_view_bookings = 2131820814;

    public static final int app_mini_calendar_button_select_dates = 2131820815;

    public static final int app_mini_calendar_label_edit = 2131820816;

    public static final int app_mini_calendar_label_overlap_subtitle = 2131820817;

    public static final int app_mini_calendar_label_overlap_title = 2131820818;

    public static final int app_mini_calendar_label_pickup = 2131820819;

    public static final int app_mini_calendar_label_return = 2131820820;

    public static final int app_mini_calendar_label_title_edit_return_date = 2131820821;

    public static final int app_mini_calendar_label_title_pickup_date = 2131820822;

    public static final int app_mini_calendar_label_title_return_date = 2131820823;

    public static final int app_mini_calendar_label_title_time = 2131820824;

    public static final int app_mini_calendar_time_picker_booked = 2131820825;

    /**
     * The change_email labels current, new and repeat_new take 2131820827 to 2131820829. The
     * button id sorts first at 2131820826.
     */
    public static final int app_mini_change_email_button_email_me_reset_link = 2131820826;

    public static final int app_mini_change_email_current_email_label = 2131820827;

    public static final int app_mini_change_email_new_email_label = 2131820828;

    public static final int app_mini_change_email_repeat_new_email_label = 2131820829;

    /**
     * The generic templates are spread out by sort: colon double digits 2131820830, colon
     * 2131820831, comma 2131820832, dash 2131820860 and space 2131820982. Code choosing a
     * separator must name each one and cannot step between them.
     */
    public static final int app_mini_colon_generic_double_digits_template = 2131820830;

    public static final int app_mini_colon_generic_template = 2131820831;

    public static final int app_mini_comma_generic_template = 2131820832;

    public static final int app_mini_couple_button_manual = 2131820833;

    public static final int app_mini_couple_button_scan = 2131820834;

    public static final int app_mini_couple_label_subtitle_bottom = 2131820835;

    public static final int app_mini_couple_label_subtitle_top = 2131820836;

    public static final int app_mini_couple_label_title = 2131820837;

    /**
     * The scan_fail popup ids run button enter, button scan, subtitle, title (2131820838 to
     * 2131820841), ordered by name.
     */
    public static final int app_mini_couple_popup_button_scan_fail_enter = 2131820838;

    public static final int app_mini_couple_popup_button_scan_fail_scan = 2131820839;

    public static final int app_mini_couple_popup_label_scan_fail_subtitle = 2131820840;

    public static final int app_mini_couple_popup_label_scan_fail_title = 2131820841;

    public static final int app_mini_couple_scan_error_camera_permission_rejected = 2131820842;

    public static final int app_mini_couple_success_button_done = 2131820843;

    public static final int app_mini_couple_success_button_invite = 2131820844;

    public static final int app_mini_couple_success_label_subtitle = 2131820845;

    public static final int app_mini_couple_success_label_title = 2131820846;

    public static final int app_mini_couple_tutorial_button_continue = 2131820847;

    public static final int app_mini_couple_tutorial_button_skip = 2131820848;

    /**
     * Here the bare step id comes before its subtitle, step 1 at 2131820849 and step_1_subtitle at
     * 2131820850, because a name sorts before any longer name it begins. The active-booking
     * tutorial is the other way round, with subtitle before title. Only the names tie a step to
     * its subtitle.
     */
    public static final int app_mini_couple_tutorial_label_step_1 = 2131820849;

    public static final int app_mini_couple_tutorial_label_step_1_subtitle = 2131820850;

    public static final int app_mini_couple_tutorial_label_step_2 = 2131820851;

    public static final int app_mini_couple_tutorial_label_step_2_subtitle = 2131820852;

    public static final int app_mini_couple_tutorial_label_step_3 = 2131820853;

    public static final int app_mini_couple_tutorial_label_step_3_subtitle = 2131820854;

    public static final int app_mini_couple_tutorial_label_step_4 = 2131820855;

    public static final int app_mini_couple_tutorial_label_step_4_subtitle = 2131820856;

    public static final int app_mini_couple_tutorial_label_title = 2131820857;

    /**
     * The coupling_ pair (2131820858, 2131820859) is a different set from the couple_ ids above.
     * They sort apart because "couple_" comes before "coupling" ('e' before 'i').
     */
    public static final int app_mini_coupling_label_subtitle = 2131820858;

    public static final int app_mini_coupling_label_title = 2131820859;

    public static final int app_mini_dash_generic_template = 2131820860;

    public static final int app_mini_driver_added_button_done = 2131820861;

    /**
     * subtitle_peer (2131820862) and subtitle_vip (2131820863) are the two variants for the
     * driver_added screen. The caller picks one by its own check of the driver's status.
     */
    public static final int app_mini_driver_added_label_subtitle_peer = 2131820862;

    public static final int app_mini_driver_added_label_subtitle_vip = 2131820863;

    public static final int app_mini_driver_added_label_title = 2131820864;

    public static final int app_mini_driver_detail_button_options = 2131820865;

    public static final int app_mini_driver_detail_label_contact = 2131820866;

    public static final int app_mini_driver_detail_label_email = 2131820867;

    public static final int app_mini_driver_detail_label_remove = 2131820868;

    public static final int app_mini_driver_detail_label_set_vip = 2131820869;

    /**
     * The three status labels invited, peer and vip take 2131820870 to 2131820872. A status value
     * has to be mapped to one of these fields by name, since its position here carries no meaning.
     */
    public static final int app_mini_driver_detail_label_status_invited = 2131820870;

    public static final int app_mini_driver_detail_label_status_peer = 2131820871;

    public static final int app_mini_driver_detail_label_status_vip = 2131820872;

    public static final int app_mini_driver_detail_label_title = 2131820873;

    public static final int app_mini_driver_different_market_subtitle = 2131820874;

    public static final int app_mini_driver_list_label_invitations = 2131820875;

    public static final int app_mini_driver_list_label_title = 2131820876;

    public static final int app_mini_driver_message_button_save = 2131820877;

    /**
     * The confirm dialog ids button_bottom, button_top, subtitle and title run 2131820878 to
     * 2131820881. Bottom comes before top only by the alphabet.
     */
    public static final int app_mini_driver_message_confirm_dialog_button_bottom = 2131820878;

    public static final int app_mini_driver_message_confirm_dialog_button_top = 2131820879;

    public static final int app_mini_driver_message_confirm_dialog_subtitle = 2131820880;

    public static final int app_mini_driver_message_confirm_dialog_title = 2131820881;

    public static final int app_mini_driver_message_input_placeholder = 2131820882;

    public static final int app_mini_driver_message_label_title = 2131820883;

    public static final int app_mini_edit_vehicle_save = 2131820884;

    public static final int app_mini_edit_vehicle_title = 2131820885;

    public static final int app_mini_email_already_exists_subtitle = 2131820886;

    public static final int app_mini_email_verification_wrong_code_message = 2131820887;

    public static final int app_mini_end_booking_button_end = 2131820888;

    /**
     * The six check_ labels for ending a booking run doors_and_trunk, engine, parking_zone,
     * personal_belongings, roof, windows (2131820889 to 2131820894). That order is alphabetical,
     * not the order of any checklist.
     */
    public static final int app_mini_end_booking_label_check_doors_and_trunk = 2131820889;

    public static final int app_mini_end_booking_label_check_engine = 2131820890;

    public static final int app_mini_end_booking_label_check_parking_zone = 2131820891;

    public static final int app_mini_end_booking_label_check_personal_belongings = 2131820892;

    public static final int app_mini_end_booking_label_check_roof = 2131820893;

    public static final int app_mini_end_booking_label_check_windows = 2131820894;

    public static final int app_mini_end_booking_label_leave_message = 2131820895;

    public static final int app_mini_end_booking_label_subtitle = 2131820896;

    public static final int app_mini_end_booking_label_title = 2131820897;

    public static final int app_mini_enter_manual_button_confirm = 2131820898;

    public static final int app_mini_enter_manual_input_placeholder = 2131820899;

    public static final int app_mini_enter_manual_label_subtitle = 2131820900;

    public static final int app_mini_enter_manual_label_title = 2131820901;

    public static final int app_mini_extend_booking_label_end_date = 2131820902;

    public static final int app_mini_extend_booking_label_return_time = 2131820903;

    /**
     * The general_label ids booking, cancel, ending, loading, the two open-maps labels and
     * unavailable take 2131820904 to 2131820910.
     */
    public static final int app_mini_general_label_booking = 2131820904;

    public static final int app_mini_general_label_cancel = 2131820905;

    public static final int app_mini_general_label_ending = 2131820906;

    public static final int app_mini_general_label_loading = 2131820907;

    public static final int app_mini_general_label_open_apple_maps = 2131820908;

    public static final int app_mini_general_label_open_google_maps = 2131820909;

    public static final int app_mini_general_label_unavailable = 2131820910;

    public static final int app_mini_home_area_popup_button_cancel = 2131820911;

    public static final int app_mini_home_area_popup_button_end = 2131820912;

    public static final int app_mini_home_area_popup_label_subtitle = 2131820913;

    public static final int app_mini_home_area_popup_label_title = 2131820914;

    /**
     * The loading_ ids for canceling, creating, ending, extending and starting a booking, plus the
     * error_ending id, take 2131820915 to 2131820920. The error id sits between ending and
     * extending by sort.
     */
    public static final int app_mini_loading_canceling_your_booking = 2131820915;

    public static final int app_mini_loading_creating_your_booking = 2131820916;

    public static final int app_mini_loading_ending_your_booking = 2131820917;

    public static final int app_mini_loading_error_ending_booking = 2131820918;

    public static final int app_mini_loading_extending_your_booking = 2131820919;

    public static final int app_mini_loading_starting_your_booking = 2131820920;

    public static final int app_mini_location_permission_label_subtitle = 2131820921;

    public static final int app_mini_location_permission_label_title = 2131820922;

    /**
     * The manage_drivers inputs each have a placeholder and a title, email at 2131820924 and
     * 2131820925, first name at 2131820926 and 2131820927, and last name at 2131820928 and
     * 2131820929.
     */
    public static final int app_mini_manage_drivers_button_add = 2131820923;

    public static final int app_mini_manage_drivers_input_email_placeholder = 2131820924;

    public static final int app_mini_manage_drivers_input_email_title = 2131820925;

    public static final int app_mini_manage_drivers_input_first_name_placeholder = 2131820926;

    public static final int app_mini_manage_drivers_input_first_name_title = 2131820927;

    public static final int app_mini_manage_drivers_input_last_name_placeholder = 2131820928;

    public static final int app_mini_manage_drivers_input_last_name_title = 2131820929;

    public static final int app_mini_manage_drivers_label_set_as_vip = 2131820930;

    public static final int app_mini_manage_drivers_label_set_vip_disclaimer = 2131820931;

    public static final int app_mini_manage_drivers_screen_title = 2131820932;

    public static final int app_mini_no_internet_connection = 2131820933;

    public static final int app_mini_other_trip_in_status_started_subtitle = 2131820934;

    public static final int app_mini_password_already_used_subtitle = 2131820935;

    public static final int app_mini_prepared_button_add = 2131820936;

    public static final int app_mini_prepared_button_done = 2131820937;

    public static final int app_mini_prepared_label_subtitle = 2131820938;

    public static final int app_mini_prepared_label_title = 2131820939;

    public static final int app_mini_profile_button_option = 2131820940;

    public static final int app_mini_profile_label_birth_date = 2131820941;

    public static final int app_mini_profile_label_email = 2131820942;

    public static final int app_mini_profile_label_help = 2131820943;

    public static final int app_mini_profile_label_help_details = 2131820944;

    public static final int app_mini_profile_label_home_zone = 2131820945;

    public static final int app_mini_profile_label_mobile = 2131820946;

    /**
     * The profile option ids cancel, change_email, change_password, edit_photo, edit_profile and
     * logout run 2131820947 to 2131820952. Cancel comes first only because of the alphabet.
     */
    public static final int app_mini_profile_label_option_cancel = 2131820947;

    public static final int app_mini_profile_label_option_change_email = 2131820948;

    public static final int app_mini_profile_label_option_change_password = 2131820949;

    public static final int app_mini_profile_label_option_edit_photo = 2131820950;

    public static final int app_mini_profile_label_option_edit_profile = 2131820951;

    public static final int app_mini_profile_label_option_logout = 2131820952;

    public static final int app_mini_profile_title_text = 2131820953;

    public static final int app_mini_push_notification_channel = 2131820954;

    public static final int app_mini_remove_driver_button_cancel = 2131820955;

    public static final int app_mini_remove_driver_button_remove = 2131820956;

    public static final int app_mini_remove_driver_label_subtitle = 2131820957;

    /**
     * remove_driver has both label_title (2131820958) and label_title_android (2131820959), two
     * separate ids for the same screen.
     */
    public static final int app_mini_remove_driver_label_title = 2131820958;

    public static final int app_mini_remove_driver_label_title_android = 2131820959;

    public static final int app_mini_remove_vehicle_error_dematching_failed_message = 2131820960;

    public static final int app_mini_remove_vehicle_error_dematching_failed_title = 2131820961;

    public static final int app_mini_return_home_button_cancel = 2131820962;

    public static final int app_mini_return_home_button_navigate = 2131820963;

    public static final int app_mini_return_home_label_home_zone = 2131820964;

    public static final int app_mini_return_home_label_owner = 2131820965;

    public static final int app_mini_return_home_label_parking_lot = 2131820966;

    public static final int app_mini_return_home_label_title = 2131820967;

    public static final int app_mini_scan_button_manual = 2131820968;

    public static final int app_mini_scan_label_title = 2131820969;

    /**
     * The weekday ids follow the alphabet, not the week: friday 2131820970, monday 2131820971,
     * saturday 2131820972, sunday 2131820973, thursday 2131820974, tuesday 2131820975, wednesday
     * 2131820976. Code that lists days in calendar order must name each field in the order it
     * wants.
     */
    public static final int app_mini_schedule_label_weekday_friday = 2131820970;

    public static final int app_mini_schedule_label_weekday_monday = 2131820971;

    public static final int app_mini_schedule_label_weekday_saturday = 2131820972;

    public static final int app_mini_schedule_label_weekday_sunday = 2131820973;

    public static final int app_mini_schedule_label_weekday_thursday = 2131820974;

    public static final int app_mini_schedule_label_weekday_tuesday = 2131820975;

    public static final int app_mini_schedule_label_weekday_wednesday = 2131820976;

    /**
     * The trailing underscore makes this name a prefix of the secure_lock names that follow, so it
     * sorts first at 2131820977. It is a separate id from app_mini_secure_lock_button_lock at
     * 2131820978.
     */
    public static final int app_mini_secure_lock_ = 2131820977;

    public static final int app_mini_secure_lock_button_lock = 2131820978;

    public static final int app_mini_secure_lock_button_secure_lock = 2131820979;

    public static final int app_mini_secure_lock_label_subtitle = 2131820980;

    public static final int app_mini_secure_lock_label_title = 2131820981;

    public static final int app_mini_space_generic_template = 2131820982;

    /**
     * The two network messages (2131820983, 2131820984) are separate ids whose names differ only
     * in connectivity and settings.
     */
    public static final int app_mini_techonly_sdk_message_check_your_network_connectivity = 2131820983;

    public static final int app_mini_techonly_sdk_message_check_your_network_settings = 2131820984;

    public static final int app_mini_two_bookings_same_time_subtitle = 2131820985;

    public static final int app_mini_update_vehicle_button_add = 2131820986;

    public static final int app_mini_update_vehicle_home_zone = 2131820987;

    public static final int app_mini_update_vehicle_home_zone_description = 2131820988;

    public static final int app_mini_update_vehicle_input_description_placeholder = 2131820989;

    public static final int app_mini_update_vehicle_input_description_title = 2131820990;

    public static final int app_mini_update_vehicle_input_licence_placeholder = 2131820991;

    public static final int app_mini_update_vehicle_input_licence_title = 2131820992;

    public static final int app_mini_update_vehicle_input_parking_lot_placeholder = 2131820993;

    public static final int app_mini_update_vehicle_input_parking_lot_title = 2131820994;

    public static final int app_mini_update_vehicle_input_usage_rules_placeholder = 2131820995;

    public static final int app_mini_update_vehicle_input_usage_rules_title = 2131820996;

    public static final int app_mini_update_vehicle_label_title = 2131820997;

    public static final int app_mini_update_vehicle_remove_mini = 2131820998;

    public static final int app_mini_vehicle_already_added_error_subtitle_error = 2131820999;

    public static final int app_mini_vehicle_already_added_error_title_error = 2131821000;

    /**
     * The vehicle_couple_error ids are grouped by kind, not by case: 12 action ids (2131821001 to
     * 2131821012), then 17 subtitle ids (2131821013 to 2131821029), then 17 title ids (2131821030
     * to 2131821046). Five cases have a subtitle and title but no action id, so a case cannot be
     * mapped to an action by position.
     */
    public static final int app_mini_vehicle_couple_error_action_dematching_failed_owner_removal_failed = 2131821001;

    public static final int app_mini_vehicle_couple_error_action_dematching_failed_owner_removal_failed_prepmatching = 2131821002;

    public static final int app_mini_vehicle_couple_error_action_dematching_failed_owner_removal_failed_unmatching = 2131821003;

    public static final int app_mini_vehicle_couple_error_action_dematching_failed_refleeting_failed = 2131821004;

    public static final int app_mini_vehicle_couple_error_action_dematching_failed_refleeting_failed_during_matching = 2131821005;

    public static final int app_mini_vehicle_couple_error_action_dematching_failed_refleeting_failed_during_prepmatching = 2131821006;

    public static final int app_mini_vehicle_couple_error_action_dematching_failed_refleeting_failed_during_unmatching = 2131821007;

    /**
     * For matching_already_coupled the action is 2131821008, the subtitle 2131821022 and the title
     * 2131821039. Subtitle to title is always 17 here because both lists hold the same 17 cases in
     * the same order. Action to subtitle is 14 for this case and differs for others, so code
     * should name each field.
     */
    public static final int app_mini_vehicle_couple_error_action_matching_already_coupled = 2131821008;

    public static final int app_mini_vehicle_couple_error_action_matching_key_detection_error = 2131821009;

    public static final int app_mini_vehicle_couple_error_action_matching_module_not_activated_trigger_failed = 2131821010;

    public static final int app_mini_vehicle_couple_error_action_matching_not_part_of_operational_fleet = 2131821011;

    public static final int app_mini_vehicle_couple_error_action_matching_vin_invalid = 2131821012;

    /**
     * active_trip_exists and csm_deactivation_failed open the subtitle list with no action ids of
     * their own. Code that shows an action must check for its absence and not borrow a
     * neighbouring id.
     */
    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_active_trip_exists = 2131821013;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_csm_deactivation_failed = 2131821014;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_owner_removal_failed = 2131821015;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_owner_removal_failed_prepmatching = 2131821016;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_owner_removal_failed_unmatching = 2131821017;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_refleeting_failed = 2131821018;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_refleeting_failed_during_matching = 2131821019;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_refleeting_failed_during_prepmatching = 2131821020;

    public static final int app_mini_vehicle_couple_error_subtitle_dematching_failed_refleeting_failed_during_unmatching = 2131821021;

    public static final int app_mini_vehicle_couple_error_subtitle_matching_already_coupled = 2131821022;

    /**
     * contract_failed and fleet_error have subtitle ids 2131821023 and 2131821024, and title ids
     * at the same position 17 higher, 2131821040 and 2131821041. Neither has an action id.
     */
    public static final int app_mini_vehicle_couple_error_subtitle_matching_contract_failed = 2131821023;

    public static final int app_mini_vehicle_couple_error_subtitle_matching_fleet_error = 2131821024;

    public static final int app_mini_vehicle_couple_error_subtitle_matching_key_detection_error = 2131821025;

    public static final int app_mini_vehicle_couple_error_subtitle_matching_module_not_activated_trigger_failed = 2131821026;

    /**
     * module_not_activated_triggered, 2131821027, is a different case from
     * module_not_activated_trigger_failed at 2131821026. Only the trigger_failed case has an
     * action id, 2131821010.
     */
    public static final int app_mini_vehicle_couple_error_subtitle_matching_module_not_activated_triggered = 2131821027;

    public static final int app_mini_vehicle_couple_error_subtitle_matching_not_part_of_operational_fleet = 2131821028;

    public static final int app_mini_vehicle_couple_error_subtitle_matching_vin_invalid = 2131821029;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_active_trip_exists = 2131821030;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_csm_deactivation_failed = 2131821031;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_owner_removal_failed = 2131821032;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_owner_removal_failed_prepmatching = 2131821033;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_owner_removal_failed_unmatching = 2131821034;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_refleeting_failed = 2131821035;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_refleeting_failed_during_matching = 2131821036;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_refleeting_failed_during_prepmatching = 2131821037;

    public static final int app_mini_vehicle_couple_error_title_dematching_failed_refleeting_failed_during_unmatching = 2131821038;

    public static final int app_mini_vehicle_couple_error_title_matching_already_coupled = 2131821039;

    public static final int app_mini_vehicle_couple_error_title_matching_contract_failed = 2131821040;

    public static final int app_mini_vehicle_couple_error_title_matching_fleet_error = 2131821041;

    public static final int app_mini_vehicle_couple_error_title_matching_key_detection_error = 2131821042;

    public static final int app_mini_vehicle_couple_error_title_matching_module_not_activated_trigger_failed = 2131821043;

    public static final int app_mini_vehicle_couple_error_title_matching_module_not_activated_triggered = 2131821044;

    public static final int app_mini_vehicle_couple_error_title_matching_not_part_of_operational_fleet = 2131821045;

    public static final int app_mini_vehicle_couple_error_title_matching_vin_invalid = 2131821046;

    /**
     * The prepare ids add_my_mini_btn, complete_subtitle, complete_title and loading_title run
     * 2131821047 to 2131821050.
     */
    public static final int app_mini_vehicle_couple_prepare_complete_add_my_mini_btn = 2131821047;

    public static final int app_mini_vehicle_couple_prepare_complete_subtitle = 2131821048;

    public static final int app_mini_vehicle_couple_prepare_complete_title = 2131821049;

    public static final int app_mini_vehicle_couple_prepare_loading_title = 2131821050;

    /**
     * The vehicle_detail buttons access, detail, done, drivers and reserve take 2131821051 to
     * 2131821055. The labels follow at 2131821056 to 2131821061.
     */
    public static final int app_mini_vehicle_detail_button_access = 2131821051;

    public static final int app_mini_vehicle_detail_button_detail = 2131821052;

    public static final int app_mini_vehicle_detail_button_done = 2131821053;

    public static final int app_mini_vehicle_detail_button_drivers = 2131821054;

    public static final int app_mini_vehicle_detail_button_reserve = 2131821055;

    public static final int app_mini_vehicle_detail_label_booked_by = 2131821056;

    public static final int app_mini_vehicle_detail_label_car_location = 2131821057;

    public static final int app_mini_vehicle_detail_label_contact = 2131821058;

    public static final int app_mini_vehicle_detail_label_last_message = 2131821059;

    public static final int app_mini_vehicle_detail_label_parking_lot = 2131821060;

    public static final int app_mini_vehicle_detail_label_usage_rules = 2131821061;

    /**
     * The four vehicle_list_empty ids, 2131821062 to 2131821065, go add_vehicle_steps, button,
     * label, subline, ordered by name.
     */
    public static final int app_mini_vehicle_list_empty_add_vehicle_steps = 2131821062;

    public static final int app_mini_vehicle_list_empty_button = 2131821063;

    public static final int app_mini_vehicle_list_empty_label = 2131821064;

    public static final int app_mini_vehicle_list_empty_subline = 2131821065;

    /**
     * vehicle_list_label_booked_by (2131821066) is separate from vehicle_detail_label_booked_by
     * (2131821056), even though the names end the same way.
     */
    public static final int app_mini_vehicle_list_label_booked_by = 2131821066;

    public static final int app_mini_vehicle_list_label_my_mini = 2131821067;

    public static final int app_mini_vehicle_list_label_shared_with_me = 2131821068;

    /**
     * Last app_mini id, 2131821069. app_name follows at 2131821070 with no skipped value, because
     * "app_m" sorts before "app_n".
     */
    public static final int app_mini_vehicle_list_label_title = 2131821069;

    public static final int app_name = 2131821070;

    /**
     * appbar_ sorts after every app_ name because '_' (95) comes before 'b' (98). So this id,
     * 2131821071, follows app_name and not the abc_ block.
     */
    public static final int appbar_scrolling_view_behavior = 2131821071;

    /**
     * The bluetooth ids form one contiguous run, 2131821072 to 2131821076: one action button, then
     * subtitle and title pairs for disabled and unauthorized.
     */
    public static final int bluetooth_button_action = 2131821072;

    public static final int bluetooth_label_disabled_subtitle = 2131821073;

    public static final int bluetooth_label_disabled_title = 2131821074;

    public static final int bluetooth_label_unauthorized_subtitle = 2131821075;

    public static final int bluetooth_label_unauthorized_title = 2131821076;

    public static final int bottom_sheet_behavior = 2131821077;

    /**
     * The three character_counter ids, 2131821078 to 2131821080, run content_description,
     * overflowed_content_description, pattern.
     */
    public static final int character_counter_content_description = 2131821078;

    public static final int character_counter_overflowed_content_description = 2131821079;

    public static final int character_counter_pattern = 2131821080;

    public static final int chip_text = 2131821081;

    /**
     * The chuck_ block is 27 contiguous ids, 2131821082 to 2131821108. The body, request, response
     * and share groups sit inside it in name order.
     */
    public static final int chuck_body_content_truncated = 2131821082;

    public static final int chuck_body_omitted = 2131821083;

    public static final int chuck_body_unexpected_eof = 2131821084;

    public static final int chuck_browse_sql_database = 2131821085;

    public static final int chuck_clear = 2131821086;

    public static final int chuck_duration = 2131821087;

    public static final int chuck_method = 2131821088;

    public static final int chuck_name = 2131821089;

    /**
     * chuck_no (2131821090) and chuck_yes (2131821108) are far apart because of the sort. They are
     * not a pair by value.
     */
    public static final int chuck_no = 2131821090;

    public static final int chuck_notification_title = 2131821091;

    public static final int chuck_overview = 2131821092;

    public static final int chuck_protocol = 2131821093;

    /**
     * The request ids request, request_size and request_time take 2131821094 to 2131821096. The
     * response ids mirror them at 2131821097 to 2131821099.
     */
    public static final int chuck_request = 2131821094;

    public static final int chuck_request_size = 2131821095;

    public static final int chuck_request_time = 2131821096;

    public static final int chuck_response = 2131821097;

    public static final int chuck_response_size = 2131821098;

    public static final int chuck_response_time = 2131821099;

    public static final int chuck_search = 2131821100;

    public static final int chuck_share = 2131821101;

    public static final int chuck_share_as_curl = 2131821102;

    public static final int chuck_share_as_text = 2131821103;

    public static final int chuck_ssl = 2131821104;

    public static final int chuck_status = 2131821105;

    public static final int chuck_total_size = 2131821106;

    public static final int chuck_url = 2131821107;

    public static final int chuck_yes = 2131821108;

    /**
     * 2131821109 is followed by 2131821114 at the next field, so the four values 2131821110 to
     * 2131821113 match no constant here.
     */
    public static final int clear_text_end_icon_content_description = 2131821109;

    /**
     * The common_google_play_services ids take 2131821114 to 2131821128. enable, install and
     * update each have button, text and title ids in that order, for example enable at 2131821114
     * to 2131821116.
     */
    public static final int common_google_play_services_enable_button = 2131821114;

    public static final int common_google_play_services_enable_text = 2131821115;

    public static final int common_google_play_services_enable_title = 2131821116;

    public static final int common_google_play_services_install_button = 2131821117;

    public static final int common_google_play_services_install_text = 2131821118;

    public static final int common_google_play_services_install_title = 2131821119;

    public static final int common_google_play_services_notification_channel_name = 2131821120;

    public static final int common_google_play_services_notification_ticker = 2131821121;

    public static final int common_google_play_services_unknown_issue = 2131821122;

    public static final int common_google_play_services_unsupported_text = 2131821123;

    public static final int common_google_play_services_update_button = 2131821124;

    public static final int common_google_play_services_update_text = 2131821125;

    public static final int common_google_play_services_update_title = 2131821126;

    public static final int common_google_play_services_updating_text = 2131821127;

    public static final int common_google_play_services_wear_update_text = 2131821128;

    /**
     * common_open_on_phone and the two signin button ids take 2131821129 to 2131821131. They sort
     * after every common_google_play_services name because 'o' and 's' come after 'g'.
     */
    public static final int common_open_on_phone = 2131821129;

    public static final int common_signin_button_text = 2131821130;

    public static final int common_signin_button_text_long = 2131821131;

    /**
     * The country block runs 2131821132 to 2131821860, 729 contiguous ids. Three fields have no
     * country triple (code_and_phone_code, full_name_and_phone_code, name_and_code), and the other
     * 726 form 242 triples. Each triple goes code, name, number on consecutive values; here
     * 2131821132, 2131821133 and 2131821134.
     */
    public static final int country_afghanistan_code = 2131821132;

    public static final int country_afghanistan_name = 2131821133;

    /**
     * Inside a triple, number is always code plus two and name is code plus one, as 2131821134 =
     * 2131821132 + 2 shows. The three singles between triples make a country's place in the list
     * no guide to its id, so each country's fields should be named directly.
     */
    public static final int country_afghanistan_number = 2131821134;

    public static final int country_aland_islands_code = 2131821135;

    public static final int country_aland_islands_name = 2131821136;

    public static final int country_aland_islands_number = 2131821137;

    public static final int country_albania_code = 2131821138;

    public static final int country_albania_name = 2131821139;

    public static final int country_albania_number = 2131821140;

    public static final int country_algeria_code = 2131821141;

    public static final int country_algeria_name = 2131821142;

    public static final int country_algeria_number = 2131821143;

    public static final int country_american_samoa_code = 2131821144;

    public static final int country_american_samoa_name = 2131821145;

    public static final int country_american_samoa_number = 2131821146;

    public static final int country_andorra_code = 2131821147;

    public static final int country_andorra_name = 2131821148;

    public static final int country_andorra_number = 2131821149;

    public static final int country_angola_code = 2131821150;

    public static final int country_angola_name = 2131821151;

    public static final int country_angola_number = 2131821152;

    public static final int country_anguilla_code = 2131821153;

    public static final int country_anguilla_name = 2131821154;

    public static final int country_anguilla_number = 2131821155;

    public static final int country_antarctica_code = 2131821156;

    public static final int country_antarctica_name = 2131821157;

    public static final int country_antarctica_number = 2131821158;

    public static final int country_antigua_and_barbuda_code = 2131821159;

    public static final int country_antigua_and_barbuda_name = 2131821160;

    public static final int country_antigua_and_barbuda_number = 2131821161;

    public static final int country_argentina_code = 2131821162;

    public static final int country_argentina_name = 2131821163;

    public static final int country_argentina_number = 2131821164;

    public static final int country_armenia_code = 2131821165;

    public static final int country_armenia_name = 2131821166;

    public static final int country_armenia_number = 2131821167;

    public static final int country_aruba_code = 2131821168;

    public static final int country_aruba_name = 2131821169;

    public static final int country_aruba_number = 2131821170;

    public static final int country_australia_code = 2131821171;

    public static final int country_australia_name = 2131821172;

    public static final int country_australia_number = 2131821173;

    public static final int country_austria_code = 2131821174;

    public static final int country_austria_name = 2131821175;

    public static final int country_austria_number = 2131821176;

    public static final int country_azerbaijan_code = 2131821177;

    public static final int country_azerbaijan_name = 2131821178;

    public static final int country_azerbaijan_number = 2131821179;

    public static final int country_bahamas_code = 2131821180;

    public static final int country_bahamas_name = 2131821181;

    public static final int country_bahamas_number = 2131821182;

    public static final int country_bahrain_code = 2131821183;

    public static final int country_bahrain_name = 2131821184;

    public static final int country_bahrain_number = 2131821185;

    public static final int country_bangladesh_code = 2131821186;

    public static final int country_bangladesh_name = 2131821187;

    public static final int country_bangladesh_number = 2131821188;

    public static final int country_barbados_code = 2131821189;

    public static final int country_barbados_name = 2131821190;

    public static final int country_barbados_number = 2131821191;

    public static final int country_belarus_code = 2131821192;

    public static final int country_belarus_name = 2131821193;

    public static final int country_belarus_number = 2131821194;

    public static final int country_belgium_code = 2131821195;

    public static final int country_belgium_name = 2131821196;

    public static final int country_belgium_number = 2131821197;

    public static final int country_belize_code = 2131821198;

    public static final int country_belize_name = 2131821199;

    public static final int country_belize_number = 2131821200;

    public static final int country_benin_code = 2131821201;

    public static final int country_benin_name = 2131821202;

    public static final int country_benin_number = 2131821203;

    public static final int country_bermuda_code = 2131821204;

    public static final int country_bermuda_name = 2131821205;

    public static final int country_bermuda_number = 2131821206;

    public static final int country_bhutan_code = 2131821207;

    public static final int country_bhutan_name = 2131821208;

    public static final int country_bhutan_number = 2131821209;

    public static final int country_bolivia_code = 2131821210;

    public static final int country_bolivia_name = 2131821211;

    public static final int country_bolivia_number = 2131821212;

    public static final int country_bosnia_and_herzegovina_code = 2131821213;

    public static final int country_bosnia_and_herzegovina_name = 2131821214;

    public static final int country_bosnia_and_herzegovina_number = 2131821215;

    public static final int country_botswana_code = 2131821216;

    public static final int country_botswana_name = 2131821217;

    public static final int country_botswana_number = 2131821218;

    public static final int country_brazil_code = 2131821219;

    public static final int country_brazil_name = 2131821220;

    public static final int country_brazil_number = 2131821221;

    public static final int country_british_indian_ocean_territory_code = 2131821222;

    public static final int country_british_indian_ocean_territory_name = 2131821223;

    public static final int country_british_indian_ocean_territory_number = 2131821224;

    public static final int country_british_virgin_islands_code = 2131821225;

    public static final int country_british_virgin_islands_name = 2131821226;

    public static final int country_british_virgin_islands_number = 2131821227;

    public static final int country_brunei_darussalam_code = 2131821228;

    public static final int country_brunei_darussalam_name = 2131821229;

    public static final int country_brunei_darussalam_number = 2131821230;

    public static final int country_bulgaria_code = 2131821231;

    public static final int country_bulgaria_name = 2131821232;

    public static final int country_bulgaria_number = 2131821233;

    public static final int country_burkina_faso_code = 2131821234;

    public static final int country_burkina_faso_name = 2131821235;

    public static final int country_burkina_faso_number = 2131821236;

    public static final int country_burundi_code = 2131821237;

    public static final int country_burundi_name = 2131821238;

    public static final int country_burundi_number = 2131821239;

    public static final int country_cambodia_code = 2131821240;

    public static final int country_cambodia_name = 2131821241;

    public static final int country_cambodia_number = 2131821242;

    public static final int country_cameroon_code = 2131821243;

    public static final int country_cameroon_name = 2131821244;

    public static final int country_cameroon_number = 2131821245;

    public static final int country_canada_code = 2131821246;

    public static final int country_canada_name = 2131821247;

    public static final int country_canada_number = 2131821248;

    public static final int country_cape_verde_code = 2131821249;

    public static final int country_cape_verde_name = 2131821250;

    public static final int country_cape_verde_number = 2131821251;

    public static final int country_cayman_islands_code = 2131821252;

    public static final int country_cayman_islands_name = 2131821253;

    public static final int country_cayman_islands_number = 2131821254;

    public static final int country_central_african_republic_code = 2131821255;

    public static final int country_central_african_republic_name = 2131821256;

    public static final int country_central_african_republic_number = 2131821257;

    public static final int country_chad_code = 2131821258;

    public static final int country_chad_name = 2131821259;

    public static final int country_chad_number = 2131821260;

    public static final int country_chile_code = 2131821261;

    public static final int country_chile_name = 2131821262;

    public static final int country_chile_number = 2131821263;

    public static final int country_china_code = 2131821264;

    public static final int country_china_name = 2131821265;

    public static final int country_china_number = 2131821266;

    public static final int country_christmas_island_code = 2131821267;

    public static final int country_christmas_island_name = 2131821268;

    public static final int country_christmas_island_number = 2131821269;

    public static final int country_cocos_keeling_islands_code = 2131821270;

    public static final int country_cocos_keeling_islands_name = 2131821271;

    public static final int country_cocos_keeling_islands_number = 2131821272;

    /**
     * This single field, 2131821273, sits between the cocos_keeling_islands and colombia triples.
     * "country_cocos" < "country_code_" < "country_colombia" in ASCII, so every triple after it is
     * shifted by one value.
     */
    public static final int country_code_and_phone_code = 2131821273;

    public static final int country_colombia_code = 2131821274;

    public static final int country_colombia_name = 2131821275;

    public static final int country_colombia_number = 2131821276;

    public static final int country_comoros_code = 2131821277;

    public static final int country_comoros_name = 2131821278;

    public static final int country_comoros_number = 2131821279;

    public static final int country_congo_code = 2131821280;

    public static final int country_congo_name = 2131821281;

    public static final int country_congo_number = 2131821282;

    public static final int country_cook_islands_code = 2131821283;

    public static final int country_cook_islands_name = 2131821284;

    public static final int country_cook_islands_number = 2131821285;

    public static final int country_costa_rica_code = 2131821286;

    public static final int country_costa_rica_name = 2131821287;

    public static final int country_costa_rica_number = 2131821288;

    public static final int country_cote_d_ivoire_code = 2131821289;

    public static final int country_cote_d_ivoire_name = 2131821290;

    public static final int country_cote_d_ivoire_number = 2131821291;

    public static final int country_croatia_code = 2131821292;

    public static final int country_croatia_name = 2131821293;

    public static final int country_croatia_number = 2131821294;

    public static final int country_cuba_code = 2131821295;

    public static final int country_cuba_name = 2131821296;

    public static final int country_cuba_number = 2131821297;

    public static final int country_cyprus_code = 2131821298;

    public static final int country_cyprus_name = 2131821299;

    public static final int country_cyprus_number = 2131821300;

    public static final int country_czech_republic_code = 2131821301;

    public static final int country_czech_republic_name = 2131821302;

    public static final int country_czech_republic_number = 2131821303;

    public static final int country_denmark_code = 2131821304;

    public static final int country_denmark_name = 2131821305;

    public static final int country_denmark_number = 2131821306;

    public static final int country_djibouti_code = 2131821307;

    public static final int country_djibouti_name = 2131821308;

    public static final int country_djibouti_number = 2131821309;

    public static final int country_dominica_code = 2131821310;

    public static final int country_dominica_name = 2131821311;

    public static final int country_dominica_number = 2131821312;

    public static final int country_dominican_republic_code = 2131821313;

    public static final int country_dominican_republic_name = 2131821314;

    public static final int country_dominican_republic_number = 2131821315;

    public static final int country_ecuador_code = 2131821316;

    public static final int country_ecuador_name = 2131821317;

    public static final int country_ecuador_number = 2131821318;

    public static final int country_egypt_code = 2131821319;

    public static final int country_egypt_name = 2131821320;

    public static final int country_egypt_number = 2131821321;

    public static final int country_el_salvador_code = 2131821322;

    public static final int country_el_salvador_name = 2131821323;

    public static final int country_el_salvador_number = 2131821324;

    public static final int country_equatorial_guinea_code = 2131821325;

    public static final int country_equatorial_guinea_name = 2131821326;

    public static final int country_equatorial_guinea_number = 2131821327;

    public static final int country_eritrea_code = 2131821328;

    public static final int country_eritrea_name = 2131821329;

    public static final int country_eritrea_number = 2131821330;

    public static final int country_estonia_code = 2131821331;

    public static final int country_estonia_name = 2131821332;

    public static final int country_estonia_number = 2131821333;

    public static final int country_ethiopia_code = 2131821334;

    public static final int country_ethiopia_name = 2131821335;

    public static final int country_ethiopia_number = 2131821336;

    public static final int country_falkland_islands_malvinas_code = 2131821337;

    public static final int country_falkland_islands_malvinas_name = 2131821338;

    public static final int country_falkland_islands_malvinas_number = 2131821339;

    public static final int country_faroe_islands_code = 2131821340;

    public static final int country_faroe_islands_name = 2131821341;

    public static final int country_faroe_islands_number = 2131821342;

    public static final int country_fiji_code = 2131821343;

    public static final int country_fiji_name = 2131821344;

    public static final int country_fiji_number = 2131821345;

    public static final int country_finland_code = 2131821346;

    public static final int country_finland_name = 2131821347;

    public static final int country_finland_number = 2131821348;

    public static final int country_france_code = 2131821349;

    public static final int country_france_name = 2131821350;

    public static final int country_france_number = 2131821351;

    public static final int country_french_guyana_code = 2131821352;

    public static final int country_french_guyana_name = 2131821353;

    public static final int country_french_guyana_number = 2131821354;

    public static final int country_french_polynesia_code = 2131821355;

    public static final int country_french_polynesia_name = 2131821356;

    public static final int country_french_polynesia_number = 2131821357;

    /**
     * A second single field, 2131821358, between french_polynesia and gabon, shifts all later
     * triples by one more value.
     */
    public static final int country_full_name_and_phone_code = 2131821358;

    public static final int country_gabon_code = 2131821359;

    public static final int country_gabon_name = 2131821360;

    public static final int country_gabon_number = 2131821361;

    public static final int country_gambia_code = 2131821362;

    public static final int country_gambia_name = 2131821363;

    public static final int country_gambia_number = 2131821364;

    public static final int country_georgia_code = 2131821365;

    public static final int country_georgia_name = 2131821366;

    public static final int country_georgia_number = 2131821367;

    public static final int country_germany_code = 2131821368;

    public static final int country_germany_name = 2131821369;

    public static final int country_germany_number = 2131821370;

    public static final int country_ghana_code = 2131821371;

    public static final int country_ghana_name = 2131821372;

    public static final int country_ghana_number = 2131821373;

    public static final int country_gibraltar_code = 2131821374;

    public static final int country_gibraltar_name = 2131821375;

    public static final int country_gibraltar_number = 2131821376;

    public static final int country_greece_code = 2131821377;

    public static final int country_greece_name = 2131821378;

    public static final int country_greece_number = 2131821379;

    public static final int country_greenland_code = 2131821380;

    public static final int country_greenland_name = 2131821381;

    public static final int country_greenland_number = 2131821382;

    public static final int country_grenada_code = 2131821383;

    public static final int country_grenada_name = 2131821384;

    public static final int country_grenada_number = 2131821385;

    public static final int country_guadeloupe_code = 2131821386;

    public static final int country_guadeloupe_name = 2131821387;

    public static final int country_guadeloupe_number = 2131821388;

    public static final int country_guam_code = 2131821389;

    public static final int country_guam_name = 2131821390;

    public static final int country_guam_number = 2131821391;

    public static final int country_guatemala_code = 2131821392;

    public static final int country_guatemala_name = 2131821393;

    public static final int country_guatemala_number = 2131821394;

    public static final int country_guernsey_code = 2131821395;

    public static final int country_guernsey_name = 2131821396;

    public static final int country_guernsey_number = 2131821397;

    /**
     * guinea_bissau (2131821398 to 2131821400) comes before guinea (2131821401 to 2131821403)
     * because "guinea_b" sorts before "guinea_c". The shorter country name therefore does not come
     * first.
     */
    public static final int country_guinea_bissau_code = 2131821398;

    public static final int country_guinea_bissau_name = 2131821399;

    public static final int country_guinea_bissau_number = 2131821400;

    public static final int country_guinea_code = 2131821401;

    /**
     * The name id for guinea is 2131821402, three above guinea_bissau's name id 2131821399. The
     * pattern of three holds across every pair of neighbouring triples with no single field
     * between them.
     */
    public static final int country_guinea_name = 2131821402;

    public static final int country_guinea_number = 2131821403;

    public static final int country_guyana_code = 2131821404;

    public static final int country_guyana_name = 2131821405;

    public static final int country_guyana_number = 2131821406;

    public static final int country_haiti_code = 2131821407;

    public static final int country_haiti_name = 2131821408;

    public static final int country_haiti_number = 2131821409;

    public static final int country_holy_see_vatican_city_state_code = 2131821410;

    public static final int country_holy_see_vatican_city_state_name = 2131821411;

    public static final int country_holy_see_vatican_city_state_number = 2131821412;

    public static final int country_honduras_code = 2131821413;

    public static final int country_honduras_name = 2131821414;

    public static final int country_honduras_number = 2131821415;

    public static final int country_hong_kong_code = 2131821416;

    public static final int country_hong_kong_name = 2131821417;

    public static final int country_hong_kong_number = 2131821418;

    public static final int country_hungary_code = 2131821419;

    public static final int country_hungary_name = 2131821420;

    public static final int country_hungary_number = 2131821421;

    public static final int country_iceland_code = 2131821422;

    public static final int country_iceland_name = 2131821423;

    public static final int country_iceland_number = 2131821424;

    public static final int country_india_code = 2131821425;

    public static final int country_india_name = 2131821426;

    public static final int country_india_number = 2131821427;

    public static final int country_indonesia_code = 2131821428;

    public static final int country_indonesia_name = 2131821429;

    public static final int country_indonesia_number = 2131821430;

    public static final int country_iran_code = 2131821431;

    public static final int country_iran_name = 2131821432;

    public static final int country_iran_number = 2131821433;

    public static final int country_iraq_code = 2131821434;

    public static final int country_iraq_name = 2131821435;

    public static final int country_iraq_number = 2131821436;

    public static final int country_ireland_code = 2131821437;

    public static final int country_ireland_name = 2131821438;

    public static final int country_ireland_number = 2131821439;

    public static final int country_isle_of_man_code = 2131821440;

    public static final int country_isle_of_man_name = 2131821441;

    public static final int country_isle_of_man_number = 2131821442;

    public static final int country_israel_code = 2131821443;

    public static final int country_israel_name = 2131821444;

    public static final int country_israel_number = 2131821445;

    public static final int country_italy_code = 2131821446;

    public static final int country_italy_name = 2131821447;

    public static final int country_italy_number = 2131821448;

    public static final int country_jamaica_code = 2131821449;

    public static final int country_jamaica_name = 2131821450;

    public static final int country_jamaica_number = 2131821451;

    public static final int country_japan_code = 2131821452;

    public static final int country_japan_name = 2131821453;

    public static final int country_japan_number = 2131821454;

    public static final int country_jersey_code = 2131821455;

    public static final int country_jersey_name = 2131821456;

    public static final int country_jersey_number = 2131821457;

    public static final int country_jordan_code = 2131821458;

    public static final int country_jordan_name = 2131821459;

    public static final int country_jordan_number = 2131821460;

    public static final int country_kazakhstan_code = 2131821461;

    public static final int country_kazakhstan_name = 2131821462;

    public static final int country_kazakhstan_number = 2131821463;

    public static final int country_kenya_code = 2131821464;

    public static final int country_kenya_name = 2131821465;

    public static final int country_kenya_number = 2131821466;

    public static final int country_kiribati_code = 2131821467;

    public static final int country_kiribati_name = 2131821468;

    public static final int country_kiribati_number = 2131821469;

    public static final int country_kosovo_code = 2131821470;

    public static final int country_kosovo_name = 2131821471;

    public static final int country_kosovo_number = 2131821472;

    public static final int country_kuwait_code = 2131821473;

    public static final int country_kuwait_name = 2131821474;

    public static final int country_kuwait_number = 2131821475;

    public static final int country_kyrgyzstan_code = 2131821476;

    public static final int country_kyrgyzstan_name = 2131821477;

    public static final int country_kyrgyzstan_number = 2131821478;

    public static final int country_lao_peoples_democratic_republic_code = 2131821479;

    public static final int country_lao_peoples_democratic_republic_name = 2131821480;

    public static final int country_lao_peoples_democratic_republic_number = 2131821481;

    public static final int country_latvia_code = 2131821482;

    public static final int country_latvia_name = 2131821483;

    public static final int country_latvia_number = 2131821484;

    public static final int country_lebanon_code = 2131821485;

    public static final int country_lebanon_name = 2131821486;

    public static final int country_lebanon_number = 2131821487;

    public static final int country_lesotho_code = 2131821488;

    public static final int country_lesotho_name = 2131821489;

    public static final int country_lesotho_number = 2131821490;

    public static final int country_liberia_code = 2131821491;

    public static final int country_liberia_name = 2131821492;

    public static final int country_liberia_number = 2131821493;

    public static final int country_libya_code = 2131821494;

    public static final int country_libya_name = 2131821495;

    public static final int country_libya_number = 2131821496;

    public static final int country_liechtenstein_code = 2131821497;

    public static final int country_liechtenstein_name = 2131821498;

    public static final int country_liechtenstein_number = 2131821499;

    public static final int country_lithuania_code = 2131821500;

    public static final int country_lithuania_name = 2131821501;

    public static final int country_lithuania_number = 2131821502;

    public static final int country_luxembourg_code = 2131821503;

    public static final int country_luxembourg_name = 2131821504;

    public static final int country_luxembourg_number = 2131821505;

    public static final int country_macao_code = 2131821506;

    public static final int country_macao_name = 2131821507;

    public static final int country_macao_number = 2131821508;

    public static final int country_macedonia_code = 2131821509;

    public static final int country_macedonia_name = 2131821510;

    public static final int country_macedonia_number = 2131821511;

    public static final int country_madagascar_code = 2131821512;

    public static final int country_madagascar_name = 2131821513;

    public static final int country_madagascar_number = 2131821514;

    public static final int country_malawi_code = 2131821515;

    public static final int country_malawi_name = 2131821516;

    public static final int country_malawi_number = 2131821517;

    public static final int country_malaysia_code = 2131821518;

    public static final int country_malaysia_name = 2131821519;

    public static final int country_malaysia_number = 2131821520;

    public static final int country_maldives_code = 2131821521;

    public static final int country_maldives_name = 2131821522;

    public static final int country_maldives_number = 2131821523;

    public static final int country_mali_code = 2131821524;

    public static final int country_mali_name = 2131821525;

    public static final int country_mali_number = 2131821526;

    public static final int country_malta_code = 2131821527;

    public static final int country_malta_name = 2131821528;

    public static final int country_malta_number = 2131821529;

    public static final int country_marshall_islands_code = 2131821530;

    public static final int country_marshall_islands_name = 2131821531;

    public static final int country_marshall_islands_number = 2131821532;

    public static final int country_martinique_code = 2131821533;

    public static final int country_martinique_name = 2131821534;

    public static final int country_martinique_number = 2131821535;

    public static final int country_mauritania_code = 2131821536;

    public static final int country_mauritania_name = 2131821537;

    public static final int country_mauritania_number = 2131821538;

    public static final int country_mauritius_code = 2131821539;

    public static final int country_mauritius_name = 2131821540;

    public static final int country_mauritius_number = 2131821541;

    public static final int country_mayotte_code = 2131821542;

    public static final int country_mayotte_name = 2131821543;

    public static final int country_mayotte_number = 2131821544;

    public static final int country_mexico_code = 2131821545;

    public static final int country_mexico_name = 2131821546;

    public static final int country_mexico_number = 2131821547;

    public static final int country_micronesia_code = 2131821548;

    public static final int country_micronesia_name = 2131821549;

    public static final int country_micronesia_number = 2131821550;

    public static final int country_moldova_code = 2131821551;

    public static final int country_moldova_name = 2131821552;

    public static final int country_moldova_number = 2131821553;

    public static final int country_monaco_code = 2131821554;

    public static final int country_monaco_name = 2131821555;

    public static final int country_monaco_number = 2131821556;

    public static final int country_mongolia_code = 2131821557;

    public static final int country_mongolia_name = 2131821558;

    public static final int country_mongolia_number = 2131821559;

    public static final int country_montenegro_code = 2131821560;

    public static final int country_montenegro_name = 2131821561;

    public static final int country_montenegro_number = 2131821562;

    public static final int country_montserrat_code = 2131821563;

    public static final int country_montserrat_name = 2131821564;

    public static final int country_montserrat_number = 2131821565;

    public static final int country_morocco_code = 2131821566;

    public static final int country_morocco_name = 2131821567;

    public static final int country_morocco_number = 2131821568;

    public static final int country_mozambique_code = 2131821569;

    public static final int country_mozambique_name = 2131821570;

    public static final int country_mozambique_number = 2131821571;

    public static final int country_myanmar_code = 2131821572;

    public static final int country_myanmar_name = 2131821573;

    public static final int country_myanmar_number = 2131821574;

    /**
     * The third single field, 2131821575, between myanmar and namibia. After it, each triple sits
     * three values above where it would be without the singles.
     */
    public static final int country_name_and_code = 2131821575;

    public static final int country_namibia_code = 2131821576;

    public static final int country_namibia_name = 2131821577;

    public static final int country_namibia_number = 2131821578;

    public static final int country_nauru_code = 2131821579;

    public static final int country_nauru_name = 2131821580;

    public static final int country_nauru_number = 2131821581;

    public static final int country_nepal_code = 2131821582;

    public static final int country_nepal_name = 2131821583;

    public static final int country_nepal_number = 2131821584;

    public static final int country_netherlands_code = 2131821585;

    public static final int country_netherlands_name = 2131821586;

    public static final int country_netherlands_number = 2131821587;

    public static final int country_new_caledonia_code = 2131821588;

    public static final int country_new_caledonia_name = 2131821589;

    public static final int country_new_caledonia_number = 2131821590;

    public static final int country_new_zealand_code = 2131821591;

    public static final int country_new_zealand_name = 2131821592;

    public static final int country_new_zealand_number = 2131821593;

    public static final int country_nicaragua_code = 2131821594;

    public static final int country_nicaragua_name = 2131821595;

    public static final int country_nicaragua_number = 2131821596;

    public static final int country_niger_code = 2131821597;

    public static final int country_niger_name = 2131821598;

    public static final int country_niger_number = 2131821599;

    public static final int country_nigeria_code = 2131821600;

    public static final int country_nigeria_name = 2131821601;

    public static final int country_nigeria_number = 2131821602;

    public static final int country_niue_code = 2131821603;

    public static final int country_niue_name = 2131821604;

    public static final int country_niue_number = 2131821605;

    public static final int country_norfolk_island_code = 2131821606;

    public static final int country_norfolk_island_name = 2131821607;

    public static final int country_norfolk_island_number = 2131821608;

    public static final int country_north_korea_code = 2131821609;

    public static final int country_north_korea_name = 2131821610;

    public static final int country_north_korea_number = 2131821611;

    public static final int country_northern_mariana_islands_code = 2131821612;

    public static final int country_northern_mariana_islands_name = 2131821613;

    public static final int country_northern_mariana_islands_number = 2131821614;

    public static final int country_norway_code = 2131821615;

    public static final int country_norway_name = 2131821616;

    public static final int country_norway_number = 2131821617;

    public static final int country_oman_code = 2131821618;

    public static final int country_oman_name = 2131821619;

    public static final int country_oman_number = 2131821620;

    public static final int country_pakistan_code = 2131821621;

    public static final int country_pakistan_name = 2131821622;

    public static final int country_pakistan_number = 2131821623;

    public static final int country_palau_code = 2131821624;

    public static final int country_palau_name = 2131821625;

    public static final int country_palau_number = 2131821626;

    /**
     * The field names in this triple are used as they stand. Its values are 2131821627 to
     * 2131821629.
     */
    public static final int country_palestian_territory_code = 2131821627;

    public static final int country_palestian_territory_name = 2131821628;

    public static final int country_palestian_territory_number = 2131821629;

    public static final int country_panama_code = 2131821630;

    public static final int country_panama_name = 2131821631;

    public static final int country_panama_number = 2131821632;

    public static final int country_papua_new_guinea_code = 2131821633;

    public static final int country_papua_new_guinea_name = 2131821634;

    public static final int country_papua_new_guinea_number = 2131821635;

    public static final int country_paraguay_code = 2131821636;

    public static final int country_paraguay_name = 2131821637;

    public static final int country_paraguay_number = 2131821638;

    public static final int country_peru_code = 2131821639;

    public static final int country_peru_name = 2131821640;

    public static final int country_peru_number = 2131821641;

    public static final int country_philippines_code = 2131821642;

    public static final int country_philippines_name = 2131821643;

    public static final int country_philippines_number = 2131821644;

    public static final int country_pitcairn_code = 2131821645;

    public static final int country_pitcairn_name = 2131821646;

    public static final int country_pitcairn_number = 2131821647;

    public static final int country_poland_code = 2131821648;

    public static final int country_poland_name = 2131821649;

    public static final int country_poland_number = 2131821650;

    public static final int country_portugal_code = 2131821651;

    public static final int country_portugal_name = 2131821652;

    public static final int country_portugal_number = 2131821653;

    public static final int country_puerto_rico_code = 2131821654;

    public static final int country_puerto_rico_name = 2131821655;

    public static final int country_puerto_rico_number = 2131821656;

    public static final int country_qatar_code = 2131821657;

    public static final int country_qatar_name = 2131821658;

    public static final int country_qatar_number = 2131821659;

    public static final int country_reunion_code = 2131821660;

    public static final int country_reunion_name = 2131821661;

    public static final int country_reunion_number = 2131821662;

    public static final int country_romania_code = 2131821663;

    public static final int country_romania_name = 2131821664;

    public static final int country_romania_number = 2131821665;

    public static final int country_russian_federation_code = 2131821666;

    public static final int country_russian_federation_name = 2131821667;

    public static final int country_russian_federation_number = 2131821668;

    public static final int country_rwanda_code = 2131821669;

    public static final int country_rwanda_name = 2131821670;

    public static final int country_rwanda_number = 2131821671;

    public static final int country_saint_barthelemy_code = 2131821672;

    public static final int country_saint_barthelemy_name = 2131821673;

    public static final int country_saint_barthelemy_number = 2131821674;

    public static final int country_saint_helena_code = 2131821675;

    public static final int country_saint_helena_name = 2131821676;

    public static final int country_saint_helena_number = 2131821677;

    public static final int country_saint_kitts_and_nevis_code = 2131821678;

    public static final int country_saint_kitts_and_nevis_name = 2131821679;

    public static final int country_saint_kitts_and_nevis_number = 2131821680;

    public static final int country_saint_lucia_code = 2131821681;

    public static final int country_saint_lucia_name = 2131821682;

    public static final int country_saint_lucia_number = 2131821683;

    public static final int country_saint_martin_code = 2131821684;

    public static final int country_saint_martin_name = 2131821685;

    public static final int country_saint_martin_number = 2131821686;

    public static final int country_saint_pierre_and_miquelon_code = 2131821687;

    public static final int country_saint_pierre_and_miquelon_name = 2131821688;

    public static final int country_saint_pierre_and_miquelon_number = 2131821689;

    public static final int country_saint_vincent_the_grenadines_code = 2131821690;

    public static final int country_saint_vincent_the_grenadines_name = 2131821691;

    public static final int country_saint_vincent_the_grenadines_number = 2131821692;

    public static final int country_samoa_code = 2131821693;

    public static final int country_samoa_name = 2131821694;

    public static final int country_samoa_number = 2131821695;

    public static final int country_san_marino_code = 2131821696;

    public static final int country_san_marino_name = 2131821697;

    public static final int country_san_marino_number = 2131821698;

    public static final int country_sao_tome_and_principe_code = 2131821699;

    public static final int country_sao_tome_and_principe_name = 2131821700;

    public static final int country_sao_tome_and_principe_number = 2131821701;

    public static final int country_saudi_arabia_code = 2131821702;

    public static final int country_saudi_arabia_name = 2131821703;

    public static final int country_saudi_arabia_number = 2131821704;

    public static final int country_senegal_code = 2131821705;

    public static final int country_senegal_name = 2131821706;

    public static final int country_senegal_number = 2131821707;

    public static final int country_serbia_code = 2131821708;

    public static final int country_serbia_name = 2131821709;

    public static final int country_serbia_number = 2131821710;

    public static final int country_seychelles_code = 2131821711;

    public static final int country_seychelles_name = 2131821712;

    public static final int country_seychelles_number = 2131821713;

    public static final int country_sierra_leone_code = 2131821714;

    public static final int country_sierra_leone_name = 2131821715;

    public static final int country_sierra_leone_number = 2131821716;

    public static final int country_singapore_code = 2131821717;

    public static final int country_singapore_name = 2131821718;

    public static final int country_singapore_number = 2131821719;

    public static final int country_sint_maarten_code = 2131821720;

    public static final int country_sint_maarten_name = 2131821721;

    public static final int country_sint_maarten_number = 2131821722;

    public static final int country_slovakia_code = 2131821723;

    public static final int country_slovakia_name = 2131821724;

    public static final int country_slovakia_number = 2131821725;

    public static final int country_slovenia_code = 2131821726;

    public static final int country_slovenia_name = 2131821727;

    public static final int country_slovenia_number = 2131821728;

    public static final int country_solomon_islands_code = 2131821729;

    public static final int country_solomon_islands_name = 2131821730;

    public static final int country_solomon_islands_number = 2131821731;

    public static final int country_somalia_code = 2131821732;

    public static final int country_somalia_name = 2131821733;

    public static final int country_somalia_number = 2131821734;

    public static final int country_south_africa_code = 2131821735;

    public static final int country_south_africa_name = 2131821736;

    public static final int country_south_africa_number = 2131821737;

    public static final int country_south_georgia_code = 2131821738;

    public static final int country_south_georgia_name = 2131821739;

    public static final int country_south_georgia_number = 2131821740;

    public static final int country_south_korea_code = 2131821741;

    public static final int country_south_korea_name = 2131821742;

    public static final int country_south_korea_number = 2131821743;

    public static final int country_south_sudan_code = 2131821744;

    public static final int country_south_sudan_name = 2131821745;

    public static final int country_south_sudan_number = 2131821746;

    public static final int country_spain_code = 2131821747;

    public static final int country_spain_name = 2131821748;

    public static final int country_spain_number = 2131821749;

    public static final int country_sri_lanka_code = 2131821750;

    public static final int country_sri_lanka_name = 2131821751;

    public static final int country_sri_lanka_number = 2131821752;

    public static final int country_sudan_code = 2131821753;

    public static final int country_sudan_name = 2131821754;

    public static final int country_sudan_number = 2131821755;

    public static final int country_suriname_code = 2131821756;

    public static final int country_suriname_name = 2131821757;

    public static final int country_suriname_number = 2131821758;

    public static final int country_swaziland_code = 2131821759;

    public static final int country_swaziland_name = 2131821760;

    public static final int country_swaziland_number = 2131821761;

    public static final int country_sweden_code = 2131821762;

    public static final int country_sweden_name = 2131821763;

    public static final int country_sweden_number = 2131821764;

    public static final int country_switzerland_code = 2131821765;

    public static final int country_switzerland_name = 2131821766;

    public static final int country_switzerland_number = 2131821767;

    public static final int country_syrian_arab_republic_code = 2131821768;

    public static final int country_syrian_arab_republic_name = 2131821769;

    public static final int country_syrian_arab_republic_number = 2131821770;

    public static final int country_taiwan_code = 2131821771;

    public static final int country_taiwan_name = 2131821772;

    public static final int country_taiwan_number = 2131821773;

    public static final int country_tajikistan_code = 2131821774;

    public static final int country_tajikistan_name = 2131821775;

    public static final int country_tajikistan_number = 2131821776;

    public static final int country_tanzania_code = 2131821777;

    public static final int country_tanzania_name = 2131821778;

    public static final int country_tanzania_number = 2131821779;

    public static final int country_thailand_code = 2131821780;

    public static final int country_thailand_name = 2131821781;

    public static final int country_thailand_number = 2131821782;

    /**
     * This triple sorts under "the_", so it comes after thailand (2131821780 to 2131821782) and
     * far from congo (2131821280 to 2131821282). A caller looking for it must use this name.
     */
    public static final int country_the_democratic_republic_of_congo_code = 2131821783;

    public static final int country_the_democratic_republic_of_congo_name = 2131821784;

    public static final int country_the_democratic_republic_of_congo_number = 2131821785;

    public static final int country_timor_leste_code = 2131821786;

    public static final int country_timor_leste_name = 2131821787;

    public static final int country_timor_leste_number = 2131821788;

    public static final int country_togo_code = 2131821789;

    public static final int country_togo_name = 2131821790;

    public static final int country_togo_number = 2131821791;

    public static final int country_tokelau_code = 2131821792;

    public static final int country_tokelau_name = 2131821793;

    public static final int country_tokelau_number = 2131821794;

    public static final int country_tonga_code = 2131821795;

    public static final int country_tonga_name = 2131821796;

    public static final int country_tonga_number = 2131821797;

    public static final int country_trinidad_tobago_code = 2131821798;

    public static final int country_trinidad_tobago_name = 2131821799;

    public static final int country_trinidad_tobago_number = 2131821800;

    public static final int country_tunisia_code = 2131821801;

    public static final int country_tunisia_name = 2131821802;

    public static final int country_tunisia_number = 2131821803;

    public static final int country_turkey_code = 2131821804;

    public static final int country_turkey_name = 2131821805;

    public static final int country_turkey_number = 2131821806;

    public static final int country_turkmenistan_code = 2131821807;

    public static final int country_turkmenistan_name = 2131821808;

    public static final int country_turkmenistan_number = 2131821809;

    public static final int country_turks_and_caicos_islands_code = 2131821810;

    public static final int country_turks_and_caicos_islands_name = 2131821811;

    public static final int country_turks_and_caicos_islands_number = 2131821812;

    public static final int country_tuvalu_code = 2131821813;

    public static final int country_tuvalu_name = 2131821814;

    public static final int country_tuvalu_number = 2131821815;

    public static final int country_uganda_code = 2131821816;

    public static final int country_uganda_name = 2131821817;

    public static final int country_uganda_number = 2131821818;

    public static final int country_ukraine_code = 2131821819;

    public static final int country_ukraine_name = 2131821820;

    public static final int country_ukraine_number = 2131821821;

    public static final int country_united_arab_emirates_code = 2131821822;

    public static final int country_united_arab_emirates_name = 2131821823;

    public static final int country_united_arab_emirates_number = 2131821824;

    public static final int country_united_kingdom_code = 2131821825;

    public static final int country_united_kingdom_name = 2131821826;

    public static final int country_united_kingdom_number = 2131821827;

    public static final int country_united_states_code = 2131821828;

    public static final int country_united_states_name = 2131821829;

    public static final int country_united_states_number = 2131821830;

    public static final int country_uruguay_code = 2131821831;

    public static final int country_uruguay_name = 2131821832;

    public static final int country_uruguay_number = 2131821833;

    public static final int country_us_virgin_islands_code = 2131821834;

    public static final int country_us_virgin_islands_name = 2131821835;

    public static final int country_us_virgin_islands_number = 2131821836;

    public static final int country_uzbekistan_code = 2131821837;

    public static final int country_uzbekistan_name = 2131821838;

    public static final int country_uzbekistan_number = 2131821839;

    public static final int country_vanuatu_code = 2131821840;

    public static final int country_vanuatu_name = 2131821841;

    public static final int country_vanuatu_number = 2131821842;

    public static final int country_venezuela_code = 2131821843;

    public static final int country_venezuela_name = 2131821844;

    public static final int country_venezuela_number = 2131821845;

    public static final int country_viet_nam_code = 2131821846;

    public static final int country_viet_nam_name = 2131821847;

    public static final int country_viet_nam_number = 2131821848;

    public static final int country_wallis_and_futuna_code = 2131821849;

    public static final int country_wallis_and_futuna_name = 2131821850;

    public static final int country_wallis_and_futuna_number = 2131821851;

    public static final int country_yemen_code = 2131821852;

    public static final int country_yemen_name = 2131821853;

    public static final int country_yemen_number = 2131821854;

    public static final int country_zambia_code = 2131821855;

    public static final int country_zambia_name = 2131821856;

    public static final int country_zambia_number = 2131821857;

    public static final int country_zimbabwe_code = 2131821858;

    public static final int country_zimbabwe_name = 2131821859;

    /**
     * Last country id, 2131821860. The decouple_vehicle block follows at 2131821861 with no
     * skipped value.
     */
    public static final int country_zimbabwe_number = 2131821860;

    /**
     * The decouple_vehicle ids take 12 contiguous values, 2131821861 to 2131821872, grouped alert,
     * button, done, loading, message, page, progress by name.
     */
    public static final int decouple_vehicle_alert_button_title = 2131821861;

    public static final int decouple_vehicle_alert_message = 2131821862;

    public static final int decouple_vehicle_alert_title = 2131821863;

    public static final int decouple_vehicle_button_title = 2131821864;

    public static final int decouple_vehicle_done_button_done = 2131821865;

    public static final int decouple_vehicle_done_message = 2131821866;

    public static final int decouple_vehicle_done_title = 2131821867;

    public static final int decouple_vehicle_loading_message = 2131821868;

    public static final int decouple_vehicle_message = 2131821869;

    public static final int decouple_vehicle_page_title = 2131821870;

    public static final int decouple_vehicle_progress_message = 2131821871;

    public static final int decouple_vehicle_progress_title = 2131821872;

    /**
     * 2131821872 is followed here by 2131821874, so 2131821873 matches no constant in this class.
     */
    public static final int error_icon_content_description = 2131821874;

    public static final int error_unregister_carrier_number = 2131821875;

    public static final int exposed_dropdown_menu_content_description = 2131821876;

    public static final int fab_transformation_scrim_behavior = 2131821877;

    public static final int fab_transformation_sheet_behavior = 2131821878;

    /**
     * The field above holds 2131821878 and this one 2131821882, so 2131821879 to 2131821881 match
     * no constant here.
     */
    public static final int general_label_invalid_device = 2131821882;

    public static final int general_label_invalid_device_title = 2131821883;

    /**
     * The generic_label ids action, cancel, error_action, error_default and error_title take
     * 2131821884 to 2131821888. generic_label_cancel is a different id from
     * app_mini_general_label_cancel at 2131820905 and mmt_core_alert_cancel at 2131821896.
     */
    public static final int generic_label_action = 2131821884;

    public static final int generic_label_cancel = 2131821885;

    public static final int generic_label_error_action = 2131821886;

    public static final int generic_label_error_default = 2131821887;

    public static final int generic_label_error_title = 2131821888;

    /**
     * The field above holds 2131821888 and this one 2131821894, leaving the five values 2131821889
     * to 2131821893 unused by any constant here.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131821894;

    public static final int icon_content_description = 2131821895;

    /**
     * The mmt_ ids run 2131821896 to 2131822058 with no skipped value. mmt_core names sort before
     * mmt_error, mmt_general, mmt_hailing, mmt_side_menu and mmt_usermodule.
     */
    public static final int mmt_core_alert_cancel = 2131821896;

    /**
     * The app_lock_deprecation ids come in android and ios pairs: button titles at 2131821897 and
     * 2131821898, and subtitles at 2131821899 and 2131821900. The caller picks the platform suffix
     * by name.
     */
    public static final int mmt_core_app_lock_deprecation_button_title_android = 2131821897;

    public static final int mmt_core_app_lock_deprecation_button_title_ios = 2131821898;

    public static final int mmt_core_app_lock_deprecation_subtitle_android = 2131821899;

    public static final int mmt_core_app_lock_deprecation_subtitle_ios = 2131821900;

    public static final int mmt_core_app_lock_deprecation_title = 2131821901;

    public static final int mmt_core_app_lock_location_disabled_action_button = 2131821902;

    public static final int mmt_core_app_lock_location_disabled_title = 2131821903;

    /**
     * The maintenance, no_internet and something_went_wrong lock screens each have a button, a
     * message or subtitle, and a title, in that order by sort: 2131821904 to 2131821906,
     * 2131821907 to 2131821909 and 2131821910 to 2131821912.
     */
    public static final int mmt_core_app_lock_maintenance_button_title = 2131821904;

    public static final int mmt_core_app_lock_maintenance_subtitle = 2131821905;

    public static final int mmt_core_app_lock_maintenance_title = 2131821906;

    public static final int mmt_core_app_lock_no_internet_button_title = 2131821907;

    public static final int mmt_core_app_lock_no_internet_subtitle = 2131821908;

    public static final int mmt_core_app_lock_no_internet_title = 2131821909;

    public static final int mmt_core_app_lock_something_went_wrong_button = 2131821910;

    public static final int mmt_core_app_lock_something_went_wrong_message = 2131821911;

    public static final int mmt_core_app_lock_something_went_wrong_title = 2131821912;

    public static final int mmt_core_generic_error_button_ok_title = 2131821913;

    public static final int mmt_core_generic_retry = 2131821914;

    public static final int mmt_core_generic_save = 2131821915;

    public static final int mmt_core_generic_text_ok = 2131821916;

    public static final int mmt_core_module_full_screen_error_label_error = 2131821917;

    public static final int mmt_core_module_please_enable_location = 2131821918;

    public static final int mmt_core_module_tenant_specific_invoice_address_input_company_placeholder = 2131821919;

    public static final int mmt_core_module_unknown_network_error = 2131821920;

    public static final int mmt_core_not_all_permissions_granted = 2131821921;

    public static final int mmt_error_creating_booking = 2131821922;

    public static final int mmt_general_map_eta_in_minutes = 2131821923;

    public static final int mmt_general_map_unknown_address = 2131821924;

    public static final int mmt_hailing_map_selector_error_locating_address = 2131821925;

    public static final int mmt_hailing_map_selector_unsupported_location_message = 2131821926;

    /**
     * The eight side_menu title ids run attributions to terms_and_conditions, 2131821927 to
     * 2131821934, in alphabetical order rather than menu order.
     */
    public static final int mmt_side_menu_attributions_title = 2131821927;

    public static final int mmt_side_menu_change_password_title = 2131821928;

    public static final int mmt_side_menu_chat_title = 2131821929;

    public static final int mmt_side_menu_help_title = 2131821930;

    public static final int mmt_side_menu_logout_title = 2131821931;

    public static final int mmt_side_menu_privacy_policy_title = 2131821932;

    public static final int mmt_side_menu_profile_details_title = 2131821933;

    public static final int mmt_side_menu_terms_and_conditions_title = 2131821934;

    public static final int mmt_usermodule_change_password_new_password_label = 2131821935;

    public static final int mmt_usermodule_change_password_repeat_new_password_label = 2131821936;

    public static final int mmt_usermodule_change_password_resend_hint = 2131821937;

    public static final int mmt_usermodule_change_password_resend_hint_clickable_text = 2131821938;

    public static final int mmt_usermodule_change_password_subtitle = 2131821939;

    public static final int mmt_usermodule_change_password_success_message = 2131821940;

    public static final int mmt_usermodule_change_password_success_title = 2131821941;

    public static final int mmt_usermodule_change_password_title = 2131821942;

    public static final int mmt_usermodule_change_password_verification_code_placeholder = 2131821943;

    public static final int mmt_usermodule_confirmation_ok = 2131821944;

    /**
     * Each signin field has a placeholder and a title id, email at 2131821946 and 2131821947,
     * password at 2131821948 and 2131821949.
     */
    public static final int mmt_usermodule_email_signin_button_signin = 2131821945;

    public static final int mmt_usermodule_email_signin_field_email_placeholder = 2131821946;

    public static final int mmt_usermodule_email_signin_field_email_title = 2131821947;

    public static final int mmt_usermodule_email_signin_field_password_placeholder = 2131821948;

    public static final int mmt_usermodule_email_signin_field_password_title = 2131821949;

    public static final int mmt_usermodule_email_signin_label_hint = 2131821950;

    public static final int mmt_usermodule_email_signin_label_reset_password = 2131821951;

    public static final int mmt_usermodule_email_signin_page_header = 2131821952;

    public static final int mmt_usermodule_email_signin_page_subheader = 2131821953;

    /**
     * The four unknown_credentials dialog ids run btn_no_thanks, btn_open_signup, description,
     * title, 2131821954 to 2131821957.
     */
    public static final int mmt_usermodule_email_signin_unknown_credentials_dialog_btn_no_thanks = 2131821954;

    public static final int mmt_usermodule_email_signin_unknown_credentials_dialog_btn_open_signup = 2131821955;

    public static final int mmt_usermodule_email_signin_unknown_credentials_dialog_description = 2131821956;

    public static final int mmt_usermodule_email_signin_unknown_credentials_dialog_title = 2131821957;

    public static final int mmt_usermodule_email_signup_button_signup = 2131821958;

    /**
     * The email_taken error has primary and secondary button ids (2131821959, 2131821960) before
     * its message and title. The password_format error further on has a primary button only, at
     * 2131821970.
     */
    public static final int mmt_usermodule_email_signup_email_taken_error_button_primary = 2131821959;

    public static final int mmt_usermodule_email_signup_email_taken_error_button_secondary = 2131821960;

    public static final int mmt_usermodule_email_signup_email_taken_error_message = 2131821961;

    public static final int mmt_usermodule_email_signup_email_taken_error_title = 2131821962;

    public static final int mmt_usermodule_email_signup_field_email_placeholder = 2131821963;

    public static final int mmt_usermodule_email_signup_field_email_title = 2131821964;

    public static final int mmt_usermodule_email_signup_field_password_hint = 2131821965;

    public static final int mmt_usermodule_email_signup_field_password_placeholder = 2131821966;

    public static final int mmt_usermodule_email_signup_field_password_title = 2131821967;

    public static final int mmt_usermodule_email_signup_page_header = 2131821968;

    public static final int mmt_usermodule_email_signup_page_subheader = 2131821969;

    public static final int mmt_usermodule_email_signup_password_format_error_button_primary = 2131821970;

    public static final int mmt_usermodule_email_signup_password_format_error_message = 2131821971;

    public static final int mmt_usermodule_email_signup_password_format_error_title = 2131821972;

    public static final int mmt_usermodule_email_verification_button_confirm = 2131821973;

    public static final int mmt_usermodule_email_verification_button_logout = 2131821974;

    public static final int mmt_usermodule_email_verification_field_code_placeholder = 2131821975;

    public static final int mmt_usermodule_email_verification_message_failure_body = 2131821976;

    public static final int mmt_usermodule_email_verification_message_failure_title = 2131821977;

    public static final int mmt_usermodule_email_verification_page_header = 2131821978;

    public static final int mmt_usermodule_email_verification_page_subheader = 2131821979;

    public static final int mmt_usermodule_email_verification_resend_hint = 2131821980;

    public static final int mmt_usermodule_email_verification_resend_hint_clickable_text = 2131821981;

    public static final int mmt_usermodule_email_verification_wrong_code_error_message = 2131821982;

    public static final int mmt_usermodule_error_general_message = 2131821983;

    public static final int mmt_usermodule_error_general_title = 2131821984;

    public static final int mmt_usermodule_feature_button_skip = 2131821985;

    /**
     * Some invoice_address fields have both placeholder and title ids (city 2131821989 and
     * 2131821990), while others have only one, such as first_name_placeholder at 2131821992 or
     * country_title at 2131821991.
     */
    public static final int mmt_usermodule_invoice_address_button_save = 2131821986;

    public static final int mmt_usermodule_invoice_address_field_additional_info_placeholder = 2131821987;

    public static final int mmt_usermodule_invoice_address_field_additional_info_title = 2131821988;

    public static final int mmt_usermodule_invoice_address_field_city_placeholder = 2131821989;

    public static final int mmt_usermodule_invoice_address_field_city_title = 2131821990;

    public static final int mmt_usermodule_invoice_address_field_country_title = 2131821991;

    public static final int mmt_usermodule_invoice_address_field_first_name_placeholder = 2131821992;

    public static final int mmt_usermodule_invoice_address_field_house_placeholder = 2131821993;

    public static final int mmt_usermodule_invoice_address_field_last_name_placeholder = 2131821994;

    public static final int mmt_usermodule_invoice_address_field_last_name_title = 2131821995;

    public static final int mmt_usermodule_invoice_address_field_postal_code_placeholder = 2131821996;

    public static final int mmt_usermodule_invoice_address_field_postal_code_title = 2131821997;

    public static final int mmt_usermodule_invoice_address_field_street_placeholder = 2131821998;

    public static final int mmt_usermodule_legal_page_title = 2131821999;

    public static final int mmt_usermodule_logout_alert_button_confirm = 2131822000;

    public static final int mmt_usermodule_logout_alert_message = 2131822001;

    public static final int mmt_usermodule_logout_alert_title = 2131822002;

    public static final int mmt_usermodule_my_profile_item_logout_title = 2131822003;

    public static final int mmt_usermodule_optin_no_content_message = 2131822004;

    public static final int mmt_usermodule_personal_details_birthdate_placeholder = 2131822005;

    public static final int mmt_usermodule_personal_details_birthdate_title = 2131822006;

    public static final int mmt_usermodule_personal_details_button_next = 2131822007;

    public static final int mmt_usermodule_personal_details_button_save = 2131822008;

    public static final int mmt_usermodule_personal_details_field_first_name_placeholder = 2131822009;

    public static final int mmt_usermodule_personal_details_field_first_name_title = 2131822010;

    public static final int mmt_usermodule_personal_details_field_last_name_placeholder = 2131822011;

    public static final int mmt_usermodule_personal_details_field_last_name_title = 2131822012;

    public static final int mmt_usermodule_personal_details_field_phone_number_title = 2131822013;

    public static final int mmt_usermodule_personal_details_page_header = 2131822014;

    public static final int mmt_usermodule_personal_details_page_subheader = 2131822015;

    public static final int mmt_usermodule_privacy_policy_clickable = 2131822016;

    public static final int mmt_usermodule_privacy_policy_screen_toolbar_text = 2131822017;

    public static final int mmt_usermodule_privacy_policy_text = 2131822018;

    public static final int mmt_usermodule_resend_code_message_success_body = 2131822019;

    public static final int mmt_usermodule_resend_code_message_success_title = 2131822020;

    public static final int mmt_usermodule_reset_password_button_signin = 2131822021;

    public static final int mmt_usermodule_reset_password_field_email_placeholder = 2131822022;

    public static final int mmt_usermodule_reset_password_field_email_title = 2131822023;

    public static final int mmt_usermodule_reset_password_message_success_body = 2131822024;

    public static final int mmt_usermodule_reset_password_message_success_title = 2131822025;

    public static final int mmt_usermodule_reset_password_page_header = 2131822026;

    public static final int mmt_usermodule_reset_password_page_subheader = 2131822027;

    /**
     * locked_account has close and reset_password buttons, then message and title, at 2131822028
     * to 2131822031. unauthorized follows the same shape at 2131822032 to 2131822035.
     */
    public static final int mmt_usermodule_signin_error_locked_account_button_close = 2131822028;

    public static final int mmt_usermodule_signin_error_locked_account_button_reset_password = 2131822029;

    public static final int mmt_usermodule_signin_error_locked_account_message = 2131822030;

    public static final int mmt_usermodule_signin_error_locked_account_title = 2131822031;

    public static final int mmt_usermodule_signin_error_unauthorized_button_primary = 2131822032;

    public static final int mmt_usermodule_signin_error_unauthorized_button_secondary = 2131822033;

    public static final int mmt_usermodule_signin_error_unauthorized_message = 2131822034;

    public static final int mmt_usermodule_signin_error_unauthorized_title = 2131822035;

    public static final int mmt_usermodule_signin_error_wrong_credentials = 2131822036;

    public static final int mmt_usermodule_splash_button_signin = 2131822037;

    public static final int mmt_usermodule_splash_button_signup = 2131822038;

    public static final int mmt_usermodule_terms_and_conditions_clickable = 2131822039;

    public static final int mmt_usermodule_terms_and_conditions_text = 2131822040;

    public static final int mmt_usermodule_terms_conditions_screen_toolbar_text = 2131822041;

    /**
     * The mmt_usermodule validation ids run 2131822042 to 2131822051. invalid_mail here is
     * 2131822045 and invalid_phone_format 2131822047, distinct from the mt_um ids of the same
     * names further on.
     */
    public static final int mmt_usermodule_validation_invalid_city_input = 2131822042;

    public static final int mmt_usermodule_validation_invalid_country_input = 2131822043;

    public static final int mmt_usermodule_validation_invalid_house_input = 2131822044;

    public static final int mmt_usermodule_validation_invalid_mail = 2131822045;

    public static final int mmt_usermodule_validation_invalid_name_string = 2131822046;

    public static final int mmt_usermodule_validation_invalid_phone_format = 2131822047;

    public static final int mmt_usermodule_validation_invalid_postal_code_input = 2131822048;

    public static final int mmt_usermodule_validation_invalid_street_input = 2131822049;

    public static final int mmt_usermodule_validation_passwords_do_not_match = 2131822050;

    public static final int mmt_usermodule_validation_short_text = 2131822051;

    public static final int mmt_usermodule_vehicle_details_button_next = 2131822052;

    public static final int mmt_usermodule_vehicle_details_button_save = 2131822053;

    /**
     * license_plate has a placeholder and a title id (2131822054, 2131822055), but make and model
     * have placeholder ids only (2131822056, 2131822057).
     */
    public static final int mmt_usermodule_vehicle_details_field_license_plate_placeholder = 2131822054;

    public static final int mmt_usermodule_vehicle_details_field_license_plate_title = 2131822055;

    public static final int mmt_usermodule_vehicle_details_field_make_placeholder = 2131822056;

    public static final int mmt_usermodule_vehicle_details_field_model_placeholder = 2131822057;

    public static final int mmt_usermodule_vehicle_details_page_subheader = 2131822058;

    /**
     * The mt_um ids sort after every mmt_ id because "mm" comes before "mt". They take 2131822059
     * to 2131822078 without a skipped value.
     */
    public static final int mt_um_address_list_action_map = 2131822059;

    public static final int mt_um_address_list_input_placeholder = 2131822060;

    public static final int mt_um_address_list_input_title = 2131822061;

    public static final int mt_um_address_map_action_title = 2131822062;

    /**
     * mt_um password hint and title (2131822063, 2131822064) are separate ids from
     * mmt_usermodule_email_signup_field_password_hint and title at 2131821965 and 2131821967.
     */
    public static final int mt_um_email_signup_field_password_hint = 2131822063;

    public static final int mt_um_email_signup_field_password_title = 2131822064;

    public static final int mt_um_email_signup_field_repeat_password_placeholder = 2131822065;

    public static final int mt_um_email_signup_field_repeat_password_title = 2131822066;

    /**
     * The policies ids, 2131822067 to 2131822073, include a plain subtitle and title and an
     * update_ variant of each. The update_ pair sorts last at 2131822072 and 2131822073.
     */
    public static final int mt_um_policies_action_title = 2131822067;

    public static final int mt_um_policies_input_placeholder = 2131822068;

    public static final int mt_um_policies_input_title = 2131822069;

    public static final int mt_um_policies_subtitle = 2131822070;

    public static final int mt_um_policies_title = 2131822071;

    public static final int mt_um_policies_update_subtitle = 2131822072;

    public static final int mt_um_policies_update_title = 2131822073;

    public static final int mt_um_privacy_policy_clickable = 2131822074;

    public static final int mt_um_validation_invalid_address = 2131822075;

    /**
     * This id, 2131822076, is separate from mmt_usermodule_validation_invalid_mail at 2131822045.
     * Passing one where the other is meant gives a different entry without any compile error.
     */
    public static final int mt_um_validation_invalid_mail = 2131822076;

    public static final int mt_um_validation_invalid_phone_format = 2131822077;

    public static final int mt_um_validation_invalid_repeat_password = 2131822078;

    /**
     * mtrl_ names sort after mt_um names because '_' (95) comes before 'r' (114). This block takes
     * 2131822079 to 2131822110.
     */
    public static final int mtrl_badge_numberless_content_description = 2131822079;

    public static final int mtrl_chip_close_icon_content_description = 2131822080;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131822081;

    /**
     * The picker ids run from a11y_next_month at 2131822082 to toggle_to_year_selection at
     * 2131822110. Related header ids such as date_header_selected, title and unselected sit
     * together at 2131822089 to 2131822091.
     */
    public static final int mtrl_picker_a11y_next_month = 2131822082;

    public static final int mtrl_picker_a11y_prev_month = 2131822083;

    public static final int mtrl_picker_announce_current_selection = 2131822084;

    public static final int mtrl_picker_cancel = 2131822085;

    public static final int mtrl_picker_confirm = 2131822086;

    public static final int mtrl_picker_date_format = 2131822087;

    public static final int mtrl_picker_date_format_without_year = 2131822088;

    public static final int mtrl_picker_date_header_selected = 2131822089;

    public static final int mtrl_picker_date_header_title = 2131822090;

    public static final int mtrl_picker_date_header_unselected = 2131822091;

    public static final int mtrl_picker_day_of_week_column_header = 2131822092;

    public static final int mtrl_picker_invalid_format = 2131822093;

    public static final int mtrl_picker_invalid_range = 2131822094;

    public static final int mtrl_picker_navigate_to_year_description = 2131822095;

    public static final int mtrl_picker_out_of_range = 2131822096;

    /**
     * The range header ids only_end_selected, only_start_selected, selected, title and unselected
     * run 2131822097 to 2131822101. "only_end" sorts before "only_start".
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131822097;

    public static final int mtrl_picker_range_header_only_start_selected = 2131822098;

    public static final int mtrl_picker_range_header_selected = 2131822099;

    public static final int mtrl_picker_range_header_title = 2131822100;

    public static final int mtrl_picker_range_header_unselected = 2131822101;

    public static final int mtrl_picker_save = 2131822102;

    public static final int mtrl_picker_text_input_date_format = 2131822103;

    public static final int mtrl_picker_text_input_date_hint = 2131822104;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131822105;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131822106;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822107;

    public static final int mtrl_picker_toggle_to_day_selection = 2131822108;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131822109;

    public static final int mtrl_picker_toggle_to_year_selection = 2131822110;

    public static final int no_result_found = 2131822111;

    public static final int notification_category = 2131822112;

    public static final int password_toggle_content_description = 2131822113;

    /**
     * The four path_password ids take 2131822114 to 2131822117. The two mask_ variants sit between
     * the plain eye and strike_through ids by sort.
     */
    public static final int path_password_eye = 2131822114;

    public static final int path_password_eye_mask_strike_through = 2131822115;

    public static final int path_password_eye_mask_visible = 2131822116;

    public static final int path_password_strike_through = 2131822117;

    /**
     * phone_code holds 2131822118 and the next field 2131822127, so the eight values 2131822119 to
     * 2131822126 match no constant here.
     */
    public static final int phone_code = 2131822118;

    /**
     * The two profile_mini_sharing ids, 2131822127 and 2131822128, sit right before another
     * skipped value, since search_hint below is 2131822130.
     */
    public static final int profile_mini_sharing_legal_policy = 2131822127;

    public static final int profile_mini_sharing_privacy_policy = 2131822128;

    /**
     * 2131822129 is skipped, so search_hint takes 2131822130, two above the field before it.
     */
    public static final int search_hint = 2131822130;

    public static final int search_menu_title = 2131822131;

    public static final int select_country = 2131822132;

    /**
     * Highest value in the class, 2131822133. Counting every skipped range (1, 4, 1, 3, 5, 8 and 1
     * values) gives 23, which matches 1590 possible values minus 1567 fields.
     */
    public static final int status_bar_notification_info_overflow = 2131822133;
}
