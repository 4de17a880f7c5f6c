/*
 * Gives the code one place to look up view ids, grouped by the screen that uses them, instead of
 * referring to R.id directly. Each field is assigned straight from the R.id field of the same name
 * when the class is initialized. Renaming or removing a view id in the layout resources therefore
 * breaks the build at the matching line here, not at the screens that read the table. The class
 * holds no state and cannot be instantiated.
 */
package com.garvevik.minisharing;

/**
 * View ids the code looks up through this table. Each constant is the resource id of the same name (R.id).
 */
public final class ViewIds {
    // calendar day cell (sysalio.techonly.sdk.calendar)
    public static final int day_back_view = R.id.day_back_view;
    /**
     * day_text and dot_indicator belong to the same day-cell group as day_back_view just above;
     * they are three separate ids, not one view.
     */
    public static final int day_text = R.id.day_text;
    public static final int dot_indicator = R.id.dot_indicator;

    // parking info dialog of the active booking (sysalio.techonly.sdk.homezone)
    public static final int app_mini_active_booking_dialog_parking_info_button_cancel = R.id.app_mini_active_booking_dialog_parking_info_button_cancel;
    /**
     * Navigate and cancel are the dialog's action buttons; the ids that follow are the address,
     * parking lot and owner rows shown above them.
     */
    public static final int app_mini_active_booking_dialog_parking_info_button_navigate = R.id.app_mini_active_booking_dialog_parking_info_button_navigate;
    public static final int app_mini_active_booking_dialog_parking_info_group_address = R.id.app_mini_active_booking_dialog_parking_info_group_address;
    public static final int app_mini_active_booking_dialog_parking_info_address_value = R.id.app_mini_active_booking_dialog_parking_info_address_value;
    public static final int app_mini_active_booking_dialog_parking_info_group_parking_lot = R.id.app_mini_active_booking_dialog_parking_info_group_parking_lot;
    public static final int app_mini_active_booking_dialog_parking_info_parking_lot_name = R.id.app_mini_active_booking_dialog_parking_info_parking_lot_name;
    /**
     * The owner row has four ids: the profile image, the owner's name value, and separate call and
     * SMS actions.
     */
    public static final int app_mini_active_booking_dialog_parking_info_item_profile_image = R.id.app_mini_active_booking_dialog_parking_info_item_profile_image;
    public static final int app_mini_active_booking_dialog_parking_info_owner_value = R.id.app_mini_active_booking_dialog_parking_info_owner_value;
    public static final int app_mini_active_booking_dialog_parking_info_owner_call = R.id.app_mini_active_booking_dialog_parking_info_owner_call;
    public static final int app_mini_active_booking_dialog_parking_info_owner_send_sms = R.id.app_mini_active_booking_dialog_parking_info_owner_send_sms;

    // one-device verification screen (sysalio.techonly.sdk.deviceverification)
    public static final int one_device_verification_screen_toolbar = R.id.one_device_verification_screen_toolbar;
    /**
     * The confirm button, resend label, code input and loading indicator are all on the
     * verification screen whose toolbar id is declared just above.
     */
    public static final int one_device_verification_screen_confirm_button = R.id.one_device_verification_screen_confirm_button;
    public static final int one_device_verification_screen_resend_code_label = R.id.one_device_verification_screen_resend_code_label;
    public static final int one_device_verification_screen_code_input = R.id.one_device_verification_screen_code_input;
    public static final int one_device_verification_screen_loading_indicator = R.id.one_device_verification_screen_loading_indicator;

    // remove vehicle screen (sysalio.techonly.sdk.removevehicle)
    public static final int fragment_app_mini_remove_vehicle_overview_toolbar = R.id.fragment_app_mini_remove_vehicle_overview_toolbar;
    /**
     * The confirm button and loading indicator sit next to the toolbar id above on the same
     * remove-vehicle overview.
     */
    public static final int fragment_app_mini_remove_vehicle_overview_confirm_button = R.id.fragment_app_mini_remove_vehicle_overview_confirm_button;
    public static final int fragment_app_mini_remove_vehicle_overview_loading_indicator = R.id.fragment_app_mini_remove_vehicle_overview_loading_indicator;

    /**
     * Private and empty, so the table is used only through its static fields.
     */
    private ViewIds() {
    }
}
