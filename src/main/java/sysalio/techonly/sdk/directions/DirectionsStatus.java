/*
 * Maps the status string of a directions reply to an enum constant that carries a user-facing
 * message. getRoute continues only on OK and otherwise throws an Exception built from the
 * constant's message.
 */
package sysalio.techonly.sdk.directions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DirectionsStatus {
    OK("All good!"),
    NOT_FOUND("Invalid request, please select another location."),
    ZERO_RESULTS("no route could be found between the selected locations."),
    MAX_WAYPOINTS_EXCEEDED("Maximum waypoint limit exceeded."),
    INVALID_REQUEST("Invalid request, please select two locations."),
    OVER_QUERY_LIMIT("Query limit exceeded."),
    REQUEST_DENIED("Unauthorized usage."),
    UNKNOWN_ERROR("Unknown error.");
    
    public static final Companion Companion = new Companion(null);
    /**
     * This text becomes the Exception message when a route request fails with this status.
     */
    private final String message;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matching uses the exact, case-sensitive status text, so "ok" or a value with a trailing
         * space also yields UNKNOWN_ERROR.
         */
        public final DirectionsStatus fromValue(String value) {
            if (value != null) {
                switch (value) {
                    case "REQUEST_DENIED":
                        return DirectionsStatus.REQUEST_DENIED;
                    case "INVALID_REQUEST":
                        return DirectionsStatus.INVALID_REQUEST;
                    case "ZERO_RESULTS":
                        return DirectionsStatus.ZERO_RESULTS;
                    case "OK":
                        return DirectionsStatus.OK;
                    case "MAX_WAYPOINTS_EXCEEDED":
                        return DirectionsStatus.MAX_WAYPOINTS_EXCEEDED;
                    case "NOT_FOUND":
                        return DirectionsStatus.NOT_FOUND;
                    case "UNKNOWN_ERROR":
                        return DirectionsStatus.UNKNOWN_ERROR;
                    case "OVER_QUERY_LIMIT":
                        return DirectionsStatus.OVER_QUERY_LIMIT;
                    default:
                        break;
                }
            }
            // Reached for null and for any text that no case names, so UNKNOWN_ERROR is the
            // fallback for every unrecognised status.
            return DirectionsStatus.UNKNOWN_ERROR;
        }

        /**
         * The marker argument is ignored; the static Companion field is created through this
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    DirectionsStatus(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
