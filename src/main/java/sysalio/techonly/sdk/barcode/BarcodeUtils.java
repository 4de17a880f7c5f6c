/*
 * Declares an empty package-private final class with no members.
 */
package sysalio.techonly.sdk.barcode;

final class BarcodeUtils {
}
