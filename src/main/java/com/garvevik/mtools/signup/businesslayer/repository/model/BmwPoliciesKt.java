/*
 * Converts policy data between the data-layer ...Nm types and the business-layer types, in both
 * directions. Converting a market keeps its market id and maps each policy, in list order, through
 * the single-policy converter. That converter in turn maps the policy name through one of the two
 * name converters. A null data-layer name becomes PolicyName.UNKNOWN, and UNKNOWN converts back to
 * null, so an absent name survives a round trip.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.signup.datalayer.model.BmwMarketPoliciesNm;
import com.garvevik.mtools.signup.datalayer.model.BmwPolicyNm;
import com.garvevik.mtools.signup.datalayer.model.PolicyNameNm;

import java.util.ArrayList;
import java.util.Iterator;

public final class BmwPoliciesKt {
    /**
     * Builds a new list whose element order matches the source iteration order. An empty policy
     * list yields an empty list under the same market id.
     */
    public static final BmwMarketPolicies toBmMarketPolicies(BmwMarketPoliciesNm $this$toBm) {
        k.e($this$toBm, "$this$toBm");
        String marketId = $this$toBm.getMarketId();
        Iterable policies = $this$toBm.getPolicies();
        ArrayList arrayList = new ArrayList(m.o(policies, 10));
        Iterator it = policies.iterator();
        while (it.hasNext()) {
            arrayList.add(toBmPolicyInfo((BmwPolicyNm) it.next()));
        }
        return new BmwMarketPolicies(marketId, arrayList);
    }

    public static final BmwPolicyInfo toBmPolicyInfo(BmwPolicyNm $this$toBm) {
        k.e($this$toBm, "$this$toBm");
        // Arguments follow the BmwPolicyInfo constructor order: language, name, version, url, then
        // the opt-in flag.
        return new BmwPolicyInfo($this$toBm.getLanguage(), toPolicyName($this$toBm.getPolicyName()), $this$toBm.getPolicyVersion(), $this$toBm.getUrl(), $this$toBm.isOptIn());
    }

    public static final PolicyName toPolicyName(PolicyNameNm $this$toPolicyName) {
        // A null name is not an error here: it becomes UNKNOWN, which toPolicyNameNm turns back
        // into null.
        if ($this$toPolicyName == null) {
            return PolicyName.UNKNOWN;
        }
        switch ($this$toPolicyName) {
            case PRIVACY_POLICY:
                return PolicyName.PRIVACY_POLICY;
            case LEGAL_POLICY:
                return PolicyName.LEGAL_POLICY;
            // Any constant other than the two handled above throws instead of mapping to UNKNOWN.
            default:
                throw new sysalio.techonly.sdk.af.m();
        }
    }

    public static final BmwMarketPoliciesNm toNmMarketPolicies(BmwMarketPolicies $this$toNm) {
        k.e($this$toNm, "$this$toNm");
        String marketId = $this$toNm.getMarketId();
        Iterable policies = $this$toNm.getPolicies();
        ArrayList arrayList = new ArrayList(m.o(policies, 10));
        Iterator it = policies.iterator();
        while (it.hasNext()) {
            arrayList.add(toNmPolicy((BmwPolicyInfo) it.next()));
        }
        return new BmwMarketPoliciesNm(marketId, arrayList);
    }

    public static final BmwPolicyNm toNmPolicy(BmwPolicyInfo $this$toNm) {
        k.e($this$toNm, "$this$toNm");
        return new BmwPolicyNm($this$toNm.getLanguage(), toPolicyNameNm($this$toNm.getPolicyName()), $this$toNm.getPolicyVersion(), $this$toNm.getUrl(), $this$toNm.getOptIn());
    }

    public static final PolicyNameNm toPolicyNameNm(PolicyName $this$toNm) {
        k.e($this$toNm, "$this$toNm");
        switch ($this$toNm) {
            case PRIVACY_POLICY:
                return PolicyNameNm.PRIVACY_POLICY;
            case LEGAL_POLICY:
                return PolicyNameNm.LEGAL_POLICY;
            // UNKNOWN has no data-layer counterpart, so it goes back as null. For example, UNKNOWN
            // maps to null here, and toPolicyName maps that null back to UNKNOWN.
            case UNKNOWN:
                return null;
            default:
                throw new sysalio.techonly.sdk.af.m();
        }
    }
}
