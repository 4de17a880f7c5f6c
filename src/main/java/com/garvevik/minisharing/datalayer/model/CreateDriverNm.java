/*
 * Builds a CreateDriverBodyNm from its five arguments and keeps it as the single peer field, so
 * the driver data sits one level down.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class CreateDriverNm {
    private final CreateDriverBodyNm peer;

    public CreateDriverNm(String email, String firstName, String lastName, String vin, boolean vip) {
        k.e(email, "email");
        k.e(firstName, "firstName");
        k.e(lastName, "lastName");
        k.e(vin, "vin");
        this.peer = new CreateDriverBodyNm(email, firstName, lastName, vin, vip);
    }
}
