package sysalio.techonly.sdk.materialres;

/** Material's styles (com.google.android.material.R.style) the code reads through this table. */
public final class Styles {
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton =
            com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    private Styles() {
    }
}
