package sysalio.techonly.sdk.drawable2;

/**
 * Colour state lists of the input views. Each constant is the resource id of the same name (R.color).
 */
public final class Colors {
    public static final int mtc_action_edit_text_drawable_default_color_state_list = R.color.mtc_action_edit_text_drawable_default_color_state_list;

    private Colors() {
    }
}
