package com.garvevik.mtools.signup;

/**
 * View ids of the reset password and e-mail verification screens. Each constant is the resource id of the same name (R.id).
 */
public final class SignupIds {
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int mmt_email_verification_screen_code_input = R.id.mmt_email_verification_screen_code_input;
    public static final int mmt_email_verification_screen_confirm_button = R.id.mmt_email_verification_screen_confirm_button;
    public static final int mmt_email_verification_screen_loading_indicator = R.id.mmt_email_verification_screen_loading_indicator;
    public static final int mmt_email_verification_screen_resend_code_label = R.id.mmt_email_verification_screen_resend_code_label;
    public static final int mtools_reset_password_email_input = R.id.mtools_reset_password_email_input;
    public static final int mtools_reset_password_reset_button = R.id.mtools_reset_password_reset_button;
    public static final int toolbar = R.id.toolbar;

    private SignupIds() {
    }
}
