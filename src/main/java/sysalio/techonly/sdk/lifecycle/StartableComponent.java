/*
 * Adds a started flag to ComponentBase for the Startable contract, where start sets it and stop
 * clears it. Subclasses supply resolve, which produces a Decision for an owner.
 */
package sysalio.techonly.sdk.lifecycle;

import sysalio.techonly.sdk.core.ComponentBase;
import sysalio.techonly.sdk.core.Decision;
import sysalio.techonly.sdk.core.Startable;

public abstract class StartableComponent<E> extends ComponentBase implements Startable {

    boolean started = false;

    public abstract Decision resolve(E owner);

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

}
