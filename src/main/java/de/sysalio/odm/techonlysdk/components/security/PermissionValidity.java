package de.sysalio.odm.techonlysdk.components.security;

/**
 * The validity of the stored permission to access the vehicle. INVALID also stands for no
 * permission at all.
 */
public enum PermissionValidity {
    VALID,
    INVALID,
    NOT_YET_VALID,
    NOT_VALID_FOR_CURRENT_CONFIGURATION,
    NOT_VALID_FOR_CURRENT_VIN,
    CORRUPTED
}
