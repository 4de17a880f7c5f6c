/*
 * Maps the data-layer payment status onto the business-layer enum, one constant to one constant.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.NoWhenBranchMatchedException;

import com.garvevik.minisharing.datalayer.model.PaymentStatusNm;

public final class PaymentStatusKt {
    public static final PaymentStatus toPaymentStatus(PaymentStatusNm paymentStatusNm) {
        PaymentStatus paymentStatus = null;
        // A null input is not an error: it yields a null result, so callers must handle a missing
        // status.
        if (paymentStatusNm != null) {
            switch (paymentStatusNm) {
                case PAID:
                    paymentStatus = PaymentStatus.PAID;
                    break;
                case UNPAID:
                    paymentStatus = PaymentStatus.UNPAID;
                    break;
                // Any data-layer constant other than PAID or UNPAID throws, so adding one there
                // needs a matching case here.
                default:
                    throw new NoWhenBranchMatchedException();

            }
        }
        return paymentStatus;
    }
}
