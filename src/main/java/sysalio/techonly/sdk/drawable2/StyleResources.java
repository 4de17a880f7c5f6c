package sysalio.techonly.sdk.drawable2;

/**
 * Text styles used in spans. Each constant is the resource id of the same name (R.style).
 */
public final class StyleResources {
    public static final int MiniStyle_TextAppearance_Button_Text = R.style.MiniStyle_TextAppearance_Button_Text;

    private StyleResources() {
    }
}
