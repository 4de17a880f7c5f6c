package com.garvevik.mtools.signup;

/**
 * Layouts of the sign-up screen. Each constant is the resource id of the same name (R.layout).
 */
public final class LayoutResources {
    public static final int fragment_sign_up = R.layout.fragment_sign_up;

    private LayoutResources() {
    }
}
