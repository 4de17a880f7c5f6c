/*
 * Unchecked exception for a canceled operation; a null message is replaced by a fixed default
 * text.
 */
package sysalio.techonly.sdk.compat;

public class CancelledException extends RuntimeException {

  public CancelledException() {
    this(null);
  }

  public CancelledException(String message) {
    super(message == null ? "The operation has been canceled." : message);
  }

}
