/*
 * Lists three hardware reset kinds: SOFT, HARD and FACTORY.
 */
package com.garvevik.bluetoothsdk.model.techonly;

public enum TechOnlyResetHardwareType {
    SOFT,
    HARD,
    FACTORY
}
