/*
 * Empty package-private final class with no members.
 */
package sysalio.techonly.sdk.placeholder2;

final class Placeholder {

}
