package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.r7.c;

public enum PaymentStatusNm {
        @c("paid")
        PAID("paid"),
        @c("unpaid")
        UNPAID("unpaid");

        /**
         * Holds the same lowercase text as each constant's annotation argument.
         */
        private final String value;

        PaymentStatusNm(String value) {
            this.value = value;
        }
}
