package sysalio.techonly.sdk.minisharing2;

import kotlin.Unit;
import kotlin.reflect.KClass;
import sysalio.techonly.sdk.applock.LockScreenError;
import sysalio.techonly.sdk.lf.l;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.navigation.Availability;

/**
 * ScreenController under the name BookingFlowController extends: getRouter is the screen container,
 * onEnter/onExit run on start/stop, getListener hands out the fragments' listeners (createListener),
 * and a lock screen's error goes to the lock error callback.
 */
public abstract class BaseController extends ScreenController {
    private l<LockScreenError, Unit> lockErrorCallback;

    /** The container the screens are shown in, or null while none is attached. */
    public final ChildScreenController getRouter() {
        return getScreenController();
    }

    /** The listener of type listenerClass for the fragment that asks (instance name str), or null. */
    public <T extends Availability> T getListener(KClass<T> listenerClass, String str) {
        return null;
    }

    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String args) {
        return getListener(listenerClass, args);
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

    public final l<LockScreenError, Unit> getLockErrorCallback() {
        return this.lockErrorCallback;
    }

    public final void setLockErrorCallback(l<LockScreenError, Unit> lockErrorCallback) {
        this.lockErrorCallback = lockErrorCallback;
    }
}
