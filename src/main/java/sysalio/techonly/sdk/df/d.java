/*
 * Declares two members: g, which takes an untyped result, and getContext, which returns a g.
 */
package sysalio.techonly.sdk.df;

public interface d<T> {
    void g(Object result);

    g getContext();
}
