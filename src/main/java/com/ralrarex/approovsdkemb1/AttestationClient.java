/*
 * Requests a SafetyNet attestation for a URL-safe base64 nonce and a key, and blocks for up to ten
 * seconds for the asynchronous answer. attest2 checks the nonce and Play Services first and leaves
 * a status code behind: 0 on success and a negative code otherwise. The token holds the JWS on
 * success or error text on failure. The listeners and the waiting thread share token, status and
 * the pending latch under the object's lock.
 */
package com.ralrarex.approovsdkemb1;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AttestationClient {
    private Context context;
    private int status;
    private String token;
    /**
     * The latch of the request currently being waited on; null once a wait has been abandoned, so
     * late listener calls are ignored.
     */
    private CountDownLatch pending;

    public AttestationClient(Context appContext) {
        context = appContext;
        status = 0;
        token = null;
    }

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    private int requestAttestation(byte[] nonce, String key) {
        CountDownLatch latch = new CountDownLatch(1);
        // The new latch is published under the lock before the call starts, so every listener of
        // this request can recognise itself.
        synchronized (this) {
            pending = latch;
        }
        try {
                SafetyNet.getClient(context).attest(nonce, key)
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        synchronized (AttestationClient.this) {
                            // A listener from an older or abandoned request finds a different
                            // latch and returns without touching token or status.
                            if (pending != latch) {
                                return;
                            }
                            token = ((SafetyNetApi.AttestationResponse)result).getJwsResult();
                            status = 0;
                            latch.countDown();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        synchronized (AttestationClient.this) {
                            if (pending != latch) {
                                return;
                            }
                            // Failure sets only the token text, never status; for an ApiException
                            // the token becomes the status-code name followed by the message in
                            // parentheses.
                            token = e.getMessage();
                            if (e instanceof ApiException) {
                                ApiException attestError = (ApiException)e;
                                token = CommonStatusCodes.getStatusCodeString(attestError.getStatusCode()) +
                                        " (" + attestError.getMessage() + ")";
                            }
                            latch.countDown();
                        }
                    }
                });
        } catch (Exception e) {
            token = e.getMessage();
            return -36; // attestation API exception
        }
        try {
            // If the wait times out, the count is checked again under the lock, because a listener
            // may have counted down just after the timeout; in that case its result is kept and
            // returned below.
            if (!latch.await(10, TimeUnit.SECONDS)) {
                synchronized (this) {
                    if (latch.getCount() > 0) {
                        pending = null;
                        return -34; // attestation timed out
                    }
                }
            }
        } catch (InterruptedException e) {
            synchronized (this) {
                pending = null;
                token = e.getMessage();
            }
            return -35; // wait was interrupted
        }
        // After a failure callback, status still holds the -33 written by attest2, so -33 is
        // returned; after success it is 0.
        return status;
    }

    public void attest2(String key, String nonceBase64UrlSafe) {
        // -33 is set first so that a request whose failure listener runs reports -33.
        status = -33;
        token = null;
        byte[] nonce = Base64Codec.decodeUrlSafeBase64(nonceBase64UrlSafe);
        if (nonce != null) {
            try {
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                if (availability == null) {
                    status = -38; // no Play Services SDK
                } else if (availability.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                    status = -37; // Play Services not available
                } else {
                    status = requestAttestation(nonce, key);
                }
            } catch (NoClassDefFoundError e) {
                status = -38;
            } catch (Exception e) {
                status = -36;
            }
        } else {
            status = -45; // nonce could not be decoded
        }
    }
}
