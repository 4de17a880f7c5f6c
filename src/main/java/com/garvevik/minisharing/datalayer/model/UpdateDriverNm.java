/*
 * Builds an UpdateDriverBodyNm from the same three values and keeps it in its only field.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UpdateDriverNm {

    private final UpdateDriverBodyNm peer;

    public UpdateDriverNm(final String email, final String vin, final boolean vip) {
        // Email and vin go through k.e here and again inside the UpdateDriverBodyNm constructor.
        k.e(email, "email");
        k.e(vin, "vin");
        this.peer = new UpdateDriverBodyNm(email, vin, vip);
    }
}
