/*
 * Single method that accepts a d observer and returns nothing.
 */
package sysalio.techonly.sdk.xd;

public interface f {
    void a(d observer);
}
