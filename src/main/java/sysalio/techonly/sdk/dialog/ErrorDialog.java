package sysalio.techonly.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A dialog with a title, a message and one button that closes it (and runs the config's action).
 * MainActivity shows push messages that arrive while the app is open in it.
 */
public final class ErrorDialog extends AlertDialog {

    public ErrorDialog(Context context, Config config) {
        super(context);
        setTitle(config.getTitle());
        setMessage(config.getMessage());
        setCancelable(config.getCancelable());
        setButton(BUTTON_POSITIVE, context.getString(config.getActionTextResId()), (dialog, which) -> {
            Function0<Unit> onAction = config.getOnAction();
            if (onAction != null) {
                onAction.invoke();
            }
        });
    }

    public static final class Config {
        private final String title;
        private final String message;
        private final int actionTextResId;
        private final boolean cancelable;
        private final Function0<Unit> onAction;

        public Config(String title, String message, int actionTextResId, boolean cancelable, Function0<Unit> onAction) {
            this.title = title;
            this.message = message;
            this.actionTextResId = actionTextResId;
            this.cancelable = cancelable;
            this.onAction = onAction;
        }

        /**
         * Bit 8 of mask leaves cancelable at its default (true), bit 16 leaves onAction at its
         * default (none).
         */
        public Config(String title, String message, int actionTextResId, boolean cancelable, Function0<Unit> onAction,
                int mask, DefaultConstructorMarker marker) {
            this(title, message, actionTextResId, (mask & 8) != 0 ? true : cancelable, (mask & 16) != 0 ? null : onAction);
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public int getActionTextResId() {
            return actionTextResId;
        }

        public boolean getCancelable() {
            return cancelable;
        }

        public Function0<Unit> getOnAction() {
            return onAction;
        }
    }
}
