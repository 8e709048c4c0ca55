/*
 * Holds the optional serviceId argument for the number-entry screen and converts it between an
 * Android Bundle and a private map. fromBundle and the nested Builder are the two ways to fill the
 * map, and toBundle writes it back. Both refuse a null value, so the key is either absent or holds
 * a non-null String.
 */
package com.garlanor.posclient.ding.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DingPaymentNumberFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the String cast in getServiceId holds because only
     * fromBundle and the Builder's String setter put values into it.
     */
    private final HashMap arguments = new HashMap();

    private DingPaymentNumberFragmentArgs() {
    }

    /**
     * Copies the Builder's entries, so a built instance is unaffected by later Builder calls.
     */
    private DingPaymentNumberFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static DingPaymentNumberFragmentArgs fromBundle(Bundle bundle) {
        DingPaymentNumberFragmentArgs __result = new DingPaymentNumberFragmentArgs();
        // Set before reading, so any parceled class in the bundle resolves through the app's class
        // loader.
        bundle.setClassLoader(DingPaymentNumberFragmentArgs.class.getClassLoader());
        // A bundle without serviceId yields an instance whose getServiceId returns null; only a
        // key present with a null value throws.
        if (bundle.containsKey("serviceId")) {
            String serviceId;
            serviceId = bundle.getString("serviceId");
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("serviceId", serviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getServiceId() {
        return (String) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes the key only when present, so fromBundle(toBundle()) gives an equal object.
        if (arguments.containsKey("serviceId")) {
            String serviceId = (String) arguments.get("serviceId");
            __result.putString("serviceId", serviceId);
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
        DingPaymentNumberFragmentArgs that = (DingPaymentNumberFragmentArgs) object;
        // The presence check and the value check agree, because a present key never maps to null.
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // With serviceId absent the result is 31*1+0 = 31; otherwise it is 31 plus the string's
        // hash, with int overflow wrapping.
        __result = 31 * __result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "DingPaymentNumberFragmentArgs{"
                + "serviceId=" + getServiceId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies an existing instance's entries, so serviceId can be replaced before build without
         * touching the original.
         */
        public Builder(DingPaymentNumberFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public DingPaymentNumberFragmentArgs build() {
            DingPaymentNumberFragmentArgs __result = new DingPaymentNumberFragmentArgs(arguments);
            return __result;
        }

        public Builder setServiceId(String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getServiceId() {
            return (String) arguments.get("serviceId");
        }
    }
}
