/*
 * Carries a set of optional navigation arguments, ten strings and one boolean, between an Android
 * Bundle and typed getters. The values live in a private HashMap keyed by the Bundle keys.
 * fromBundle fills that map from a Bundle, and toBundle writes it back out. The nested Builder
 * keeps its own map, and build copies that map into a new instance. equals, hashCode and toString
 * all read the map through the getters, so every one of them sees the same presence rules.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Instances are made only by fromBundle or Builder.build, because both constructors are private,
 * and no method changes the map after construction.
 */
public class IRechargeDenominationFragmentArgs implements NavArgs {
    /**
     * Keys are the Bundle keys exactly as written, some hyphenated and some camelCase, and values
     * are Strings plus one Boolean. A missing key means the argument was never supplied, which
     * equals and toBundle treat differently from any stored value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map that fromBundle then fills entry by entry.
     */
    private IRechargeDenominationFragmentArgs() {
    }

    /**
     * Copies the entries into this instance's own map, so later setter calls on the Builder that
     * passed the map do not reach the built instance.
     */
    private IRechargeDenominationFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static IRechargeDenominationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        IRechargeDenominationFragmentArgs __result = new IRechargeDenominationFragmentArgs();
        // Sets the loader before any read, as Bundle uses it when unparcelling stored values.
        bundle.setClassLoader(IRechargeDenominationFragmentArgs.class.getClassLoader());
        // Every argument is optional: a missing key is simply left out of the map, but a key that
        // is present with a null string throws IllegalArgumentException and aborts the whole
        // parse. For example, a Bundle holding only "currency" set to "USD" gives a one-entry map,
        // so getCurrency returns "USD" while getMobileNumber returns null.
        if (bundle.containsKey("mobile-number")) {
            String mobileNumber;
            mobileNumber = bundle.getString("mobile-number");
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobile-number\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mobile-number", mobileNumber);
        }
        if (bundle.containsKey("service-id-of-group")) {
            String serviceIdOfGroup;
            serviceIdOfGroup = bundle.getString("service-id-of-group");
            if (serviceIdOfGroup == null) {
                throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("service-id-of-group", serviceIdOfGroup);
        }
        if (bundle.containsKey("group-id")) {
            String groupId;
            groupId = bundle.getString("group-id");
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("group-id", groupId);
        }
        if (bundle.containsKey("country-code")) {
            String countryCode;
            countryCode = bundle.getString("country-code");
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("country-code", countryCode);
        }
        if (bundle.containsKey("currency")) {
            String currency;
            currency = bundle.getString("currency");
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("currency", currency);
        }
        if (bundle.containsKey("short-name")) {
            String shortName;
            shortName = bundle.getString("short-name");
            if (shortName == null) {
                throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("short-name", shortName);
        }
        if (bundle.containsKey("serviceId")) {
            String serviceId;
            serviceId = bundle.getString("serviceId");
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("serviceId", serviceId);
        }
        if (bundle.containsKey("service-provider-id")) {
            String serviceProviderId;
            serviceProviderId = bundle.getString("service-provider-id");
            if (serviceProviderId == null) {
                throw new IllegalArgumentException("Argument \"service-provider-id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("service-provider-id", serviceProviderId);
        }
        if (bundle.containsKey("spId")) {
            String spId;
            spId = bundle.getString("spId");
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("spId", spId);
        }
        // No null check here, because getBoolean returns a primitive and falls back to false if
        // the stored value is not a boolean.
        if (bundle.containsKey("use-label")) {
            boolean useLabel;
            useLabel = bundle.getBoolean("use-label");
            // Autoboxed to a Boolean, which is what getUseLabel compares against Boolean.TRUE.
            __result.arguments.put("use-label", useLabel);
        }
        if (bundle.containsKey("serviceIcon")) {
            String serviceIcon;
            serviceIcon = bundle.getString("serviceIcon");
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("serviceIcon", serviceIcon);
        }
        return __result;
    }

    /**
     * Reads the map directly, so it returns null whenever "mobile-number" was missing from the
     * source Bundle. The other String getters behave the same way for their keys.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getMobileNumber() {
        return (String) arguments.get("mobile-number");
    }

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

    @SuppressWarnings("unchecked")
    public boolean getUseLabel() {
        // False (the graph's default) when "use-label" is absent. equals, hashCode and toString
        // all call this getter.
        return Boolean.TRUE.equals(arguments.get("use-label"));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getServiceIcon() {
        return (String) arguments.get("serviceIcon");
    }

    /**
     * Builds a new Bundle on each call and writes only the keys held in the map, so an absent
     * argument stays absent. Feeding the result back into fromBundle gives an instance equal to
     * this one, since stored strings are never null and the flag is always a Boolean.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("mobile-number")) {
            String mobileNumber = (String) arguments.get("mobile-number");
            __result.putString("mobile-number", mobileNumber);
        }
        if (arguments.containsKey("service-id-of-group")) {
            String serviceIdOfGroup = (String) arguments.get("service-id-of-group");
            __result.putString("service-id-of-group", serviceIdOfGroup);
        }
        if (arguments.containsKey("group-id")) {
            String groupId = (String) arguments.get("group-id");
            __result.putString("group-id", groupId);
        }
        if (arguments.containsKey("country-code")) {
            String countryCode = (String) arguments.get("country-code");
            __result.putString("country-code", countryCode);
        }
        if (arguments.containsKey("currency")) {
            String currency = (String) arguments.get("currency");
            __result.putString("currency", currency);
        }
        if (arguments.containsKey("short-name")) {
            String shortName = (String) arguments.get("short-name");
            __result.putString("short-name", shortName);
        }
        if (arguments.containsKey("serviceId")) {
            String serviceId = (String) arguments.get("serviceId");
            __result.putString("serviceId", serviceId);
        }
        if (arguments.containsKey("service-provider-id")) {
            String serviceProviderId = (String) arguments.get("service-provider-id");
            __result.putString("service-provider-id", serviceProviderId);
        }
        if (arguments.containsKey("spId")) {
            String spId = (String) arguments.get("spId");
            __result.putString("spId", spId);
        }
        if (arguments.containsKey("use-label")) {
            // The unboxing cast holds because fromBundle and setUseLabel are the only writers of
            // this key, and both store a Boolean.
            boolean useLabel = (boolean) arguments.get("use-label");
            __result.putBoolean("use-label", useLabel);
        }
        if (arguments.containsKey("serviceIcon")) {
            String serviceIcon = (String) arguments.get("serviceIcon");
            __result.putString("serviceIcon", serviceIcon);
        }
        return __result;
    }

    /**
     * For each argument in a fixed order, this compares first whether the key is present and then
     * the value, returning false at the first mismatch. Because presence is checked first, an
     * argument that was never set is not equal to one that was set, even when the getters would
     * report the same thing.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact same runtime class, not just an instanceof match.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        IRechargeDenominationFragmentArgs that = (IRechargeDenominationFragmentArgs) object;
        if (arguments.containsKey("mobile-number") != that.arguments.containsKey("mobile-number")) {
            return false;
        }
        // Presence already matched and stored strings are never null, so a null here means the key
        // is missing on both sides, and that counts as equal.
        if (getMobileNumber() != null ? !getMobileNumber().equals(that.getMobileNumber()) : that.getMobileNumber() != null) {
            return false;
        }
        if (arguments.containsKey("service-id-of-group") != that.arguments.containsKey("service-id-of-group")) {
            return false;
        }
        if (getServiceIdOfGroup() != null ? !getServiceIdOfGroup().equals(that.getServiceIdOfGroup()) : that.getServiceIdOfGroup() != null) {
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
        if (getCountryCode() != null ? !getCountryCode().equals(that.getCountryCode()) : that.getCountryCode() != null) {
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
        if (getShortName() != null ? !getShortName().equals(that.getShortName()) : that.getShortName() != null) {
            return false;
        }
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
            return false;
        }
        if (arguments.containsKey("service-provider-id") != that.arguments.containsKey("service-provider-id")) {
            return false;
        }
        if (getServiceProviderId() != null ? !getServiceProviderId().equals(that.getServiceProviderId()) : that.getServiceProviderId() != null) {
            return false;
        }
        if (arguments.containsKey("spId") != that.arguments.containsKey("spId")) {
            return false;
        }
        if (getSpId() != null ? !getSpId().equals(that.getSpId()) : that.getSpId() != null) {
            return false;
        }
        if (arguments.containsKey("use-label") != that.arguments.containsKey("use-label")) {
            return false;
        }
        // This is reached only when both sides agree on whether "use-label" is present.
        if (getUseLabel() != that.getUseLabel()) {
            return false;
        }
        if (arguments.containsKey("serviceIcon") != that.arguments.containsKey("serviceIcon")) {
            return false;
        }
        if (getServiceIcon() != null ? !getServiceIcon().equals(that.getServiceIcon()) : that.getServiceIcon() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the eleven getter values into one int using the usual multiply-by-31 pattern, in the
     * same order that equals checks them. Equal instances always get equal hashes because equals
     * is the stricter test. With nothing set, every step adds 0, so the result is 31 to the
     * eleventh power wrapped to int range.
     */
    @Override
    public int hashCode() {
        int __result = 1;
        __result = 31 * __result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
        __result = 31 * __result + (getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0);
        __result = 31 * __result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        __result = 31 * __result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
        __result = 31 * __result + (getCurrency() != null ? getCurrency().hashCode() : 0);
        __result = 31 * __result + (getShortName() != null ? getShortName().hashCode() : 0);
        __result = 31 * __result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        __result = 31 * __result + (getServiceProviderId() != null ? getServiceProviderId().hashCode() : 0);
        __result = 31 * __result + (getSpId() != null ? getSpId().hashCode() : 0);
        // An absent flag and a false flag both add 0 here, although equals still tells them apart
        // by presence.
        __result = 31 * __result + (getUseLabel() ? 1 : 0);
        __result = 31 * __result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        // Absent String arguments print as "null", an absent "use-label" as false.
        return "IRechargeDenominationFragmentArgs{"
            + "mobileNumber=" + getMobileNumber()
            + ", serviceIdOfGroup=" + getServiceIdOfGroup()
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
     * Collects arguments in its own map before building. Each setter checks for null, overwrites
     * any earlier value for its key and returns this for chaining. build can be called more than
     * once, and each call copies the current map.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries, so editing this Builder never changes the original
         * instance.
         */
        public Builder(@NonNull IRechargeDenominationFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Starts empty, so building straight away gives an instance with no arguments present.
         */
        public Builder() {
        }

        @NonNull
        public IRechargeDenominationFragmentArgs build() {
            IRechargeDenominationFragmentArgs result = new IRechargeDenominationFragmentArgs(arguments);
            return result;
        }

        /**
         * A null value throws before the map is touched, leaving earlier settings in place.
         */
        @NonNull
        public Builder setMobileNumber(@NonNull String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobile-number\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobile-number", mobileNumber);
            return this;
        }

        @NonNull
        public Builder setServiceIdOfGroup(@NonNull String serviceIdOfGroup) {
            if (serviceIdOfGroup == null) {
                throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-id-of-group", serviceIdOfGroup);
            return this;
        }

        @NonNull
        public Builder setGroupId(@NonNull String groupId) {
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("group-id", groupId);
            return this;
        }

        @NonNull
        public Builder setCountryCode(@NonNull String countryCode) {
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("country-code", countryCode);
            return this;
        }

        @NonNull
        public Builder setCurrency(@NonNull String currency) {
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("currency", currency);
            return this;
        }

        @NonNull
        public Builder setShortName(@NonNull String shortName) {
            if (shortName == null) {
                throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("short-name", shortName);
            return this;
        }

        @NonNull
        public Builder setServiceId(@NonNull String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @NonNull
        public Builder setServiceProviderId(@NonNull String serviceProviderId) {
            if (serviceProviderId == null) {
                throw new IllegalArgumentException("Argument \"service-provider-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-provider-id", serviceProviderId);
            return this;
        }

        @NonNull
        public Builder setSpId(@NonNull String spId) {
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("spId", spId);
            return this;
        }

        @NonNull
        public Builder setUseLabel(boolean useLabel) {
            // Stores a Boolean, which getUseLabel then returns.
            this.arguments.put("use-label", useLabel);
            return this;
        }

        @NonNull
        public Builder setServiceIcon(@NonNull String serviceIcon) {
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceIcon", serviceIcon);
            return this;
        }

        /**
         * Reads the Builder's current map, so it returns null until setMobileNumber has been
         * called. The other Builder getters work the same way for their keys.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getMobileNumber() {
            return (String) arguments.get("mobile-number");
        }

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

        @SuppressWarnings("unchecked")
        public boolean getUseLabel() {
            // False (the graph's default) until setUseLabel has been called.
            return Boolean.TRUE.equals(arguments.get("use-label"));
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceIcon() {
            return (String) arguments.get("serviceIcon");
        }
    }
}
