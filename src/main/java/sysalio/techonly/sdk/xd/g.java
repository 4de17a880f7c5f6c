/*
 * Single method that takes a b and returns an f.
 */
package sysalio.techonly.sdk.xd;

public interface g {
    f a(b upstream);
}
