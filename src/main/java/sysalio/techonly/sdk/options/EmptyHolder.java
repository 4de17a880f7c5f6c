/*
 * Declares an empty package-private class with no fields or methods.
 */
package sysalio.techonly.sdk.options;

final class EmptyHolder {
}
