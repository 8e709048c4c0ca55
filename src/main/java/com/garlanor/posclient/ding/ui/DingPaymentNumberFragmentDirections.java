/*
 * Describes the navigation from the number-entry screen to the amount screen, carrying optional
 * serviceId and mobileNumber strings. The static factory takes no arguments, and callers chain the
 * setters to fill a private map. getArguments copies whatever was set into the Bundle under the
 * same key names that DingPaymentAmountFragmentArgs.fromBundle reads.
 */
package com.garlanor.posclient.ding.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

import java.util.HashMap;

public class DingPaymentNumberFragmentDirections {
    /**
     * Private so the class serves only as a holder for the static factory method.
     */
    private DingPaymentNumberFragmentDirections() {
    }

    @NonNull
    public static ActionDingNumberFragmentToDingAmountFragment actionDingNumberFragmentToDingAmountFragment() {
        return new ActionDingNumberFragmentToDingAmountFragment();
    }

    public static class ActionDingNumberFragmentToDingAmountFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; the String casts hold because only the two String
         * setters write to it.
         */
        private final HashMap arguments = new HashMap();

        private ActionDingNumberFragmentToDingAmountFragment() {
        }

        @NonNull
        public ActionDingNumberFragmentToDingAmountFragment setServiceId(
                @NonNull String serviceId) {
            // Refuses null so that a present key always holds a real String, which equals and
            // hashCode depend on.
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @NonNull
        public ActionDingNumberFragmentToDingAmountFragment setMobileNumber(
                @NonNull String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each value is copied only when it was set; an unset key is left out of the Bundle
            // rather than written as null.
            if (arguments.containsKey("serviceId")) {
                String serviceId = (String) arguments.get("serviceId");
                __result.putString("serviceId", serviceId);
            }
            if (arguments.containsKey("mobileNumber")) {
                String mobileNumber = (String) arguments.get("mobileNumber");
                __result.putString("mobileNumber", mobileNumber);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceId() {
            // Returns null when setServiceId was never called; getMobileNumber behaves the same
            // way for its key.
            return (String) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMobileNumber() {
            return (String) arguments.get("mobileNumber");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionDingNumberFragmentToDingAmountFragment that = (ActionDingNumberFragmentToDingAmountFragment) object;
            if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
                return false;
            }
            if (arguments.containsKey("mobileNumber") != that.arguments.containsKey("mobileNumber")) {
                return false;
            }
            if (getMobileNumber() != null ? !getMobileNumber().equals(that.getMobileNumber()) : that.getMobileNumber() != null) {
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
            __result = 31 * __result + (getServiceId() != null ? getServiceId().hashCode() : 0);
            __result = 31 * __result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
            // With no arguments set, 1 becomes 31 and then 961, so the result is 961*31 + the
            // action ID, that is 29791 + the action ID.
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public String toString() {
            return "ActionDingNumberFragmentToDingAmountFragment(actionId=" + getActionId() + "){"
                    + "serviceId=" + getServiceId()
                    + ", mobileNumber=" + getMobileNumber()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource ID of the navigation action; the navigation component uses it to look up
            // where the action leads.
            return R.id.action_dingNumberFragment_to_dingAmountFragment;
        }
    }
}
