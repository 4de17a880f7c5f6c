/*
 * Carries a customer's id, email, first and last name, VIP flag, organization and user as
 * read-only values with getters only, and nothing in the class sets them. equals, hashCode and
 * toString use the same seven fields, starting with user and isVip, so equal customers always hash
 * alike. The nested OrganizationNm and UserNm are compared and printed through their own methods.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class MiniCustomerNm {
    private String email;

    private String firstName;

    private String id;

    private Boolean isVip;

    private String lastName;

    private OrganizationNm organization;

    private UserNm user;

    public final String getEmail() {
        return email;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getId() {
        return id;
    }

    public final String getLastName() {
        return lastName;
    }

    public final OrganizationNm getOrganization() {
        return organization;
    }

    public final UserNm getUser() {
        return user;
    }

    /**
     * isVip is a boxed Boolean and may be null; unboxing it to boolean in that case throws
     * NullPointerException.
     */
    public final Boolean getIsVip() {
        return isVip;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof MiniCustomerNm)) return false;
        final MiniCustomerNm that = (MiniCustomerNm) otherObject;
        // A mismatch in the nested user ends the check before any of the scalar fields are
        // compared.
        return Intrinsics.areEqual(user, that.user) && Intrinsics.areEqual(isVip, that.isVip) && Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(email, that.email) && Intrinsics.areEqual(firstName, that.firstName) && Intrinsics.areEqual(lastName, that.lastName) && Intrinsics.areEqual(organization, that.organization);
    }

    @Override
    public int hashCode() {
        // Uses the 31 * result + fieldHash fold in the equals order; for example, a customer with
        // only email set, hash 3, gives 3 * 31^3 = 89373, because three fields follow email.
        int result = 0;
        {
            int fieldHash = 0;
            if (user != null) {
                fieldHash = user.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (isVip != null) {
                fieldHash = isVip.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (id != null) {
                fieldHash = id.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (email != null) {
                fieldHash = email.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (firstName != null) {
                fieldHash = firstName.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (lastName != null) {
                fieldHash = lastName.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (organization != null) {
                fieldHash = organization.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        return result;
    }

    @Override
    public String toString() {
        return "MiniCustomerNm(user=" + user + ", isVip=" + isVip + ", id=" + id + ", email=" + email + ", firstName=" + firstName + ", lastName=" + lastName + ", organization=" + organization + ')';
    }
}
