package sysalio.techonly.sdk.feature;

/**
 * A step of the account flow that the backend lists in the account features: each has the name
 * the backend uses for it (see FeatureTypeMapper). USER_LOGGED_IN is the flow's end, when every
 * required step is done.
 */
public enum FeatureType {
    PROFILE("profile"),
    POLICIES("policies"),
    EMAIL_VERIFICATION("email_verification"),
    USER_LOGGED_IN("user_logged_in");

    private final String key;

    FeatureType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
