/*
 * Empty package-private class with no members, so no code runs here.
 */
package sysalio.techonly.sdk.language;

final class Placeholder {

}
