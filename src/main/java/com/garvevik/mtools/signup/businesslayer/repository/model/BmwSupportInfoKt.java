/*
 * Copies the phone and email between the business-layer BmwSupportInfo and the data-layer
 * BmwSupportInfoNm, in either direction. Phone is passed first to each constructor, and nothing
 * else is transformed.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.signup.datalayer.model.BmwSupportInfoNm;

public final class BmwSupportInfoKt {
    public static final BmwSupportInfo toBmSupportInfo(BmwSupportInfoNm $this$toBm) {
        k.e($this$toBm, "$this$toBm");
        return new BmwSupportInfo($this$toBm.getPhone(), $this$toBm.getEmail());
    }

    public static final BmwSupportInfoNm toNmSupportInfo(BmwSupportInfo $this$toNm) {
        k.e($this$toNm, "$this$toNm");
        return new BmwSupportInfoNm($this$toNm.getPhone(), $this$toNm.getEmail());
    }
}
