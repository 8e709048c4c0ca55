/*
 * fromBundle reads the serialized PayResponse that PaymentSummaryFragmentDirections puts under
 * "payResponse", and the getter returns it unchanged.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garlanor.posclient.dto.response.PayResponse;

/**
 * Typed view of the thank-you screen's argument "payResponse" (Serializable).
 */
public class ThankYouFragmentArgs implements NavArgs {
    private PayResponse payResponse;

    private ThankYouFragmentArgs() {
    }

    public static @NonNull ThankYouFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ThankYouFragmentArgs result = new ThankYouFragmentArgs();
        bundle.setClassLoader(ThankYouFragmentArgs.class.getClassLoader());
        // Without the key this is null, and the cast throws ClassCastException on any other
        // Serializable; the setClassLoader call above lets PayResponse be found when the Bundle
        // was parcelled.
        result.payResponse = (PayResponse) bundle.getSerializable("payResponse");
        return result;
    }

    public PayResponse getPayResponse() {
        return payResponse;
    }
}
