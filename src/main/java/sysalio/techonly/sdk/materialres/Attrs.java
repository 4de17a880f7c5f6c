/*
 * Gathers four Material theme attribute ids as int fields under one class, so callers refer to
 * them by these names.
 */
package sysalio.techonly.sdk.materialres;

/** Material's theme attributes (com.google.android.material.R.attr) the code reads through this table. */
public final class Attrs {
    public static final int colorControlActivated = com.google.android.material.R.attr.colorControlActivated;
    public static final int colorOnSurface = com.google.android.material.R.attr.colorOnSurface;
    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;
    public static final int radioButtonStyle = com.google.android.material.R.attr.radioButtonStyle;

    /**
     * No instances: only the fields are used.
     */
    private Attrs() {
    }
}
