/*
 * Abstracts how a ContextInterceptor is created, including which context it receives.
 */
package sysalio.techonly.sdk.network;

import sysalio.techonly.sdk.interceptors.ContextInterceptor;

public interface InterceptorFactory {
    ContextInterceptor createInterceptor();
}
