package sysalio.techonly.sdk.feature;

/**
 * Looks up the account-flow step for a feature name sent by the backend.
 */
public final class FeatureTypeMapper {
    private FeatureTypeMapper() {
    }

    /**
     * Returns the step whose key equals name, or null for a name this app does not know (such
     * features are skipped).
     */
    public static FeatureType fromName(String name) {
        for (FeatureType type : FeatureType.values()) {
            if (type.getKey().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
