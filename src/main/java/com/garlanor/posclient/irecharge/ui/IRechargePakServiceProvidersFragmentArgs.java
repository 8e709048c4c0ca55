/*
 * Holds the navigation arguments for a service providers screen in a HashMap keyed by argument
 * name, filled either from an incoming Bundle by fromBundle or through the nested Builder.
 * fromBundle, toBundle and equals all work key by key over the same nine keys. A key is either
 * absent or holds a non-null String, or a Boolean for "use-label". Getters return null for an
 * absent String key. Because equals checks containsKey as well as the getter values, whether a key
 * is present matters as much as its value.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IRechargePakServiceProvidersFragmentArgs implements NavArgs {
    /**
     * Raw map from argument key to value: a String for eight keys and a Boolean for "use-label".
     * Only fromBundle and the map constructor fill it, and no method changes it afterwards, so an
     * instance does not change once built.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance, used only by fromBundle, which then fills the map itself.
     */
    private IRechargePakServiceProvidersFragmentArgs() {
    }

    /**
     * Copies the entries into this instance's own map, so later setter calls on the Builder that
     * supplied the map do not change an instance already built.
     */
    private IRechargePakServiceProvidersFragmentArgs(HashMap map) {
        this.arguments.putAll(map);
    }

    @NonNull
    public static IRechargePakServiceProvidersFragmentArgs fromBundle(@NonNull Bundle bundle) {
        IRechargePakServiceProvidersFragmentArgs args = new IRechargePakServiceProvidersFragmentArgs();
        // Set before the first read, so the bundle unparcels its contents with this app's class
        // loader.
        bundle.setClassLoader(IRechargePakServiceProvidersFragmentArgs.class.getClassLoader());
        // A key missing from the bundle is skipped and stays absent from the map, so its getter
        // returns null. A key that is present but holds null throws instead. The same pattern
        // repeats for each String key below.
        if (bundle.containsKey("service-id-of-group")) {
            String serviceIdOfGroup = bundle.getString("service-id-of-group");
            if (serviceIdOfGroup == null) {
                throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("service-id-of-group", serviceIdOfGroup);
        }
        if (bundle.containsKey("group-id")) {
            String groupId = bundle.getString("group-id");
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("group-id", groupId);
        }
        if (bundle.containsKey("country-code")) {
            String countryCode = bundle.getString("country-code");
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("country-code", countryCode);
        }
        if (bundle.containsKey("currency")) {
            String currency = bundle.getString("currency");
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("currency", currency);
        }
        if (bundle.containsKey("short-name")) {
            String shortName = bundle.getString("short-name");
            if (shortName == null) {
                throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("short-name", shortName);
        }
        if (bundle.containsKey("serviceId")) {
            String serviceId = bundle.getString("serviceId");
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("serviceId", serviceId);
        }
        if (bundle.containsKey("spId")) {
            String spId = bundle.getString("spId");
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("spId", spId);
        }

        // No null check is needed here, because the value is a primitive boolean. Storing it
        // autoboxes it to a Boolean, which toBundle later unboxes.
        if (bundle.containsKey("use-label")) {
            boolean useLabel = bundle.getBoolean("use-label");

            args.arguments.put("use-label", useLabel);
        }

        if (bundle.containsKey("serviceIcon")) {
            String serviceIcon = bundle.getString("serviceIcon");
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("serviceIcon", serviceIcon);
        }
        // Any other key in the bundle is ignored. That includes "service-provider-id", which the
        // action in IRechargePakServiceProvidersFragmentDirections also writes.
        return args;
    }

    /**
     * Returns null when the key was absent from the bundle or never set on the Builder. A present
     * value is never null, since every writer rejects null.
     */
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

    public String getSpId() {
        return (String) this.arguments.get("spId");
    }

    public boolean getUseLabel() {
        // False (the graph's default) when "use-label" was never set. equals, hashCode and
        // toString all call this method.
        return Boolean.TRUE.equals(this.arguments.get("use-label"));
    }

    public String getServiceIcon() {
        return (String) this.arguments.get("serviceIcon");
    }



    /**
     * Writes only the keys present in the map, so an absent argument stays absent rather than
     * being written as null. As a result, fromBundle(toBundle()) gives back an equal object, with
     * the same keys present.
     */
    @NonNull
    public Bundle toBundle() {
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
        if (this.arguments.containsKey("spId")) {
            __result.putString("spId", (String) this.arguments.get("spId"));
        }
        if (this.arguments.containsKey("use-label")) {
            // The cast unboxes the stored Boolean. Only setUseLabel and fromBundle store this key,
            // and both store a non-null value.
            __result.putBoolean("use-label", (Boolean) this.arguments.get("use-label"));
        }
        if (this.arguments.containsKey("serviceIcon")) {
            __result.putString("serviceIcon", (String) this.arguments.get("serviceIcon"));
        }
        return __result;
    }

    /**
     * Compares each argument in two steps: first whether both sides hold the key, then its value
     * through the getter. So an instance with "use-label" set to false differs from one where it
     * was never set, even though both report getUseLabel() as false.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        IRechargePakServiceProvidersFragmentArgs that = (IRechargePakServiceProvidersFragmentArgs) object;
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
        return true;
    }

    /**
     * Folds the nine getter results in the same order as equals. It starts by adding 31 to the
     * first term and multiplies by 31 before each next term is added; int overflow wraps silently.
     * useLabel is the eighth term and is multiplied again only by serviceIcon's step, so true
     * instead of false raises the hash by exactly 31. Key presence is not hashed, so the two
     * instances in the equals example share a hash, which the hashCode contract permits.
     */
    public int hashCode() {
        return (((((((((((((((((getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0) + 31) * 31) + (getGroupId() != null ? getGroupId().hashCode() : 0)) * 31) + (getCountryCode() != null ? getCountryCode().hashCode() : 0)) * 31) + (getCurrency() != null ? getCurrency().hashCode() : 0)) * 31) + (getShortName() != null ? getShortName().hashCode() : 0)) * 31) + (getServiceId() != null ? getServiceId().hashCode() : 0)) * 31) + (getSpId() != null ? getSpId().hashCode() : 0)) * 31) + (getUseLabel() ? 1 : 0)) * 31) + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
    }

    /**
     * Absent String arguments print as null, and an unset useLabel prints as false.
     */
    public String toString() {
        return "IRechargePakServiceProvidersFragmentArgs{serviceIdOfGroup=" + getServiceIdOfGroup() + ", groupId=" + getGroupId() + ", countryCode=" + getCountryCode() + ", currency=" + getCurrency() + ", shortName=" + getShortName() + ", serviceId=" + getServiceId() + ", spId=" + getSpId() + ", useLabel=" + getUseLabel() + ", serviceIcon=" + getServiceIcon() + "}";
    }

    /**
     * Mutable builder whose setters return this for chaining. build() copies the map, so one
     * Builder can produce several independent instances, and changes made after build() do not
     * reach them.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from another instance's arguments, including which keys are present, so the
         * result differs from that instance only where setters are called afterwards.
         */
        public Builder(@NonNull IRechargePakServiceProvidersFragmentArgs other) {
            this.arguments.putAll(other.arguments);
        }

        @NonNull
        public IRechargePakServiceProvidersFragmentArgs build() {
            return new IRechargePakServiceProvidersFragmentArgs(this.arguments);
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
        public Builder setSpId(@NonNull String spId) {
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("spId", spId);
            return this;
        }

        /**
         * Once this is called, even with false, the key is present, and equals tells that apart
         * from never calling it.
         */
        @NonNull
        public Builder setUseLabel(boolean useLabel) {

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
         * The Builder's getters read its pending map and return null for keys not yet set.
         */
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

        public String getSpId() {
            return (String) this.arguments.get("spId");
        }

        public boolean getUseLabel() {
            // As the outer getter: false until setUseLabel has been called.
            return Boolean.TRUE.equals(this.arguments.get("use-label"));
        }

        public String getServiceIcon() {
            return (String) this.arguments.get("serviceIcon");
        }

    }
}
