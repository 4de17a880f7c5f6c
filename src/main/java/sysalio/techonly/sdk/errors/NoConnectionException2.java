/*
 * Coded exception that always uses code 1009 and takes a message.
 */
package sysalio.techonly.sdk.errors;

public class NoConnectionException2 extends CodedException {

     private static final long serialVersionUID = 6908339749836826785L;

     public NoConnectionException2(String exception) { super(1009, exception); }
}
