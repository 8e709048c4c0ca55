/*
 * Carries the string and boolean arguments for the payment-number screen between a Bundle and
 * typed getters, keyed by navigation argument name. fromBundle copies each known key that is
 * present into a private map and rejects null strings. toBundle writes back only the keys the map
 * holds, so a round trip keeps absent keys absent. The Builder fills its own map through
 * null-checking setters, and build copies that map into a new instance. equals compares both key
 * presence and values, while hashCode and toString read only through the getters.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IRechargePaymentNumberFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to a String, or to a Boolean for "use-label"; every getter,
     * toBundle, equals and hashCode read this one map. A key is missing when the bundle or builder
     * never supplied it, and no default is stored in its place.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle, which starts from an empty map and adds keys one at a time.
     */
    private IRechargePaymentNumberFragmentArgs() {
    }

    /**
     * Used only by Builder.build; putAll copies the entries, so later setter calls on the builder
     * do not reach an instance already built.
     */
    @SuppressWarnings("unchecked")
    private IRechargePaymentNumberFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads the ten known keys in a fixed order and stores only those present in the bundle, so a
     * missing key stays missing rather than taking a default. A present string key whose value is
     * null throws IllegalArgumentException and no instance is returned. Any other keys in the
     * bundle are ignored.
     */
    @SuppressWarnings("unchecked")
    public static IRechargePaymentNumberFragmentArgs fromBundle(Bundle bundle) {
        IRechargePaymentNumberFragmentArgs __result = new IRechargePaymentNumberFragmentArgs();
        // Set before the first read so that unparceling the bundle's contents uses this class's
        // loader.
        bundle.setClassLoader(IRechargePaymentNumberFragmentArgs.class.getClassLoader());
        // Checking containsKey first separates "not passed" from "passed as null": only the second
        // case reaches the throw below.
        if (bundle.containsKey("service-id-of-group")) {
            String serviceIdOfGroup;
            serviceIdOfGroup = bundle.getString("service-id-of-group");
            // Bundle.getString also returns null when the key holds a value that is not a String,
            // so a wrongly typed value fails here as well.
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
        // No null check is needed for the boolean: getBoolean returns a primitive, and it gives
        // false when the key holds a non-boolean value.
        if (bundle.containsKey("use-label")) {
            boolean useLabel;
            // Autoboxed to Boolean when stored, which is the type getUseLabel compares against and
            // toBundle unboxes.
            useLabel = bundle.getBoolean("use-label");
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
        // An empty bundle gives an instance with an empty map, on which every string getter
        // returns null and getUseLabel returns false.
        return __result;
    }

    /**
     * Returns null when "service-id-of-group" was never supplied, despite the annotation; the
     * other string getters below behave the same way for their own keys.
     */
    @SuppressWarnings("unchecked")
    public @NonNull
    String getServiceIdOfGroup() {
        return (String) arguments.get("service-id-of-group");
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getGroupId() {
        return (String) arguments.get("group-id");
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getCountryCode() {
        return (String) arguments.get("country-code");
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getCurrency() {
        return (String) arguments.get("currency");
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getShortName() {
        return (String) arguments.get("short-name");
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getServiceId() {
        return (String) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getServiceProviderId() {
        return (String) arguments.get("service-provider-id");
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getSpId() {
        return (String) arguments.get("spId");
    }

    @SuppressWarnings("unchecked")
    public boolean getUseLabel() {
        // False (the graph's default) when "use-label" is absent.
        return Boolean.TRUE.equals(arguments.get("use-label"));
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getServiceIcon() {
        return (String) arguments.get("serviceIcon");
    }

    /**
     * Builds a new Bundle from the map and writes only keys that are present. For example, an
     * instance from fromBundle holding just "currency" gives back a bundle with that single key.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Each containsKey guard keeps absent arguments out of the bundle, so a later fromBundle
        // call on the result still treats them as not passed.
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
        // Only the boolean branch unboxes its value. This is sound because both fromBundle and
        // setUseLabel store a Boolean under "use-label".
        if (arguments.containsKey("use-label")) {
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
     * Two instances are equal only when, for each key, both hold it or both lack it, and the
     * values match.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        IRechargePaymentNumberFragmentArgs that = (IRechargePaymentNumberFragmentArgs) object;
        // Presence is tested before the value because the getter returns null for an absent key,
        // and comparing null values alone could not separate "absent" from any stored value.
        if (arguments.containsKey("service-id-of-group") != that.arguments.containsKey("service-id-of-group")) {
            return false;
        }
        // The null check on the left guards the equals call when this side lacks the key; after
        // the presence check above, both sides are then absent together.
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
        // For the boolean this check does real work. Say one instance stores "use-label" as false
        // and the other lacks it: getUseLabel gives false for both, but this line makes them
        // unequal.
        if (arguments.containsKey("use-label") != that.arguments.containsKey("use-label")) {
            return false;
        }
        // Reached only when both sides hold "use-label" or both lack it; in the second case both
        // getters give false.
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
     * Uses the usual 31-multiplier chain over the getters in the same order as equals. Instances
     * that equals treats as different only by the presence of "use-label" set to false share a
     * hash, which is permitted.
     */
    @Override
    public int hashCode() {
        // With every string absent, each step adds 0. For example, the first step gives 31 * 1 + 0
        // = 31, and the int is allowed to overflow as later steps multiply.
        int result = 1;
        result = 31 * result + (getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0);
        result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
        result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
        result = 31 * result + (getShortName() != null ? getShortName().hashCode() : 0);
        result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        result = 31 * result + (getServiceProviderId() != null ? getServiceProviderId().hashCode() : 0);
        result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
        // The boolean adds 1 or 0 and goes through getUseLabel, so an absent "use-label" adds 0.
        result = 31 * result + (getUseLabel() ? 1 : 0);
        // The last argument goes in last. Reordering any of these steps changes the hash values,
        // though it would not break agreement with equals.
        result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
        return result;
    }

    /**
     * Output order follows the getter order used in equals and hashCode.
     */
    @Override
    public String toString() {
        // Absent string arguments print as "null", an absent "use-label" as false.
        return "IRechargePaymentNumberFragmentArgs{" +
                "serviceIdOfGroup=" + getServiceIdOfGroup() +
                ", groupId=" + getGroupId() +
                ", countryCode=" + getCountryCode() +
                ", currency=" + getCurrency() +
                ", shortName=" + getShortName() +
                ", serviceId=" + getServiceId() +
                ", serviceProviderId=" + getServiceProviderId() +
                ", spId=" + getSpId() +
                ", useLabel=" + getUseLabel() +
                ", serviceIcon=" + getServiceIcon() +
                "}";
    }

    /**
     * Accumulates arguments for a new instance. It starts either empty or from a copy of an
     * existing instance's map, and build hands that map to the private copying constructor.
     */
    public static class Builder {
        /**
         * Separate from the built instance's map. Setters change only this one until build copies
         * it.
         */
        private final HashMap arguments = new HashMap();

        /**
         * putAll copies the entries, so setters called on this builder leave the original instance
         * unchanged. The values are immutable Strings and Booleans, so neither side can change the
         * other's values.
         */
        public Builder(IRechargePaymentNumberFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        /**
         * Each call gives an independent instance. Two builds with no setter calls in between
         * produce equal instances, and calling a setter afterwards affects only later builds.
         */
        public IRechargePaymentNumberFragmentArgs build() {
            IRechargePaymentNumberFragmentArgs result = new IRechargePaymentNumberFragmentArgs(arguments);
            return result;
        }

        /**
         * Putting a key that is already present replaces its value. The null check below keeps the
         * map free of null strings, matching what fromBundle enforces, even though the parameter
         * is annotated non-null.
         */
        public @NonNull
        Builder setServiceIdOfGroup(@NonNull String serviceIdOfGroup) {
            // The annotation alone does not stop a null at runtime, so this explicit throw keeps
            // the map's no-null-strings rule.
            if (serviceIdOfGroup == null) {
                throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-id-of-group", serviceIdOfGroup);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setGroupId(@NonNull String groupId) {
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("group-id", groupId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setCountryCode(@NonNull String countryCode) {
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("country-code", countryCode);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setCurrency(@NonNull String currency) {
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("currency", currency);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setShortName(@NonNull String shortName) {
            if (shortName == null) {
                throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("short-name", shortName);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setServiceId(@NonNull String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setServiceProviderId(@NonNull String serviceProviderId) {
            if (serviceProviderId == null) {
                throw new IllegalArgumentException("Argument \"service-provider-id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("service-provider-id", serviceProviderId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setSpId(@NonNull String spId) {
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("spId", spId);
            return this;
        }

        /**
         * There is no null check because the parameter is a primitive. Calling this with false
         * still adds the key, which makes the result unequal to one built without calling it.
         */
        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setUseLabel(boolean useLabel) {
            this.arguments.put("use-label", useLabel);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        Builder setServiceIcon(@NonNull String serviceIcon) {
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceIcon", serviceIcon);
            return this;
        }

        /**
         * The builder getters read the builder's own map before build. They return null for string
         * keys that no setter or source instance supplied.
         */
        @SuppressWarnings("unchecked")
        public @NonNull
        String getServiceIdOfGroup() {
            return (String) arguments.get("service-id-of-group");
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getGroupId() {
            return (String) arguments.get("group-id");
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getCountryCode() {
            return (String) arguments.get("country-code");
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getCurrency() {
            return (String) arguments.get("currency");
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getShortName() {
            return (String) arguments.get("short-name");
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getServiceId() {
            return (String) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getServiceProviderId() {
            return (String) arguments.get("service-provider-id");
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getSpId() {
            return (String) arguments.get("spId");
        }

        @SuppressWarnings("unchecked")
        public boolean getUseLabel() {
            // False (the graph's default) when "use-label" was never set on this builder.
            return Boolean.TRUE.equals(arguments.get("use-label"));
        }

        @SuppressWarnings("unchecked")
        public @NonNull
        String getServiceIcon() {
            return (String) arguments.get("serviceIcon");
        }
    }
}
