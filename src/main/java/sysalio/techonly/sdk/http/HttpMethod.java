/*
 * Lists the four request methods that RequestBuilder can send.
 */
package sysalio.techonly.sdk.http;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
