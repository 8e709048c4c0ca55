/*
 * Describes one navigation action, identified by a fixed resource id, that passes a required
 * Service and three optional strings to its destination. The static factory creates the action
 * with its Service, and chained setters add the phone number, amount and checkout items to a
 * private HashMap. getArguments turns that map into a Bundle that keeps the same keys. equals,
 * hashCode and toString all combine the map values with the action id.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;
import com.garlanor.posclient.dto.Service;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only holds the factory and the action type, and cannot be instantiated because its constructor
 * is private.
 */
public class IRechargeDenominationFragmentDirections {
    private IRechargeDenominationFragmentDirections() {
    }

    /**
     * This is the only way to create the action, since the action's own constructor is private,
     * and it requires the Service argument up front.
     */
    @NonNull
    public static ActionIRechargeDenominationFragmentToPaymentSummaryFragment actionIRechargeDenominationFragmentToPaymentSummaryFragment(
        @NonNull Service service) {
        return new ActionIRechargeDenominationFragmentToPaymentSummaryFragment(service);
    }

    public static class ActionIRechargeDenominationFragmentToPaymentSummaryFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejecting null here means every action starts with "service" in its map, unlike the
         * three string arguments.
         */
        private ActionIRechargeDenominationFragmentToPaymentSummaryFragment(
            @NonNull Service service) {
            if (service == null) {
                throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service", service);
        }

        /**
         * Replaces the Service given to the factory, again refusing null.
         */
        @NonNull
        public ActionIRechargeDenominationFragmentToPaymentSummaryFragment setService(
            @NonNull Service service) {
            if (service == null) {
                throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service", service);
            return this;
        }

        /**
         * Optional argument: "phoneNum" stays out of the map, and so out of the Bundle, unless
         * this setter is called. The same holds for setAmount and setCheckoutItems.
         */
        @NonNull
        public ActionIRechargeDenominationFragmentToPaymentSummaryFragment setPhoneNum(
            @NonNull String phoneNum) {
            if (phoneNum == null) {
                throw new IllegalArgumentException("Argument \"phoneNum\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("phoneNum", phoneNum);
            return this;
        }

        @NonNull
        public ActionIRechargeDenominationFragmentToPaymentSummaryFragment setAmount(
            @NonNull String amount) {
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("amount", amount);
            return this;
        }

        @NonNull
        public ActionIRechargeDenominationFragmentToPaymentSummaryFragment setCheckoutItems(
            @NonNull String checkoutItems) {
            if (checkoutItems == null) {
                throw new IllegalArgumentException("Argument \"checkoutItems\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("checkoutItems", checkoutItems);
            return this;
        }

        /**
         * Builds a fresh Bundle on each call and writes only the keys present in the map, so an
         * unset argument is missing on the receiving side rather than stored as null.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("service")) {
                Service service = (Service) arguments.get("service");
                // Picks the Bundle method from the declared Service type at run time:
                // putParcelable if Service implements Parcelable, otherwise putSerializable if it
                // implements Serializable, and otherwise it throws UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(Service.class) || service == null) {
                    __result.putParcelable("service", Parcelable.class.cast(service));
                } else if (Serializable.class.isAssignableFrom(Service.class)) {
                    __result.putSerializable("service", Serializable.class.cast(service));
                } else {
                    throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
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

        /**
         * Always returns a Service in practice, because both the constructor and setService reject
         * null. The string getters below return null for arguments never set.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public Service getService() {
            return (Service) arguments.get("service");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPhoneNum() {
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

        /**
         * Compares presence and then value for each of the four arguments, and finally the action
         * id. It returns false at the first difference, so an unset argument never equals a set
         * one.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionIRechargeDenominationFragmentToPaymentSummaryFragment that = (ActionIRechargeDenominationFragmentToPaymentSummaryFragment) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Combines the four argument hashes in the same order as equals and then adds the action
         * id, so equal actions always hash alike.
         */
        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getService() != null ? getService().hashCode() : 0);
            __result = 31 * __result + (getPhoneNum() != null ? getPhoneNum().hashCode() : 0);
            __result = 31 * __result + (getAmount() != null ? getAmount().hashCode() : 0);
            __result = 31 * __result + (getCheckoutItems() != null ? getCheckoutItems().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public String toString() {
            // Puts the action id first, then the four arguments, and prints any unset string
            // argument as null.
            return "ActionIRechargeDenominationFragmentToPaymentSummaryFragment(actionId=" + getActionId() + "){"
                + "service=" + getService()
                + ", phoneNum=" + getPhoneNum()
                + ", amount=" + getAmount()
                + ", checkoutItems=" + getCheckoutItems()
                + "}";
        }

        /**
         * Returns the same resource id for every instance, and navigating with this object looks
         * that id up in the navigation graph.
         */
        @Override
        public int getActionId() {
            return R.id.action_iRechargeDenominationFragment_to_paymentSummaryFragment;
        }
    }
}
