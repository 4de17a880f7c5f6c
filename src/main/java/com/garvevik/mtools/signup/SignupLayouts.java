package com.garvevik.mtools.signup;

/**
 * Layouts of the reset password and e-mail verification screens. Each constant is the resource id of the same name (R.layout).
 */
public final class SignupLayouts {
    public static final int fragment_reset_password = R.layout.fragment_reset_password;
    public static final int mmt_fragment_email_verification = R.layout.mmt_fragment_email_verification;

    private SignupLayouts() {
    }
}
