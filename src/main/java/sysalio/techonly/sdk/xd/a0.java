/*
 * Generic single-method interface taking a v of Upstream, returning z of Downstream.
 */
package sysalio.techonly.sdk.xd;

public interface a0<Upstream, Downstream> {
    z<Downstream> a(v<Upstream> upstream);
}
