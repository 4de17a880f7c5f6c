/*
 * Converts a data-layer OrganizationNm into the business-layer Organization by copying only its
 * name; UserKt uses it when building a MiniCustomer.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.OrganizationNm;

public final class OrganizationKt {
    public static final Organization toOrganization(OrganizationNm organizationNm) {
        Intrinsics.e(organizationNm, "$this$toBm");
        return new Organization(organizationNm.getName());
    }
}
