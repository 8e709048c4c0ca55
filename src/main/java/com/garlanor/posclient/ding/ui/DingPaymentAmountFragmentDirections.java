/*
 * Describes the navigation from the amount screen to the payment summary screen, carrying a
 * required Service plus optional phoneNum, amount and checkoutItems strings. The static factory
 * demands the Service up front, and the fluent setters add or replace the other values in a
 * private map. getArguments turns that map into the Bundle that the navigation component hands to
 * the destination. getActionId supplies the action's resource ID, which also takes part in equals,
 * hashCode and toString.
 */
package com.garlanor.posclient.ding.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;
import com.garlanor.posclient.dto.Service;

import java.io.Serializable;
import java.util.HashMap;

public class DingPaymentAmountFragmentDirections {
    /**
     * Private so the class serves only as a holder for the static factory method.
     */
    private DingPaymentAmountFragmentDirections() {
    }

    @NonNull
    public static ActionDingAmountFragmentToPaymentSummaryFragment actionDingAmountFragmentToPaymentSummaryFragment(
            @NonNull Service service) {
        return new ActionDingAmountFragmentToPaymentSummaryFragment(service);
    }

    public static class ActionDingAmountFragmentToPaymentSummaryFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; the casts in the getters and in getArguments hold
         * because only the typed constructor and setters put values into it.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Service is the only argument required at creation; the explicit check enforces the
         * non-null rule at run time for callers that ignore the annotation.
         */
        private ActionDingAmountFragmentToPaymentSummaryFragment(@NonNull Service service) {
            if (service == null) {
                throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service", service);
        }

        @NonNull
        public ActionDingAmountFragmentToPaymentSummaryFragment setService(
                @NonNull Service service) {
            // Replaces the Service given at construction, keeping the same non-null rule.
            if (service == null) {
                throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service", service);
            return this;
        }

        /**
         * Optional; if this is never called, the key stays absent and getArguments leaves it out
         * of the Bundle.
         */
        @NonNull
        public ActionDingAmountFragmentToPaymentSummaryFragment setPhoneNum(
                @NonNull String phoneNum) {
            if (phoneNum == null) {
                throw new IllegalArgumentException("Argument \"phoneNum\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("phoneNum", phoneNum);
            return this;
        }

        @NonNull
        public ActionDingAmountFragmentToPaymentSummaryFragment setAmount(
                @NonNull String amount) {
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("amount", amount);
            return this;
        }

        @NonNull
        public ActionDingAmountFragmentToPaymentSummaryFragment setCheckoutItems(
                @NonNull String checkoutItems) {
            if (checkoutItems == null) {
                throw new IllegalArgumentException("Argument \"checkoutItems\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("checkoutItems", checkoutItems);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("service")) {
                Service service = (Service) arguments.get("service");
                // Chooses how to store Service from its declared class: Parcelable first, then
                // Serializable. A class that is neither fails here, when the Bundle is built, not
                // at construction. The null clause cannot be true here, because the constructor
                // and setService refuse null.
                if (Parcelable.class.isAssignableFrom(Service.class) || service == null) {
                    __result.putParcelable("service", Parcelable.class.cast(service));
                } else if (Serializable.class.isAssignableFrom(Service.class)) {
                    __result.putSerializable("service", Serializable.class.cast(service));
                } else {
                    throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // Each string is copied only when it was set, so the destination receives only the
            // keys the caller supplied.
            if (arguments.containsKey("phoneNum")) {
                String phoneNum = (String) arguments.get("phoneNum");
                __result.putString("phoneNum", phoneNum);
            }
            if (arguments.containsKey("amount")) {
                String amount = (String) arguments.get("amount");
                __result.putString("amount", amount);
            }
            if (arguments.containsKey("checkoutItems")) {
                String checkoutItems = (String) arguments.get("checkoutItems");
                __result.putString("checkoutItems", checkoutItems);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Service getService() {
            // Always non-null, since a Service is stored at construction and can only be replaced
            // by another non-null one.
            return (Service) arguments.get("service");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPhoneNum() {
            // Returns null when setPhoneNum was never called; getAmount and getCheckoutItems
            // behave the same way for their keys.
            return (String) arguments.get("phoneNum");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAmount() {
            return (String) arguments.get("amount");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCheckoutItems() {
            return (String) arguments.get("checkoutItems");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionDingAmountFragmentToPaymentSummaryFragment that = (ActionDingAmountFragmentToPaymentSummaryFragment) object;
            if (arguments.containsKey("service") != that.arguments.containsKey("service")) {
                return false;
            }
            if (getService() != null ? !getService().equals(that.getService()) : that.getService() != null) {
                return false;
            }
            if (arguments.containsKey("phoneNum") != that.arguments.containsKey("phoneNum")) {
                return false;
            }
            if (getPhoneNum() != null ? !getPhoneNum().equals(that.getPhoneNum()) : that.getPhoneNum() != null) {
                return false;
            }
            if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
                return false;
            }
            if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
                return false;
            }
            if (arguments.containsKey("checkoutItems") != that.arguments.containsKey("checkoutItems")) {
                return false;
            }
            if (getCheckoutItems() != null ? !getCheckoutItems().equals(that.getCheckoutItems()) : that.getCheckoutItems() != null) {
                return false;
            }
            // Two actions with identical arguments are still unequal if their action IDs differ.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // Combines the four argument hashes in order, then the action ID, with the 31
            // multiplier; an absent argument counts as 0.
            __result = 31 * __result + (getService() != null ? getService().hashCode() : 0);
            __result = 31 * __result + (getPhoneNum() != null ? getPhoneNum().hashCode() : 0);
            __result = 31 * __result + (getAmount() != null ? getAmount().hashCode() : 0);
            __result = 31 * __result + (getCheckoutItems() != null ? getCheckoutItems().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public String toString() {
            return "ActionDingAmountFragmentToPaymentSummaryFragment(actionId=" + getActionId() + "){"
                    + "service=" + getService()
                    + ", phoneNum=" + getPhoneNum()
                    + ", amount=" + getAmount()
                    + ", checkoutItems=" + getCheckoutItems()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource ID of the navigation action; the navigation component uses it to look up
            // where the action leads.
            return R.id.action_dingAmountFragment_to_paymentSummaryFragment;
        }
    }
}
