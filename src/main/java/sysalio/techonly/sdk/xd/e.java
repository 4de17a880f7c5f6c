/*
 * Single method taking a c; it may throw MalformedURLException.
 */
package sysalio.techonly.sdk.xd;

import java.net.MalformedURLException;

public interface e {
    void a(c callback) throws MalformedURLException;
}
