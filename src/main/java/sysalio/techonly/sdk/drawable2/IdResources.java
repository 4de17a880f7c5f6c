package sysalio.techonly.sdk.drawable2;

/**
 * View ids of the info and selection dialogs. Each constant is the resource id of the same name (R.id).
 */
public final class IdResources {
    public static final int mtc_info_dialog_info_text = R.id.mtc_info_dialog_info_text;
    public static final int mtc_info_dialog_negative_button = R.id.mtc_info_dialog_negative_button;
    public static final int mtc_info_dialog_positive_button = R.id.mtc_info_dialog_positive_button;
    public static final int mtc_info_dialog_title = R.id.mtc_info_dialog_title;
    public static final int mtc_selection_dialog_list_item = R.id.mtc_selection_dialog_list_item;

    private IdResources() {
    }
}
