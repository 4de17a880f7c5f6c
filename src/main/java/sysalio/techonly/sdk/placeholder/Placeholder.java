/*
 * Final class with no members, fields or methods.
 */
package sysalio.techonly.sdk.placeholder;

public final class Placeholder {

}
