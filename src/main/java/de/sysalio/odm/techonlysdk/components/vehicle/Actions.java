/*
 * Holds a batch of vehicle actions together with the channel to send them over, a result behavior
 * and a timeout in milliseconds, all built through the nested Builder. Builder collects actions
 * from a list or from varargs and validates each addition; it starts with BLE, CANCEL_EARLY and
 * 20000 ms. build() checks the full action list and the timeout again, then copies the builder's
 * state into a new Actions. getActionList returns a copy, and newBuilder seeds a builder with the
 * current values so a changed copy can be made. equals and hashCode use actions, channel and
 * timeout, and ignore resultBehavior.
 */
package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueEmptyException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Actions {
    private static final DebugLogger LOGGER = DebugLogger.getLogger(Actions.class);
    private List<VehicleAction> actionList;
    private CommunicationChannel communicationChannel;
    private VehicleActionResultBehavior resultBehavior;
    private long timeoutMilli;

    /**
     * Starts with an empty action list, so at least one action must be added before build(), or
     * build() throws ValueEmptyException.
     */
    public static Builder partialBuilder() {
        return new Builder();
    }

    /**
     * The list is validated at once, so a null list, an empty list or one holding a null element
     * throws here rather than in build().
     */
    public static Builder builder(List<VehicleAction> vehicleActionList) {
        return new Builder(vehicleActionList);
    }

    /**
     * The first action is required, and the varargs may be empty; for example, builder(a) yields a
     * builder holding just a.
     */
    public static Builder builder(VehicleAction vehicleAction, VehicleAction... additionalVehicleAction) {
        Builder builder = new Builder().addActions(vehicleAction, additionalVehicleAction);
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Actions)) {
            return false;
        }
        Actions restriction = (Actions) o;
        // resultBehavior is not compared, so two Actions that differ only in it are equal;
        // hashCode uses the same three fields to stay consistent with this.
        return getTimeoutMilli() == restriction.getTimeoutMilli() &&
                getActionList().equals(restriction.getActionList()) &&
                getCommunicationChannel() == restriction.getCommunicationChannel();
    }

    public List<VehicleAction> getActionList() {
        // A new list is returned on each call, so callers cannot change the stored actions.
        return new ArrayList<>(actionList);
    }

    public CommunicationChannel getCommunicationChannel() {
        return communicationChannel;
    }

    public VehicleActionResultBehavior getResultBehavior() {
        return resultBehavior;
    }

    public long getTimeoutMilli() {
        return timeoutMilli;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getActionList(), getCommunicationChannel(), getTimeoutMilli());
    }

    /**
     * The stored list went through build(), so it is non-empty and has no nulls, and the
     * validating list constructor will not throw here.
     */
    public Builder newBuilder() {
        return new Builder(actionList)
                .channel(communicationChannel)
                .timeout(timeoutMilli)
                .resultBehavior(resultBehavior);
    }

    public static class Builder {
        private CommunicationChannel communicationChannel = CommunicationChannel.BLE;
        private VehicleActionResultBehavior resultBehavior = VehicleActionResultBehavior.CANCEL_EARLY;
        private List<VehicleAction> actions;
        /**
         * 20 * 1000 = 20000 ms; the long cast keeps the product a long.
         */
        private long timeoutMilli = (long) 20 * 1000; //20 seconds in milli, default timeout

        private Builder() {
            actions = new ArrayList<>();
        }

        private Builder(List<VehicleAction> vehicleActionList) {
            validateActions(vehicleActionList);
            actions = new ArrayList<>(vehicleActionList);
        }

        /**
         * Checks run in the order null, empty, then null element, so a null list never reaches
         * isEmpty() or contains().
         */
        private void validateActions(List<VehicleAction> vehicleActionList) {
            if(vehicleActionList == null) {
                LOGGER.error("The List of VehicleActions must not be null.");
                throw new ValueNullException("The List of VehicleActions must not be null.");
            }
            if(vehicleActionList.isEmpty()) {
                LOGGER.error("The List of VehicleActions must contain at least one valid action.");
                throw new ValueEmptyException("The List of VehicleActions must contain at least one valid action.");
            }
            if(vehicleActionList.contains(null)) {
                LOGGER.error("The List of VehicleActions must not contain null elements.");
                throw new ValueNullException("The List of VehicleActions must not contain null elements.");
            }
        }

        public Builder addActions(List<VehicleAction> vehicleActionList) {
            validateActions(vehicleActionList);
            actions.addAll(vehicleActionList);
            return this;
        }

        /**
         * Actions are appended only after every check passes; for example, addActions(a, b, null)
         * throws ValueNullException and leaves the builder unchanged. A null or empty varargs
         * array adds just the first action.
         */
        public Builder addActions(VehicleAction vehicleAction, VehicleAction... additionalVehicleAction) {
            if(vehicleAction == null) {
                LOGGER.error("The VehicleAction must not be null.");
                throw new ValueNullException("The VehicleAction must not be null.");
            }

            List<VehicleAction> actionList = new ArrayList<>();
            actionList.add(vehicleAction);
            if(additionalVehicleAction != null && additionalVehicleAction.length != 0) {
                List<VehicleAction> vas = Arrays.asList(additionalVehicleAction);
                validateActions(vas);
                actionList.addAll(vas);
            }

            actions.addAll(actionList);
            return this;
        }

        /**
         * Re-validating here catches a partialBuilder that never got an action and a timeout of 0
         * or less set earlier through timeout().
         */
        public Actions build() {
            validateActions(actions);
            validateTimeout(timeoutMilli);
            Actions actions = new Actions();
            // Copying the builder's list means actions added to the builder later do not change
            // Actions already built.
            actions.actionList = new ArrayList<>(this.actions);
            actions.timeoutMilli = this.timeoutMilli;
            actions.communicationChannel = this.communicationChannel;
            actions.resultBehavior = this.resultBehavior;
            return actions;
        }

        private void validateCommunicationChannel(CommunicationChannel communicationChannel) {
            if(communicationChannel == null) {
                LOGGER.error("Communication channel cannot be null.");
                throw new ValueNullException("Communication channel cannot be null.");
            }
        }

        private void validateResultBehavior(VehicleActionResultBehavior resultBehavior) {
            if(resultBehavior == null) {
                LOGGER.error("The result behavior must not be null.");
                throw new ValueNullException("The result behavior must not be null.");
            }
        }

        private void validateTimeout(long timeout) {
            if(timeout <= 0) {
                LOGGER.error("The timeout value '{}' is not greater than 0.", timeout);
                throw new ValueInvalidException("The timeout value '" + timeout + "' is not greater than 0.");
            }
        }

        /**
         * Unlike timeout, a null channel is rejected at once and the previous value is kept.
         */
        public Builder channel(CommunicationChannel communicationChannel) {
            validateCommunicationChannel(communicationChannel);
            this.communicationChannel = communicationChannel;
            return this;
        }

        public Builder resultBehavior(VehicleActionResultBehavior resultBehavior) {
            validateResultBehavior(resultBehavior);
            this.resultBehavior = resultBehavior;
            return this;
        }

        /**
         * Only the last value counts, so timeout(-5).timeout(1000) still builds successfully.
         */
        public Builder timeout(long timeoutMilli) {
            this.timeoutMilli = timeoutMilli; //Note: A timeout value <= 0 is only rejected in build().
            return this;
        }
    }
}
