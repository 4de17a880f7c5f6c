/*
 * Declares five constants whose ordinals run MISSING, ERROR, BUFFER, DROP, LATEST.
 */
package sysalio.techonly.sdk.xd;

public enum a {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
