/*
 * Builds the navigation action whose id is
 * R.id.action_pakServicesFragment_to_iRechargeNumberFragment, together with its arguments. The
 * static factory returns an action with no arguments, and callers chain setters to add each one.
 * The navigation component reads getActionId and getArguments when the action is passed to
 * NavController.navigate. Arguments live in a HashMap under the same key names
 * IRechargePakServiceProvidersFragmentArgs reads, plus "service-provider-id". Only keys whose
 * setter was called reach the Bundle.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

import java.util.HashMap;

/**
 * Holder for the static factory only; the private constructor keeps it from being instantiated.
 */
public class IRechargePakServiceProvidersFragmentDirections {
    private IRechargePakServiceProvidersFragmentDirections() {
    }

    @NonNull
    public static ActionPakServicesFragmentToIRechargeNumberFragment actionPakServicesFragmentToIRechargeNumberFragment() {
        return new ActionPakServicesFragmentToIRechargeNumberFragment();
    }

    /**
     * getActionId names the graph action and getArguments supplies its Bundle, as NavDirections
     * requires. Unlike the Args class, it has no fromBundle and no Builder; it is mutable and is
     * filled through its own setters.
     */
    public static class ActionPakServicesFragmentToIRechargeNumberFragment implements NavDirections {
        /**
         * Raw map from argument key to value: a String for nine keys and a Boolean for
         * "use-label". Each key stays absent until its setter is called.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from the factory method above.
         */
        private ActionPakServicesFragmentToIRechargeNumberFragment() {
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setServiceIdOfGroup(@NonNull String serviceIdOfGroup) {
            if (serviceIdOfGroup == null) {
                throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-id-of-group", serviceIdOfGroup);
            return this;
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setGroupId(@NonNull String groupId) {
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("group-id", groupId);
            return this;
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setCountryCode(@NonNull String countryCode) {
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("country-code", countryCode);
            return this;
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setCurrency(@NonNull String currency) {
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("currency", currency);
            return this;
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setShortName(@NonNull String shortName) {
            if (shortName == null) {
                throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("short-name", shortName);
            return this;
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setServiceId(@NonNull String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        /**
         * This key is written to the bundle, but it is not one of the keys that
         * IRechargePakServiceProvidersFragmentArgs.fromBundle reads.
         */
        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setServiceProviderId(@NonNull String serviceProviderId) {
            if (serviceProviderId == null) {
                throw new IllegalArgumentException("Argument \"service-provider-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-provider-id", serviceProviderId);
            return this;
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setSpId(@NonNull String spId) {
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("spId", spId);
            return this;
        }

        /**
         * Stores the autoboxed value. Once this is called, even with false, the key counts as
         * present for getArguments and equals.
         */
        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setUseLabel(boolean useLabel) {

            this.arguments.put("use-label", useLabel);

            return this;
        }

        @NonNull
        public ActionPakServicesFragmentToIRechargeNumberFragment setServiceIcon(@NonNull String serviceIcon) {
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceIcon", serviceIcon);
            return this;
        }

        /**
         * Builds a fresh Bundle on each call and writes only the keys whose setter was called, so
         * an unset argument is left out rather than stored as null.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("service-id-of-group")) {
                __result.putString("service-id-of-group", (String) this.arguments.get("service-id-of-group"));
            }
            if (this.arguments.containsKey("group-id")) {
                __result.putString("group-id", (String) this.arguments.get("group-id"));
            }
            if (this.arguments.containsKey("country-code")) {
                __result.putString("country-code", (String) this.arguments.get("country-code"));
            }
            if (this.arguments.containsKey("currency")) {
                __result.putString("currency", (String) this.arguments.get("currency"));
            }
            if (this.arguments.containsKey("short-name")) {
                __result.putString("short-name", (String) this.arguments.get("short-name"));
            }
            if (this.arguments.containsKey("serviceId")) {
                __result.putString("serviceId", (String) this.arguments.get("serviceId"));
            }
            if (this.arguments.containsKey("service-provider-id")) {
                __result.putString("service-provider-id", (String) this.arguments.get("service-provider-id"));
            }
            if (this.arguments.containsKey("spId")) {
                __result.putString("spId", (String) this.arguments.get("spId"));
            }
            if (this.arguments.containsKey("use-label")) {
                // Unboxes the Boolean stored by setUseLabel, which is the only writer of this key.
                __result.putBoolean("use-label", (Boolean) this.arguments.get("use-label"));
            }
            if (this.arguments.containsKey("serviceIcon")) {
                __result.putString("serviceIcon", (String) this.arguments.get("serviceIcon"));
            }
            return __result;
        }

        public String getServiceIdOfGroup() {
            return (String) this.arguments.get("service-id-of-group");
        }

        public String getGroupId() {
            return (String) this.arguments.get("group-id");
        }

        public String getCountryCode() {
            return (String) this.arguments.get("country-code");
        }

        public String getCurrency() {
            return (String) this.arguments.get("currency");
        }

        public String getShortName() {
            return (String) this.arguments.get("short-name");
        }

        public String getServiceId() {
            return (String) this.arguments.get("serviceId");
        }

        /**
         * Null until setServiceProviderId has been called.
         */
        public String getServiceProviderId() {
            return (String) this.arguments.get("service-provider-id");
        }

        public String getSpId() {
            return (String) this.arguments.get("spId");
        }

        public boolean getUseLabel() {
            // False (the graph's default) if setUseLabel was never called. equals, hashCode and
            // toString call this method too.
            return Boolean.TRUE.equals(this.arguments.get("use-label"));
        }

        public String getServiceIcon() {
            return (String) this.arguments.get("serviceIcon");
        }

        /**
         * Checks presence and then value for each of the ten arguments in declaration order, and
         * finally the action id. So an action with useLabel set to false and one where it was
         * never set are unequal.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPakServicesFragmentToIRechargeNumberFragment that = (ActionPakServicesFragmentToIRechargeNumberFragment) object;
            if (this.arguments.containsKey("service-id-of-group") != that.arguments.containsKey("service-id-of-group")) {
                return false;
            }
            if (getServiceIdOfGroup() != null ? !getServiceIdOfGroup().equals(that.getServiceIdOfGroup()) : that.getServiceIdOfGroup() != null) {
                return false;
            }
            if (this.arguments.containsKey("group-id") != that.arguments.containsKey("group-id")) {
                return false;
            }
            if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                return false;
            }
            if (this.arguments.containsKey("country-code") != that.arguments.containsKey("country-code")) {
                return false;
            }
            if (getCountryCode() != null ? !getCountryCode().equals(that.getCountryCode()) : that.getCountryCode() != null) {
                return false;
            }
            if (this.arguments.containsKey("currency") != that.arguments.containsKey("currency")) {
                return false;
            }
            if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) {
                return false;
            }
            if (this.arguments.containsKey("short-name") != that.arguments.containsKey("short-name")) {
                return false;
            }
            if (getShortName() != null ? !getShortName().equals(that.getShortName()) : that.getShortName() != null) {
                return false;
            }
            if (this.arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
                return false;
            }
            if (this.arguments.containsKey("service-provider-id") != that.arguments.containsKey("service-provider-id")) {
                return false;
            }
            if (getServiceProviderId() != null ? !getServiceProviderId().equals(that.getServiceProviderId()) : that.getServiceProviderId() != null) {
                return false;
            }
            if (this.arguments.containsKey("spId") != that.arguments.containsKey("spId")) {
                return false;
            }
            if (getSpId() != null ? !getSpId().equals(that.getSpId()) : that.getSpId() != null) {
                return false;
            }
            if (this.arguments.containsKey("use-label") != that.arguments.containsKey("use-label")) {
                return false;
            }
            if (getUseLabel() != that.getUseLabel()) {
                return false;
            }
            if (this.arguments.containsKey("serviceIcon") != that.arguments.containsKey("serviceIcon")) {
                return false;
            }
            if (getServiceIcon() != null ? !getServiceIcon().equals(that.getServiceIcon()) : that.getServiceIcon() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Same fold as the Args class hash, with serviceProviderId added after serviceId and the
         * action id as an eleventh term. useLabel is multiplied by 31 twice after it is added, so
         * true instead of false raises the hash by 961. Key presence is not hashed.
         */
        public int hashCode() {
            return (((((((((((((((((((((getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0) + 31) * 31) + (getGroupId() != null ? getGroupId().hashCode() : 0)) * 31) + (getCountryCode() != null ? getCountryCode().hashCode() : 0)) * 31) + (getCurrency() != null ? getCurrency().hashCode() : 0)) * 31) + (getShortName() != null ? getShortName().hashCode() : 0)) * 31) + (getServiceId() != null ? getServiceId().hashCode() : 0)) * 31) + (getServiceProviderId() != null ? getServiceProviderId().hashCode() : 0)) * 31) + (getSpId() != null ? getSpId().hashCode() : 0)) * 31) + (getUseLabel() ? 1 : 0)) * 31) + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0)) * 31) + getActionId();
        }

        /**
         * Prints the action id first, then each argument, with null for any unset String.
         */
        public String toString() {
            return "ActionPakServicesFragmentToIRechargeNumberFragment(actionId=" + getActionId() + "){serviceIdOfGroup=" + getServiceIdOfGroup() + ", groupId=" + getGroupId() + ", countryCode=" + getCountryCode() + ", currency=" + getCurrency() + ", shortName=" + getShortName() + ", serviceId=" + getServiceId() + ", serviceProviderId=" + getServiceProviderId() + ", spId=" + getSpId() + ", useLabel=" + getUseLabel() + ", serviceIcon=" + getServiceIcon() + "}";
        }

        /**
         * A constant resource id, so every instance reports the same action whatever arguments it
         * holds.
         */
        public int getActionId() {
            return R.id.action_pakServicesFragment_to_iRechargeNumberFragment;
        }
    }
}
