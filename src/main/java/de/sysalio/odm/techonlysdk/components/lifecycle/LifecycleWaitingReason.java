package de.sysalio.odm.techonlysdk.components.lifecycle;

import java.util.Objects;

/**
 * Lifecycle Thread Waiting Reason. Provides insight/reason as to why the lifecycle thread is in the waiting
 * state.
 */
public class LifecycleWaitingReason {

    /**
     * Neither field is checked, so type and retrySuggestion may both be null.
     */
    private final LifecycleWaitingType type;
    private final Long         retrySuggestion;

    /**
     * {@link LifecycleWaitingReason} constructor with {@link LifecycleWaitingType} reason type and
     * a `null` retry suggestion.
     *
     * @param type {@link LifecycleWaitingType}
     */
    public LifecycleWaitingReason(LifecycleWaitingType type) {
        // A null retrySuggestion means no suggestion was given. equals treats two null suggestions
        // as equal.
        this(type, null);
    }

    /**
     * {@link LifecycleWaitingReason} constructor with {@link LifecycleWaitingType} reason type and a retry suggestion value.
     *
     * @param type {@link LifecycleWaitingType}
     * @param retrySuggestion suggested wait before retrying, may be null
     */
    public LifecycleWaitingReason(LifecycleWaitingType type, Long retrySuggestion) {
        this.type = type;
        this.retrySuggestion = retrySuggestion;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || LifecycleWaitingReason.class != o.getClass()) {
            return false;
        }

        LifecycleWaitingReason that = (LifecycleWaitingReason) o;

        // == on the enum also works when either type is null. The retry suggestion goes through
        // Objects.equals because it may be null.
        return getType() == that.getType() &&
            Objects.equals(getRetrySuggestion(), that.getRetrySuggestion());
    }

    /**
     * The suggested wait before retrying the current operation.
     *
     * @return The retry suggestion, or null if none was given
     */
    public Long getRetrySuggestion() {
        return retrySuggestion;
    }

    /**
     * The reason the lifecycle thread is waiting.
     * @return The reason as a {@link LifecycleWaitingType} enum type
     *
     * @see LifecycleWaitingType
     */
    public LifecycleWaitingType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals.
        return Objects.hash(getType(), getRetrySuggestion());
    }

    @Override
    public String toString() {
        // Unlike the model classes, the values are printed unmasked.
        return "LifecycleWaitingReason{" +
            "type=" + type +
            ", retrySuggestion=" + retrySuggestion +
            '}';
    }
}
