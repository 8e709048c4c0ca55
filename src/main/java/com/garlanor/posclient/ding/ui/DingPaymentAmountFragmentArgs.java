/*
 * Holds the optional serviceId and mobileNumber string arguments for the amount screen and moves
 * them between an Android Bundle and a private map. fromBundle fills the map from an incoming
 * Bundle, and toBundle writes back only the keys that are present. The nested Builder assembles
 * the same map by hand, and build copies it into a new instance. Every path rejects null values,
 * so a key is either absent or holds a non-null String, and equals, hashCode and the getters rely
 * on that.
 */
package com.garlanor.posclient.ding.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DingPaymentAmountFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the String casts in the getters hold because only fromBundle
     * and the String-typed Builder setters put values into it.
     */
    private final HashMap arguments = new HashMap();

    private DingPaymentAmountFragmentArgs() {
    }

    /**
     * Copies the entries rather than keeping the Builder's map, so calling Builder setters after
     * build leaves the built instance unchanged.
     */
    private DingPaymentAmountFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static DingPaymentAmountFragmentArgs fromBundle(Bundle bundle) {
        DingPaymentAmountFragmentArgs __result = new DingPaymentAmountFragmentArgs();
        // Set before any value is read, so that any parceled class inside the bundle resolves
        // through the app's class loader.
        bundle.setClassLoader(DingPaymentAmountFragmentArgs.class.getClassLoader());
        // A missing key is skipped, not rejected, so the result may lack either argument; only a
        // key that is present with a null value throws.
        if (bundle.containsKey("serviceId")) {
            String serviceId;
            serviceId = bundle.getString("serviceId");
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("serviceId", serviceId);
        }
        if (bundle.containsKey("mobileNumber")) {
            String mobileNumber;
            mobileNumber = bundle.getString("mobileNumber");
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mobileNumber", mobileNumber);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getServiceId() {
        // Returns null only when the key was never set, because null values are refused on the way
        // in.
        return (String) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    public String getMobileNumber() {
        return (String) arguments.get("mobileNumber");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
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

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DingPaymentAmountFragmentArgs that = (DingPaymentAmountFragmentArgs) object;
        // Presence is compared before value; because stored values are never null, a key's absence
        // and a null getter result coincide.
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
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each value's hash in with the 31 multiplier, counting an absent value as 0; with
        // both absent, 31*1+0 = 31, then 31*31+0 = 961.
        int __result = 1;
        __result = 31 * __result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        __result = 31 * __result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "DingPaymentAmountFragmentArgs{"
                + "serviceId=" + getServiceId()
                + ", mobileNumber=" + getMobileNumber()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from a copy of an existing instance's entries, so single arguments can be
         * replaced before build without touching the original.
         */
        public Builder(DingPaymentAmountFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public DingPaymentAmountFragmentArgs build() {
            DingPaymentAmountFragmentArgs __result = new DingPaymentAmountFragmentArgs(arguments);
            return __result;
        }

        /**
         * Replaces any earlier serviceId; a null is refused here rather than later at build time.
         */
        public Builder setServiceId(String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        public Builder setMobileNumber(String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getServiceId() {
            return (String) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        public String getMobileNumber() {
            return (String) arguments.get("mobileNumber");
        }
    }
}
