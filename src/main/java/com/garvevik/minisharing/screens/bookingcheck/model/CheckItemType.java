/*
 * Two-value tag that every CheckItem carries: HARD_CHECK or SOFT_CHECK.
 */
package com.garvevik.minisharing.screens.bookingcheck.model;

public enum CheckItemType {
    HARD_CHECK,
    SOFT_CHECK
}
