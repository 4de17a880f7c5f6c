/*
 * Enumerates the two row kinds with integer codes 10 and 20 and maps a code back to its constant.
 */
package sysalio.techonly.sdk.vehiclelist;

public enum VehicleListItemType {
    CAR_ITEM(10),
    HEADER_ITEM(20);

    public static final Companion Companion = new Companion(null);
    private final int code;

    private VehicleListItemType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /** Companion.fromCode as a static member, the form Kotlin callers use. */
    public static VehicleListItemType fromCode(int code) {
        return Companion.fromCode(code);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares the code with each constant's code in turn; any other value, such as 15, yields
         * null, so callers must handle a missing type.
         */
        public final VehicleListItemType fromCode(int code) {
            if (code == VehicleListItemType.CAR_ITEM.getCode()) {
                return VehicleListItemType.CAR_ITEM;
            }
            if (code == VehicleListItemType.HEADER_ITEM.getCode()) {
                return VehicleListItemType.HEADER_ITEM;
            }
            return null;
        }
    }
}
