/*
 * Names the kinds of policy, with UNKNOWN standing for a name that the data layer leaves null.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

public enum PolicyName {
    PRIVACY_POLICY,
    LEGAL_POLICY,
    UNKNOWN
}
