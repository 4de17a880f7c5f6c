/*
 * Three nullable strings (pok, validFrom and validUntil) exposed by getters and compared, hashed
 * and printed in that order.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleAccessInfoPayloadNm {

    private String pok;

    /**
     * validFrom and validUntil are held as raw strings; nothing here parses them or checks their
     * order. No member of this class assigns the fields.
     */
    private String validFrom;

    private String validUntil;

    public final String getPok() {
        return this.pok;
    }

    public final String getValidFrom() {
        return this.validFrom;
    }

    public final String getValidUntil() {
        return this.validUntil;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleAccessInfoPayloadNm)) {
            return false;
        }
        final VehicleAccessInfoPayloadNm that = (VehicleAccessInfoPayloadNm) other;

        // Returns false at the first failing k.a check among pok, validFrom and validUntil.
        if (!k.a(this.pok, that.pok)) {
            return false;
        }

        if (!k.a(this.validFrom, that.validFrom)) {
            return false;
        }

        return k.a(this.validUntil, that.validUntil);
    }

    @Override
    public int hashCode() {
        // With only pok set, the hash is pok.hashCode() times 961, since it passes through two
        // steps of multiplying by 31 with zeros added.
        int result = this.pok != null ? this.pok.hashCode() : 0;
        result = result * 31 + (this.validFrom != null ? this.validFrom.hashCode() : 0);
        result = result * 31 + (this.validUntil != null ? this.validUntil.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // toString includes pok in full.
        return "VehicleAccessInfoPayloadNm(pok=" + this.pok + ", validFrom=" + this.validFrom +
                ", validUntil=" + this.validUntil + ")";
    }
}
