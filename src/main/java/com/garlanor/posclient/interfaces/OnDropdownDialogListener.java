/*
 * Callback overloaded on argument type: the compile-time type picks the PAYMENT_TYPE or the
 * PAYMENT_ITEM variant.
 */
package com.garlanor.posclient.interfaces;

import com.garlanor.posclient.utils.ReceiptConstants;

public interface OnDropdownDialogListener {
    void onPaymentMethodSelected(ReceiptConstants.PAYMENT_TYPE payment);

    void onPaymentMethodSelected(ReceiptConstants.PAYMENT_ITEM payment);
}
