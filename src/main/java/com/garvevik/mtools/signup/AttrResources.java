package com.garvevik.mtools.signup;

/**
 * Theme attributes the sign-up screens read. Each constant is the resource id of the same name (R.attr).
 */
public final class AttrResources {
    public static final int default_font = R.attr.default_font;

    private AttrResources() {
    }
}
