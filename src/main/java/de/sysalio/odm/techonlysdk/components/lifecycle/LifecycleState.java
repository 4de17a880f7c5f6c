/*
 * Immutable connection state made of a phase plus at most one reason. Each create overload sets
 * either the error reason, the waiting reason or neither. Those overloads are the only way to
 * build a state, and equality and hashing cover all three fields.
 */
package de.sysalio.odm.techonlysdk.components.lifecycle;

import java.util.Objects;

/**
 * The state of the connection to the vehicle: its phase and, for ERROR and WAITING, the reason.
 */
public final class LifecycleState {

    private final LifecycleStateType type;
    private final LifecycleErrorReason errorReason;
    private final LifecycleWaitingReason waitingReason;

    /**
     * Private so that only the create factories build instances, and none of them sets both
     * reasons.
     */
    private LifecycleState(LifecycleStateType type, LifecycleErrorReason errorReason, LifecycleWaitingReason waitingReason) {
        this.type = type;
        this.errorReason = errorReason;
        this.waitingReason = waitingReason;
    }

    public static LifecycleState create(LifecycleStateType type) {
        return new LifecycleState(type, null, null);
    }

    /**
     * The overload is picked by the static type of the second argument, so create(type, null) will
     * not compile because both two-argument overloads match.
     */
    public static LifecycleState create(LifecycleStateType type, LifecycleErrorReason errorReason) {
        return new LifecycleState(type, errorReason, null);
    }

    public static LifecycleState create(LifecycleStateType type, LifecycleWaitingReason waitingReason) {
        return new LifecycleState(type, null, waitingReason);
    }

    public LifecycleStateType getType() {
        return type;
    }

    /** Why the state is ERROR; null otherwise. */
    public LifecycleErrorReason getErrorReason() {
        return errorReason;
    }

    /** Why the state is WAITING; null otherwise. */
    public LifecycleWaitingReason getWaitingReason() {
        return waitingReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LifecycleState.class != o.getClass()) {
            return false;
        }
        LifecycleState that = (LifecycleState) o;
        // Either reason compares as equal when both sides are null, so two states built with the
        // one-argument create and the same type are equal.
        return type == that.type && errorReason == that.errorReason && Objects.equals(waitingReason, that.waitingReason);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal states share a hash.
        return Objects.hash(type, errorReason, waitingReason);
    }

    @Override
    public String toString() {
        return "LifecycleState{type=" + type + ", errorReason=" + errorReason + ", waitingReason=" + waitingReason + '}';
    }
}
