/*
 * Pairs a token fetch status with the token bytes; both are set once in the constructor and only
 * read afterwards.
 */
package com.ralrarex.approovsdkemb1;

public class TokenFetchResult {

    private byte[] token;
    private Approov.TokenFetchStatus status;

    public TokenFetchResult(Approov.TokenFetchStatus status, byte[] token) {
        this.status = status;
        this.token = token;
    }

    /**
     * Returns the same array passed to the constructor, so a caller changing it changes this
     * result too.
     */
    public byte[] getToken() {
        return token;
    }

    public Approov.TokenFetchStatus getStatus() {
        return status;
    }
}
