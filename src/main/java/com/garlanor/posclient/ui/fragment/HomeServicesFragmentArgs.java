/*
 * Carries one boolean navigation argument, "isFromHome". fromBundle always stores a value, the
 * bundle's or false, while the Builder stores one only when setIsFromHome is called, so built args
 * may lack the key and toBundle then omits it. equals compares key presence as well as value, so
 * args built without the flag differ from args holding an explicit false, though both hash the
 * same.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeServicesFragmentArgs implements NavArgs {
    @SuppressWarnings("serial")
    private final HashMap arguments = new HashMap();

    private HomeServicesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private HomeServicesFragmentArgs(@NonNull HashMap argumentsMap) {
        // Copies so later Builder calls do not reach these args.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static @NonNull HomeServicesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HomeServicesFragmentArgs __result = new HomeServicesFragmentArgs();
        // Set before reading so any parcelled values resolve with this app's class loader.
        bundle.setClassLoader(HomeServicesFragmentArgs.class.getClassLoader());
        // A bundle without the key gets the graph's default, false.
        if (bundle.containsKey("isFromHome")) {
            boolean isFromHome;
            // Read only after the key check, so this is the bundle's stored value and not
            // getBoolean's own fallback.
            isFromHome = bundle.getBoolean("isFromHome");
            __result.arguments.put("isFromHome", isFromHome);
        } else {
            __result.arguments.put("isFromHome", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromHome() {
        // False, the graph's default, for args built without the flag.
        return Boolean.TRUE.equals(arguments.get("isFromHome"));
    }

    @SuppressWarnings("unchecked")
    public @NonNull Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        // Writes the flag only when it was set. Args read from a bundle always have it.
        if (arguments.containsKey("isFromHome")) {
            @SuppressWarnings("UnnecessaryLocalVariable")
            boolean isFromHome = (boolean) this.arguments.get("isFromHome");
            __outBundle.putBoolean("isFromHome", isFromHome);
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
        HomeServicesFragmentArgs that = (HomeServicesFragmentArgs) object;
        // Example: Builder().build() lacks the key while fromBundle(new Bundle()) holds false, so
        // the two are unequal even though both getters return false.
        if (arguments.containsKey("isFromHome") != that.arguments.containsKey("isFromHome")) {
            return false;
        }
        return getIsFromHome() == that.getIsFromHome();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // 32 when true, 31 when false or unset, which is why the two unequal cases above still
        // share a hash.
        result = 31 * result + (getIsFromHome() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeServicesFragmentArgs{" +
                "isFromHome=" + getIsFromHome() +
                "}";
    }

    public static class Builder {
        @SuppressWarnings("serial")
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull HomeServicesFragmentArgs original) {
            // Copies presence too, so a copy of args from fromBundle keeps its explicit flag.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public @NonNull HomeServicesFragmentArgs build() {
            HomeServicesFragmentArgs result = new HomeServicesFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public @NonNull Builder setIsFromHome(boolean isFromHome) {
            // Autoboxed to Boolean, the type the getters and toBundle expect.
            this.arguments.put("isFromHome", isFromHome);
            return this;
        }

        /**
         * False, the graph's default, if setIsFromHome was never called.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsFromHome() {
            return Boolean.TRUE.equals(arguments.get("isFromHome"));
        }
    }
}
