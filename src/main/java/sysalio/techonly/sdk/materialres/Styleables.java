package sysalio.techonly.sdk.materialres;

/** Material's styleables (com.google.android.material.R.styleable) the code reads through this table. */
public final class Styleables {
    public static final int[] MaterialRadioButton = com.google.android.material.R.styleable.MaterialRadioButton;
    public static final int MaterialRadioButton_useMaterialThemeColors =
            com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors;

    private Styleables() {
    }
}
