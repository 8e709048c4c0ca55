/*
 * Carries the optional serviceId navigation argument to and from a Bundle, keeping it in an
 * untyped HashMap keyed by the argument name. fromBundle copies the key in only when it is present
 * and rejects a present null. toBundle writes back only the keys held in the map, and Builder lets
 * values be set before build copies them. Two instances are equal when they agree both on whether
 * serviceId is present and on its value.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IRechargeCountryFragmentArgs implements NavArgs {
    /**
     * A missing key means the argument was not supplied, which differs from a stored value; a
     * stored value is never null because every path that puts one rejects null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private IRechargeCountryFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private IRechargeCountryFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static IRechargeCountryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        IRechargeCountryFragmentArgs __result = new IRechargeCountryFragmentArgs();
        // Setting the class loader before reading lets the Bundle resolve any app classes it
        // holds.
        bundle.setClassLoader(IRechargeCountryFragmentArgs.class.getClassLoader());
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
    @NonNull
    public String getServiceId() {
        return (String) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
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
        IRechargeCountryFragmentArgs that = (IRechargeCountryFragmentArgs) object;
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        // Null-safe comparison; together with the presence check above, an instance without
        // serviceId equals only another without it.
        if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Consistent with equals: an absent serviceId contributes 0, so an instance without it
        // hashes to 31 * 1 + 0 = 31.
        result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IRechargeCountryFragmentArgs{"
                + "serviceId=" + getServiceId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of another instance's map, so setter calls here do not change that
         * instance.
         */
        public Builder(IRechargeCountryFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public IRechargeCountryFragmentArgs build() {
            // The new instance copies the map, so later setter calls on this builder do not alter
            // an instance that is already built.
            IRechargeCountryFragmentArgs result = new IRechargeCountryFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setServiceId(@NonNull String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceId() {
            return (String) arguments.get("serviceId");
        }
    }
}
