package sysalio.techonly.sdk.presenter;

import kotlin.Unit;
import sysalio.techonly.sdk.applock.LockScreenError;
import sysalio.techonly.sdk.functions.Function1;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;

/**
 * ScreenController under the name ActiveBookingPresenter extends: getChildScreenController is the
 * screen container, onEnter/onExit run on start/stop, and a lock screen's error goes to the lock
 * screen error callback.
 */
public abstract class BasePresenter extends ScreenController {
    private Function1<LockScreenError, Unit> lockScreenErrorCallback;

    /** The container the screens are shown in, or null while none is attached. */
    public final ChildScreenController getChildScreenController() {
        return getScreenController();
    }

    protected void onEnter() {
    }

    protected void onExit() {
    }

    @Override
    protected void onStart() {
        onEnter();
    }

    @Override
    protected void onStop() {
        onExit();
    }

    public final Function1<LockScreenError, Unit> getLockScreenErrorCallback() {
        return this.lockScreenErrorCallback;
    }

    public final void setLockScreenErrorCallback(Function1<LockScreenError, Unit> lockScreenErrorCallback) {
        this.lockScreenErrorCallback = lockScreenErrorCallback;
    }
}
