package sysalio.techonly.sdk.drawable2;

/**
 * Layouts of the info dialog. Each constant is the resource id of the same name (R.layout).
 */
public final class LayoutResources {
    public static final int fragment_info_dialog = R.layout.fragment_info_dialog;

    private LayoutResources() {
    }
}
