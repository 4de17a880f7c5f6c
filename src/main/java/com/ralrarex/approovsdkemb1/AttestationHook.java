/*
 * Declares an empty interface; the shown code gives it no members.
 */
package com.ralrarex.approovsdkemb1;

public interface AttestationHook
{
}
