/*
 * Carries one string navigation argument, "serviceId", between a Bundle and typed code. fromBundle
 * copies the id when the key is present and rejects a present key holding null; toBundle writes it
 * back only if present, so absence survives a round trip. The Builder keeps its own map, and
 * build() copies it into new args, so later builder calls leave built args unchanged. equals
 * compares presence and value, and hashCode uses the value.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NumberPaymentFragmentArgs implements NavArgs {
    /**
     * Argument name to value; the key is absent when no service id was supplied.
     */
    @SuppressWarnings("serial")
    private final HashMap arguments = new HashMap();

    private NumberPaymentFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private NumberPaymentFragmentArgs(@NonNull HashMap argumentsMap) {
        // Copies instead of sharing, so Builder and args stay independent.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static @NonNull NumberPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NumberPaymentFragmentArgs __result = new NumberPaymentFragmentArgs();
        // Set before reading so parcelled values resolve with this app's class loader.
        bundle.setClassLoader(NumberPaymentFragmentArgs.class.getClassLoader());
        // No default exists: a bundle without the key gives args whose getServiceId returns null.
        if (bundle.containsKey("serviceId")) {
            String serviceId;
            serviceId = bundle.getString("serviceId");
            if (serviceId == null) {
                // Present-but-null is rejected, so a stored id is never null.
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("serviceId", serviceId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public @NonNull String getServiceId() {
        // Null when the id was never supplied.
        return (String) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    public @NonNull Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        // Written only if present, so args read from an empty bundle give back an empty bundle.
        if (arguments.containsKey("serviceId")) {
            @SuppressWarnings("UnnecessaryLocalVariable")
            String serviceId = (String) this.arguments.get("serviceId");
            __outBundle.putString("serviceId", serviceId);
        }
        return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NumberPaymentFragmentArgs that = (NumberPaymentFragmentArgs) object;
        // Presence is compared before the value.
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        return getServiceId() != null ? getServiceId().equals(that.getServiceId()) : that.getServiceId() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with no id the result is 31; otherwise 31 plus the id's hash, wrapping on int
        // overflow.
        result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NumberPaymentFragmentArgs{" +
                "serviceId=" + getServiceId() +
                "}";
    }

    public static class Builder {
        @SuppressWarnings("serial")
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull NumberPaymentFragmentArgs original) {
            // Starts from a copy, so builder edits do not alter the original args.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public @NonNull NumberPaymentFragmentArgs build() {
            // The args copy the map, so the builder can keep being edited and reused.
            NumberPaymentFragmentArgs result = new NumberPaymentFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public @NonNull Builder setServiceId(@NonNull String serviceId) {
            // The annotation is not enforced at run time, so null is checked here.
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull String getServiceId() {
            // Null until setServiceId has been called.
            return (String) arguments.get("serviceId");
        }
    }
}
