/*
 * Each factory builds a NavDirections whose getActionId names the graph action and whose
 * getArguments packs the action's fields into a fresh Bundle when it is navigated. The thank-you
 * action needs its PayResponse passed in, while the home action sends isFromHome as false unless
 * the caller sets it.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;
import com.garlanor.posclient.dto.response.PayResponse;

/**
 * Navigation actions out of the payment summary: to the thank-you screen with the pay response, or
 * back home.
 */
public class PaymentSummaryFragmentDirections {
    private PaymentSummaryFragmentDirections() {
    }

    public static ActionPaymentSummaryFragmentToThankYouFragment actionPaymentSummaryFragmentToThankYouFragment(
            @NonNull PayResponse payResponse) {
        ActionPaymentSummaryFragmentToThankYouFragment action = new ActionPaymentSummaryFragmentToThankYouFragment();
        action.setPayResponse(payResponse);
        return action;
    }

    public static ActionPaymentSummaryFragmentToHomeServiceFragment actionPaymentSummaryFragmentToHomeServiceFragment() {
        return new ActionPaymentSummaryFragmentToHomeServiceFragment();
    }

    public static class ActionPaymentSummaryFragmentToThankYouFragment implements NavDirections {
        private PayResponse payResponse;

        public PayResponse getPayResponse() {
            return payResponse;
        }

        public void setPayResponse(PayResponse payResponse) {
            this.payResponse = payResponse;
        }

        @Override
        public int getActionId() {
            return R.id.action_paymentSummaryFragment_to_thankYouFragment;
        }

        @Override
        public @NonNull Bundle getArguments() {
            Bundle bundle = new Bundle();
            // PayResponse goes in through Java serialization, so it and every non-transient field
            // it holds must be Serializable, or the Bundle fails when it is parcelled.
            bundle.putSerializable("payResponse", payResponse);
            return bundle;
        }
    }

    public static class ActionPaymentSummaryFragmentToHomeServiceFragment implements NavDirections {
        /**
         * A new action carries false here unless setIsFromHome(true) is called before navigating.
         */
        private boolean isFromHome;

        public boolean getIsFromHome() {
            return isFromHome;
        }

        public void setIsFromHome(boolean isFromHome) {
            this.isFromHome = isFromHome;
        }

        @Override
        public int getActionId() {
            return R.id.action_paymentSummaryFragment_to_homeServiceFragment;
        }

        @Override
        public @NonNull Bundle getArguments() {
            Bundle bundle = new Bundle();
            // A new Bundle is built on each call, so a setter call made after creating the action
            // still changes what the next navigate sends.
            bundle.putBoolean("isFromHome", isFromHome);
            return bundle;
        }
    }
}
