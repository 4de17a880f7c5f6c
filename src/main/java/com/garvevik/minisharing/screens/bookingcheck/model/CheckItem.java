/*
 * Immutable value that pairs a VehicleCheck with its CheckItemType and a flag saying whether the
 * check is met. Equality covers all three fields. copy builds a new item from full arguments.
 * copyWithDefaults$default first takes each argument whose mask bit is set from the source item,
 * then delegates to copy, so only the flagged fields keep their old values.
 */
package com.garvevik.minisharing.screens.bookingcheck.model;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.VehicleCheck;

public final class CheckItem {

    private final VehicleCheck check;

    private final CheckItemType type;

    private final boolean checkMet;

    public CheckItem(VehicleCheck check, CheckItemType type, boolean checkMet) {
        k.e(check, "check");
        k.e(type, "type");
        this.check = check;
        this.type = type;
        this.checkMet = checkMet;
    }

    public final VehicleCheck getCheck() {
        return this.check;
    }

    public final boolean isCheckMet() {
        return this.checkMet;
    }

    public final CheckItemType getType() {
        return this.type;
    }

    // Each set bit in mask keeps the current value of the matching field
    public static CheckItem copyWithDefaults$default(CheckItem checkItem, VehicleCheck vehicleCheck, CheckItemType checkItemType, boolean checkMet, int mask, Object marker) {
        if ((mask & 1) != 0) {
            vehicleCheck = checkItem.check;
        }
        if ((mask & 2) != 0) {
            checkItemType = checkItem.type;
        }
        if ((mask & 4) != 0) {
            checkMet = checkItem.checkMet;
        }
        return checkItem.copy(vehicleCheck, checkItemType, checkMet);
    }

    public final CheckItem copy(VehicleCheck check, CheckItemType type, boolean checkMet) {
        k.e(check, "check");
        k.e(type, "type");
        return new CheckItem(check, type, checkMet);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckItem)) {
            return false;
        }
        CheckItem checkItem = (CheckItem) other;
        // Two items are equal only when check, type and checkMet all match.
        if (!k.a(this.check, checkItem.check) || !k.a(this.type, checkItem.type) || this.checkMet != checkItem.checkMet) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // checkMet adds 1 when true and 0 when false, so the hash is (checkHash * 31 + typeHash) *
        // 31 + (checkMet ? 1 : 0). For example, check hash 2, type hash 3 and met give (62 + 3) *
        // 31 + 1 = 2016.
        int checkMetHash = 0;
        int hashCode = ((this.check != null ? this.check.hashCode() : 0) * 31) + (this.type != null ? this.type.hashCode() : 0);
        int checkMetValue = this.checkMet ? 1 : 0;
        if (checkMetValue != 0) {
            checkMetHash = checkMetValue;
        }
        return (hashCode * 31) + checkMetHash;
    }

    @Override
    public String toString() {
        return "CheckItem(check=" + this.check + ", type=" + this.type + ", checkMet=" + this.checkMet + ")";
    }
}
