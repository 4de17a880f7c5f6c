package com.garvevik.mtools.signup;

/**
 * View ids of the sign-up screen. Each constant is the resource id of the same name (R.id).
 */
public final class IdResources {
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int mtools_sign_up_confirm_password = R.id.mtools_sign_up_confirm_password;
    public static final int mtools_sign_up_password = R.id.mtools_sign_up_password;
    public static final int mtools_sign_up_sign_up_button = R.id.mtools_sign_up_sign_up_button;
    public static final int mtools_sign_up_username = R.id.mtools_sign_up_username;
    public static final int toolbar = R.id.toolbar;

    private IdResources() {
    }
}
