/*
 * fromBundle copies the four arguments into plain fields once, and the getters only hand those
 * back; no argument is checked, so a missing key just yields null.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garlanor.posclient.dto.Service;

/**
 * Typed view of the summary screen's arguments, as its senders put them: "service" (Serializable),
 * "phoneNum" (may be null), "amount" and "checkoutItems" (a CheckoutItem as JSON).
 */
public class PaymentSummaryFragmentArgs implements NavArgs {
    private Service service;
    private String phoneNum;
    private String amount;
    private String checkoutItems;

    private PaymentSummaryFragmentArgs() {
    }

    public static @NonNull PaymentSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PaymentSummaryFragmentArgs result = new PaymentSummaryFragmentArgs();
        // The class loader is set before getSerializable so that Service can be rebuilt from a
        // Bundle that was parcelled, for example after process death.
        bundle.setClassLoader(PaymentSummaryFragmentArgs.class.getClassLoader());
        // The cast throws ClassCastException if "service" holds a Serializable of another type.
        result.service = (Service) bundle.getSerializable("service");
        result.phoneNum = bundle.getString("phoneNum");
        result.amount = bundle.getString("amount");
        result.checkoutItems = bundle.getString("checkoutItems");
        return result;
    }

    public Service getService() {
        return service;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAmount() {
        return amount;
    }

    public String getCheckoutItems() {
        return checkoutItems;
    }
}
