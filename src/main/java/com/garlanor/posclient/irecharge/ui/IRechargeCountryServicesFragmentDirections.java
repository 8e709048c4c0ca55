/*
 * Builds the two NavDirections actions that can be taken from this screen, one toward the number
 * fragment and one toward the Pak services fragment. A caller gets a fresh action from a static
 * factory, chains setters that store values in that action's own HashMap, and passes the action to
 * navigation. Navigation reads getActionId to choose the destination and getArguments for a Bundle
 * that holds only the keys that were set. The two action classes share no state. They store the
 * same arguments, except that the number action also carries service-provider-id.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

import java.util.HashMap;

/**
 * Holds only static factories and the two nested action types. The private constructor below means
 * nothing outside this class creates an instance of it.
 */
public class IRechargeCountryServicesFragmentDirections {
    /**
     * Kept private and empty so callers use the static factory methods rather than instantiating
     * this holder.
     */
    private IRechargeCountryServicesFragmentDirections() {
    }

    /**
     * Each call returns a new action with an empty argument map, so arguments set on one returned
     * action never leak into another.
     */
    @NonNull
    public static ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment actionIRechargeCountryServiceFragmentToIRechargeNumberFragment() {
        return new ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment();
    }

    /**
     * Like the other factory, this returns a new, empty action each time, here for the Pak
     * services destination.
     */
    @NonNull
    public static ActionIRechargeCountryServiceFragmentToPakServicesFragment actionIRechargeCountryServiceFragmentToPakServicesFragment() {
        return new ActionIRechargeCountryServiceFragmentToPakServicesFragment();
    }

    /**
     * Collects arguments for one navigation step through chained setters. Equality and hashing
     * depend on both the values and which keys were set at all. The constructor is private, so the
     * outer factory method is the only way to obtain one.
     */
    public static class ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment implements NavDirections {
        /**
         * Holds only the keys whose setters have been called. Every value is a String except
         * use-label, which is a boxed Boolean. The raw type is why the getters cast and carry
         * unchecked suppressions.
         */
        private final HashMap arguments = new HashMap();

        private ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment() {
        }

        /**
         * Like every String setter here, this rejects null at runtime, because the annotation
         * alone does not stop a null argument. A second call overwrites the first value. Returning
         * this allows chained calls.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setServiceIdOfGroup(
                @NonNull String serviceIdOfGroup) {
            // Throwing here keeps null values out of the map, so later a null from a getter can
            // only mean the key was never set.
            if (serviceIdOfGroup == null) {
                throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
            }
            // The key literal must match the one used in getArguments, the getter and equals.
            // Changing only one of them would silently drop the argument.
            this.arguments.put("service-id-of-group", serviceIdOfGroup);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setGroupId(@NonNull String groupId) {
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("group-id", groupId);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setCountryCode(
                @NonNull String countryCode) {
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("country-code", countryCode);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setCurrency(
                @NonNull String currency) {
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("currency", currency);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setShortName(
                @NonNull String shortName) {
            if (shortName == null) {
                throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("short-name", shortName);
            return this;
        }

        /**
         * Stores under the camelCase key serviceId, unlike the hyphenated keys above. getArguments
         * and getServiceId use the same literal, so a rename must change all three.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setServiceId(
                @NonNull String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        /**
         * Only this action has this setter. The Pak services action has no service-provider-id key
         * at all.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setServiceProviderId(
                @NonNull String serviceProviderId) {
            if (serviceProviderId == null) {
                throw new IllegalArgumentException("Argument \"service-provider-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-provider-id", serviceProviderId);
            return this;
        }

        /**
         * The key spId is separate from service-provider-id. Both can be set on this action, and
         * each goes into its own Bundle entry.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setSpId(
                @NonNull String spId) {
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("spId", spId);
            return this;
        }

        /**
         * Takes a primitive, so there is nothing to null-check. The value is autoboxed to Boolean
         * before it goes into the map.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setUseLabel(
                boolean useLabel) {
            this.arguments.put("use-label", useLabel);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment setServiceIcon(
                @NonNull String serviceIcon) {
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceIcon", serviceIcon);
            return this;
        }

        /**
         * Builds the Bundle that navigation delivers to the destination. Each argument is copied
         * under the same key it has in the map.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is made on every call, so setters called afterwards do not change a
            // Bundle that was already returned.
            Bundle __result = new Bundle();
            // Each guard leaves unset arguments out of the Bundle entirely rather than writing
            // null, so the reading side finds no entry for them.
            if (this.arguments.containsKey("service-id-of-group")) {
                __result.putString("service-id-of-group", (String) this.arguments.get(
                        "service-id-of-group"));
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
                __result.putString("service-provider-id", (String) this.arguments.get(
                        "service-provider-id"));
            }
            if (this.arguments.containsKey("spId")) {
                __result.putString("spId", (String) this.arguments.get("spId"));
            }
            if (this.arguments.containsKey("use-label")) {
                // The unboxing cast succeeds because only setUseLabel writes this key, and it
                // always stores a boxed boolean.
                __result.putBoolean("use-label", (Boolean) this.arguments.get("use-label"));
            }
            if (this.arguments.containsKey("serviceIcon")) {
                __result.putString("serviceIcon", (String) this.arguments.get("serviceIcon"));
            }
            // If no setter was called, this is an empty Bundle.
            return __result;
        }

        /**
         * Returns null when setServiceIdOfGroup was never called, because HashMap.get gives null
         * for an absent key. The same holds for every String getter below.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceIdOfGroup() {
            return (String) arguments.get("service-id-of-group");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getGroupId() {
            return (String) arguments.get("group-id");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCountryCode() {
            return (String) arguments.get("country-code");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCurrency() {
            return (String) arguments.get("currency");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getShortName() {
            return (String) arguments.get("short-name");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceId() {
            return (String) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceProviderId() {
            return (String) arguments.get("service-provider-id");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSpId() {
            return (String) arguments.get("spId");
        }

        /**
         * False (the graph's default) if setUseLabel was never called.
         */
        @SuppressWarnings("unchecked")
        public boolean getUseLabel() {
            // equals, hashCode and toString all call this.
            return Boolean.TRUE.equals(arguments.get("use-label"));
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceIcon() {
            return (String) arguments.get("serviceIcon");
        }

        /**
         * Two actions are equal only if they are the same class, agree on which keys were set,
         * hold equal values for those keys, and have the same action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Comparing runtime classes means a Pak services action never equals a number action,
            // even when all their shared arguments match.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment that = (ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment) object;
            // Checks presence before value. Because the setters reject null, a String value is
            // null exactly when its key is absent, so for Strings the two checks agree.
            if (arguments.containsKey("service-id-of-group") != that.arguments.containsKey(
                    "service-id-of-group")) {
                return false;
            }
            // This null-aware comparison keeps equals from throwing when the key is unset on this
            // action, since the getter then returns null.
            if (getServiceIdOfGroup() != null ? !getServiceIdOfGroup().equals(
                    that.getServiceIdOfGroup()) : that.getServiceIdOfGroup() != null) {
                return false;
            }
            if (arguments.containsKey("group-id") != that.arguments.containsKey("group-id")) {
                return false;
            }
            if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                return false;
            }
            if (arguments.containsKey("country-code") != that.arguments.containsKey("country-code")) {
                return false;
            }
            if (getCountryCode() != null ? !getCountryCode().equals(
                    that.getCountryCode()) : that.getCountryCode() != null) {
                return false;
            }
            if (arguments.containsKey("currency") != that.arguments.containsKey("currency")) {
                return false;
            }
            if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) {
                return false;
            }
            if (arguments.containsKey("short-name") != that.arguments.containsKey("short-name")) {
                return false;
            }
            if (getShortName() != null ? !getShortName().equals(
                    that.getShortName()) : that.getShortName() != null) {
                return false;
            }
            if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != null ? !getServiceId().equals(
                    that.getServiceId()) : that.getServiceId() != null) {
                return false;
            }
            if (arguments.containsKey("service-provider-id") != that.arguments.containsKey(
                    "service-provider-id")) {
                return false;
            }
            if (getServiceProviderId() != null ? !getServiceProviderId().equals(
                    that.getServiceProviderId()) : that.getServiceProviderId() != null) {
                return false;
            }
            if (arguments.containsKey("spId") != that.arguments.containsKey("spId")) {
                return false;
            }
            if (getSpId() != null ? !getSpId().equals(that.getSpId()) : that.getSpId() != null) {
                return false;
            }
            // This presence check is the only place where an explicit false differs from an unset
            // use-label. Example: setUseLabel(false) on one action and no call on the other gives
            // false from both getUseLabel calls, but the containsKey results differ, so equals
            // returns false.
            if (arguments.containsKey("use-label") != that.arguments.containsKey("use-label")) {
                return false;
            }
            // Compares primitives; a use-label never set counts as false.
            if (getUseLabel() != that.getUseLabel()) {
                return false;
            }
            if (arguments.containsKey("serviceIcon") != that.arguments.containsKey("serviceIcon")) {
                return false;
            }
            if (getServiceIcon() != null ? !getServiceIcon().equals(
                    that.getServiceIcon()) : that.getServiceIcon() != null) {
                return false;
            }
            //noinspection SimplifiableIfStatement
            if (getActionId() != that.getActionId()) {
                return false;
            }

            // Reached only after every argument pair and the action id have matched.
            return true;
        }

        /**
         * Folds each argument into a running value with multiplier 31, in a fixed order. Unset
         * Strings add 0. Presence is not hashed, so the explicit-false and unset use-label cases
         * above share a hash, which equals still allows.
         */
        @Override
        public int hashCode() {
            // Worked example: starting from 1, an unset serviceIdOfGroup gives 31*1+0 = 31, and an
            // unset groupId then gives 31*31+0 = 961.
            int result = 1;
            result = 31 * result + (getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0);
            result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
            result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
            result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
            result = 31 * result + (getShortName() != null ? getShortName().hashCode() : 0);
            result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
            result = 31 * result + (getServiceProviderId() != null ? getServiceProviderId().hashCode() : 0);
            result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
            // Maps true to 1 and false to 0, in place of Boolean.hashCode.
            result = 31 * result + (getUseLabel() ? 1 : 0);
            result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
            // Mixing in the action id separates actions whose arguments match but whose
            // destinations differ. int overflow simply wraps here.
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Lists every argument, printing unset Strings as "null" and an unset use-label as false.
         */
        @Override
        public String toString() {
            // Prints actionId as the raw integer resource id, not as a name.
            return "ActionIRechargeCountryServiceFragmentToIRechargeNumberFragment(actionId=" + getActionId() + "){"
                    + "serviceIdOfGroup=" + getServiceIdOfGroup()
                    + ", groupId=" + getGroupId()
                    + ", countryCode=" + getCountryCode()
                    + ", currency=" + getCurrency()
                    + ", shortName=" + getShortName()
                    + ", serviceId=" + getServiceId()
                    + ", serviceProviderId=" + getServiceProviderId()
                    + ", spId=" + getSpId()
                    + ", useLabel=" + getUseLabel()
                    + ", serviceIcon=" + getServiceIcon()
                    + "}";
        }

        /**
         * Navigation looks this id up among the actions of the current destination. Returning a
         * constant makes every instance of this class lead to the same target.
         */
        @Override
        public int getActionId() {
            return R.id.action_iRechargeCountryServiceFragment_to_iRechargeNumberFragment;
        }
    }

    /**
     * Mirrors the number action with the same keys, except service-provider-id, and has its own
     * action id. No state is shared with the other class.
     */
    public static class ActionIRechargeCountryServiceFragmentToPakServicesFragment implements NavDirections {
        /**
         * Holds the same kinds of values as the number action's map: Strings for every key except
         * a boxed Boolean under use-label.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so only the outer factory method creates instances, each with an empty map.
         */
        private ActionIRechargeCountryServiceFragmentToPakServicesFragment() {
        }

        /**
         * Rejects null and overwrites any earlier value, like the number action's setter. It
         * returns this so calls can be chained.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setServiceIdOfGroup(
                @NonNull String serviceIdOfGroup) {
            if (serviceIdOfGroup == null) {
                throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-id-of-group", serviceIdOfGroup);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setGroupId(@NonNull String groupId) {
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("group-id", groupId);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setCountryCode(
                @NonNull String countryCode) {
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("country-code", countryCode);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setCurrency(
                @NonNull String currency) {
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("currency", currency);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setShortName(
                @NonNull String shortName) {
            if (shortName == null) {
                throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("short-name", shortName);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setServiceId(
                @NonNull String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        /**
         * setSpId is here, but there is no service-provider-id setter, so that key never appears
         * in this action's Bundle.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setSpId(
                @NonNull String spId) {
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("spId", spId);
            return this;
        }

        /**
         * The boxed boolean stored here is what the Boolean cast in getArguments relies on.
         */
        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setUseLabel(
                boolean useLabel) {
            this.arguments.put("use-label", useLabel);
            return this;
        }

        @NonNull
        public ActionIRechargeCountryServiceFragmentToPakServicesFragment setServiceIcon(
                @NonNull String serviceIcon) {
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceIcon", serviceIcon);
            return this;
        }

        /**
         * Copies only the set keys into a new Bundle on each call, in the same order as the number
         * action minus service-provider-id.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Returned fresh, so later setter calls do not reach Bundles handed out earlier.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("service-id-of-group")) {
                __result.putString("service-id-of-group", (String) this.arguments.get(
                        "service-id-of-group"));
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
            if (this.arguments.containsKey("spId")) {
                __result.putString("spId", (String) this.arguments.get("spId"));
            }
            if (this.arguments.containsKey("use-label")) {
                // The cast to Boolean matches what setUseLabel stores under this key.
                __result.putBoolean("use-label", (Boolean) this.arguments.get("use-label"));
            }
            if (this.arguments.containsKey("serviceIcon")) {
                __result.putString("serviceIcon", (String) this.arguments.get("serviceIcon"));
            }
            return __result;
        }

        /**
         * Gives null for a key never set, because HashMap.get returns null for absent keys.
         * equals, hashCode and toString allow for that.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceIdOfGroup() {
            return (String) arguments.get("service-id-of-group");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getGroupId() {
            return (String) arguments.get("group-id");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCountryCode() {
            return (String) arguments.get("country-code");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCurrency() {
            return (String) arguments.get("currency");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getShortName() {
            return (String) arguments.get("short-name");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceId() {
            return (String) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSpId() {
            return (String) arguments.get("spId");
        }

        /**
         * False (the graph's default) when setUseLabel was never called. equals, hashCode and
         * toString call it too.
         */
        @SuppressWarnings("unchecked")
        public boolean getUseLabel() {
            return Boolean.TRUE.equals(arguments.get("use-label"));
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceIcon() {
            return (String) arguments.get("serviceIcon");
        }

        /**
         * Uses the same presence-then-value checks as the number action, over this class's nine
         * arguments plus the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // An exact class match is required, so an instance of the other action class never
            // compares equal here.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionIRechargeCountryServiceFragmentToPakServicesFragment that = (ActionIRechargeCountryServiceFragmentToPakServicesFragment) object;
            if (arguments.containsKey("service-id-of-group") != that.arguments.containsKey(
                    "service-id-of-group")) {
                return false;
            }
            if (getServiceIdOfGroup() != null ? !getServiceIdOfGroup().equals(
                    that.getServiceIdOfGroup()) : that.getServiceIdOfGroup() != null) {
                return false;
            }
            if (arguments.containsKey("group-id") != that.arguments.containsKey("group-id")) {
                return false;
            }
            if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                return false;
            }
            if (arguments.containsKey("country-code") != that.arguments.containsKey("country-code")) {
                return false;
            }
            if (getCountryCode() != null ? !getCountryCode().equals(
                    that.getCountryCode()) : that.getCountryCode() != null) {
                return false;
            }
            if (arguments.containsKey("currency") != that.arguments.containsKey("currency")) {
                return false;
            }
            if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) {
                return false;
            }
            if (arguments.containsKey("short-name") != that.arguments.containsKey("short-name")) {
                return false;
            }
            if (getShortName() != null ? !getShortName().equals(
                    that.getShortName()) : that.getShortName() != null) {
                return false;
            }
            if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != null ? !getServiceId().equals(
                    that.getServiceId()) : that.getServiceId() != null) {
                return false;
            }
            if (arguments.containsKey("spId") != that.arguments.containsKey("spId")) {
                return false;
            }
            if (getSpId() != null ? !getSpId().equals(that.getSpId()) : that.getSpId() != null) {
                return false;
            }
            // Distinguishes an explicit setUseLabel(false) from no call at all. getUseLabel
            // returns false in both cases, so without this check the two would compare equal.
            if (arguments.containsKey("use-label") != that.arguments.containsKey("use-label")) {
                return false;
            }
            if (getUseLabel() != that.getUseLabel()) {
                return false;
            }
            if (arguments.containsKey("serviceIcon") != that.arguments.containsKey("serviceIcon")) {
                return false;
            }
            if (getServiceIcon() != null ? !getServiceIcon().equals(
                    that.getServiceIcon()) : that.getServiceIcon() != null) {
                return false;
            }
            //noinspection SimplifiableIfStatement
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        /**
         * Uses the same 31-multiplier scheme as the number-screen action, over one fewer field.
         * Unset Strings add 0, and an unset use-label counts as false.
         */
        @Override
        public int hashCode() {
            // Worked example: with groupId set to "a", whose String hashCode is 97, and
            // serviceIdOfGroup unset, the first two steps give 31 and then 31*31+97 = 1058.
            int result = 1;
            result = 31 * result + (getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0);
            result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
            result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
            result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
            result = 31 * result + (getShortName() != null ? getShortName().hashCode() : 0);
            result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
            result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
            result = 31 * result + (getUseLabel() ? 1 : 0);
            result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Lists the same fields as the number action's string except serviceProviderId. An unset
         * String prints as null and an unset use-label prints as false.
         */
        @Override
        public String toString() {
            return "ActionIRechargeCountryServiceFragmentToPakServicesFragment(actionId=" + getActionId() + "){"
                    + "serviceIdOfGroup=" + getServiceIdOfGroup()
                    + ", groupId=" + getGroupId()
                    + ", countryCode=" + getCountryCode()
                    + ", currency=" + getCurrency()
                    + ", shortName=" + getShortName()
                    + ", serviceId=" + getServiceId()
                    + ", spId=" + getSpId()
                    + ", useLabel=" + getUseLabel()
                    + ", serviceIcon=" + getServiceIcon()
                    + "}";
        }

        /**
         * Returns a different resource id from the number action, which is what sends navigation
         * to the Pak services destination.
         */
        @Override
        public int getActionId() {
            return R.id.action_iRechargeCountryServiceFragment_to_pakServicesFragment;
        }
    }
}
