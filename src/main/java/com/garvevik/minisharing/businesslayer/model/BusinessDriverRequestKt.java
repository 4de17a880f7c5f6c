/*
 * Converts the business-layer request models into the data-layer Nm types, converting a nested
 * peer only when one is present.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.ki.k;
import sysalio.techonly.sdk.dateformat.DateFormats;

import com.garvevik.minisharing.datalayer.model.BusinessDriverRequestNm;
import com.garvevik.minisharing.datalayer.model.BusinessPeerRequestNm;

public final class BusinessDriverRequestKt {
    /**
     * A null peer gives a BusinessDriverRequestNm holding null instead of failing; otherwise the
     * peer goes through toPeerRequestNm.
     */
    public static final BusinessDriverRequestNm toNm(BusinessDriverRequest $this$toNm) {
        k.f($this$toNm, "$this$toNm");
        BusinessPeerRequest peer = $this$toNm.getPeer();
        return new BusinessDriverRequestNm(peer != null ? toPeerRequestNm(peer) : null);
    }

    /**
     * Only the date changes form here; the other six values are passed on exactly as the getters
     * return them, nulls included.
     */
    public static final BusinessPeerRequestNm toPeerRequestNm(BusinessPeerRequest $this$toNm) {
        k.f($this$toNm, "$this$toNm");
        // Fields are passed positionally as admin, email, firstName, lastName, vins, vip, date.
        // Only a non-null date is converted through DateFormats.formatDate.
        return new BusinessPeerRequestNm($this$toNm.getAdmin(), $this$toNm.getEmail(), $this$toNm.getFirstName(), $this$toNm.getLastName(), $this$toNm.getVins(), $this$toNm.getVip(), $this$toNm.getDateOfNextDriverLicenseCheck() != null ? DateFormats.formatDate($this$toNm.getDateOfNextDriverLicenseCheck()) : null);
    }
}
