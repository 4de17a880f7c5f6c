/*
 * Unchecked exception carrying an int code; the no-argument constructor sets the code to 0.
 */
package sysalio.techonly.sdk.errors;

public class CodedRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 7906596804233893092L;
  private int code;

  public CodedRuntimeException(int code) { this.code = code; }

  public int getCode() { return code; }

  public CodedRuntimeException() { this.code = 0; }

}
