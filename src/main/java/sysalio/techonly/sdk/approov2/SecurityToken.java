package sysalio.techonly.sdk.approov2;

/**
 * Holds the results of a mobile app security request.
 */
public class SecurityToken {

    public final String token;
    /**
     * Stays null unless the token was fetched with a measurement, in which case fetchSecurityToken
     * sets it after construction.
     */
    public byte[] measurementConfig;

    /**
     * Instantiates a new instance of {@link SecurityToken}.
     *
     * @param token The token string.
     */
    public SecurityToken(String token) {
        this.token = token;
    }
}
