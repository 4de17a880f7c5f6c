/*
 * Immutable booking-creation payload with a vehicle id and start and end strings;
 * CreateBookingBodyNm builds one and stores it as its inner object.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class CreateBookingBodyDataNm {
    private final String vehicleId;
    private final String startsAt;
    private final String endsAt;

    public CreateBookingBodyDataNm(String vehicleId, String startsAt, String endsAt) {
        k.e(vehicleId, "vehicleId");
        // The strings are stored as given; nothing here parses them or checks that startsAt comes
        // before endsAt.
        k.e(startsAt, "startsAt");
        k.e(endsAt, "endsAt");
        this.vehicleId = vehicleId;
        this.startsAt = startsAt;
        this.endsAt = endsAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Fields are compared in the same order that hashCode folds them: vehicleId, startsAt,
            // endsAt.
            return (obj instanceof CreateBookingBodyDataNm) && k.a(this.vehicleId, ((CreateBookingBodyDataNm) obj).vehicleId) && k.a(this.startsAt, ((CreateBookingBodyDataNm) obj).startsAt) && k.a(this.endsAt, ((CreateBookingBodyDataNm) obj).endsAt);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String vehicleId = this.vehicleId;
        int i = 0;
        // Example: vehicleId "v" (118) with startsAt and endsAt null gives (118*31 + 0)*31 + 0 =
        // 113398.
        int i2 = (vehicleId != null ? vehicleId.hashCode() : 0) * 31;
        String startsAt = this.startsAt;
        int hashCode = (i2 + (startsAt != null ? startsAt.hashCode() : 0)) * 31;
        String endsAt = this.endsAt;
        if (endsAt != null) {
            i = endsAt.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "CreateBookingBodyDataNm(vehicleId=" + this.vehicleId + ", startsAt=" + this.startsAt + ", endsAt=" + this.endsAt + ")";
    }
}
