/*
 * Carries four navigation arguments, serviceId, countryServices, spId and serviceIcon, between a
 * Bundle and typed getters, storing them in an untyped HashMap keyed by name. countryServices and
 * spId are required: fromBundle throws when either key is missing, and the Builder constructor
 * demands both, while serviceId and serviceIcon are optional. Every path that stores a value
 * rejects null, so a key present in the map always maps to a non-null value. toBundle writes back
 * only the keys held in the map and chooses Parcelable or Serializable storage for the Service
 * object.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garlanor.posclient.dto.Service;

import java.io.Serializable;
import java.util.HashMap;

public class IRechargeCountryServicesFragmentArgs implements NavArgs {
    /**
     * A missing key marks an optional argument that was not supplied, and equals treats that as
     * different from any present value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private IRechargeCountryServicesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private IRechargeCountryServicesFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static IRechargeCountryServicesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        IRechargeCountryServicesFragmentArgs __result = new IRechargeCountryServicesFragmentArgs();
        // Sets the class loader so the Bundle can rebuild the Service object stored under
        // countryServices.
        bundle.setClassLoader(IRechargeCountryServicesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("serviceId")) {
            String serviceId;
            serviceId = bundle.getString("serviceId");
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("serviceId", serviceId);
        }
        if (bundle.containsKey("countryServices")) {
            Service countryServices;
            // Reading with Bundle.get and a cast works for either Parcelable or Serializable
            // storage; if Service implemented neither, the argument could not be read, and the
            // method throws instead.
            if (Parcelable.class.isAssignableFrom(Service.class) || Serializable.class.isAssignableFrom(Service.class)) {
                countryServices = (Service) bundle.get("countryServices");
            } else {
                throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected just like a missing one, so
            // getCountryServices on a built instance never returns null.
            if (countryServices == null) {
                throw new IllegalArgumentException("Argument \"countryServices\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("countryServices", countryServices);
        } else {
            // The checks run in order, which decides the error reported: with both countryServices
            // and spId missing, the countryServices message is thrown first.
            throw new IllegalArgumentException("Required argument \"countryServices\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("spId")) {
            String spId;
            spId = bundle.getString("spId");
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("spId", spId);
        } else {
            throw new IllegalArgumentException("Required argument \"spId\" is missing and does not have an android:defaultValue");
        }
        // serviceIcon, like serviceId, is optional; when it is absent the map has no entry and
        // toBundle writes nothing for it.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public String getServiceId() {
        return (String) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Service getCountryServices() {
        return (Service) arguments.get("countryServices");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSpId() {
        return (String) arguments.get("spId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getServiceIcon() {
        return (String) arguments.get("serviceIcon");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("serviceId")) {
            String serviceId = (String) arguments.get("serviceId");
            __result.putString("serviceId", serviceId);
        }
        if (arguments.containsKey("countryServices")) {
            Service countryServices = (Service) arguments.get("countryServices");
            // Parcelable storage is chosen first when Service implements it; otherwise
            // Serializable storage is used, and a Service implementing neither makes the call
            // throw.
            if (Parcelable.class.isAssignableFrom(Service.class) || countryServices == null) {
                __result.putParcelable("countryServices", Parcelable.class.cast(countryServices));
            } else if (Serializable.class.isAssignableFrom(Service.class)) {
                __result.putSerializable("countryServices", Serializable.class.cast(countryServices));
            } else {
                throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("spId")) {
            String spId = (String) arguments.get("spId");
            __result.putString("spId", spId);
        }
        if (arguments.containsKey("serviceIcon")) {
            String serviceIcon = (String) arguments.get("serviceIcon");
            __result.putString("serviceIcon", serviceIcon);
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
        IRechargeCountryServicesFragmentArgs that = (IRechargeCountryServicesFragmentArgs) object;
        // Each argument is compared in two steps, first the presence of its key and then a
        // null-safe value comparison, and the first difference returns false.
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
            return false;
        }
        if (arguments.containsKey("countryServices") != that.arguments.containsKey("countryServices")) {
            return false;
        }
        // Uses Service.equals, so two separate Service objects with equal content match only if
        // Service overrides equals.
        if (getCountryServices() != null ? !getCountryServices().equals(that.getCountryServices()) : that.getCountryServices() != null) {
            return false;
        }
        if (arguments.containsKey("spId") != that.arguments.containsKey("spId")) {
            return false;
        }
        if (getSpId() != null ? !getSpId().equals(that.getSpId()) : that.getSpId() != null) {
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

    @Override
    public int hashCode() {
        int result = 1;
        // Combines all four values with the multiplier 31, in the same order as equals, and a
        // missing value contributes 0, so equal instances always hash alike.
        result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        result = 31 * result + (getCountryServices() != null ? getCountryServices().hashCode() : 0);
        result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
        result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints null for any argument that is absent.
        return "IRechargeCountryServicesFragmentArgs{"
                + "serviceId=" + getServiceId()
                + ", countryServices=" + getCountryServices()
                + ", spId=" + getSpId()
                + ", serviceIcon=" + getServiceIcon()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies another instance's map, so edits on this builder leave the original unchanged.
         */
        public Builder(IRechargeCountryServicesFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Takes the two required arguments up front and checks each for null before storing it, so
         * build always receives them; the optional ones are added with the setters.
         */
        public Builder(@NonNull Service countryServices, @NonNull String spId) {
            if (countryServices == null) {
                throw new IllegalArgumentException("Argument \"countryServices\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("countryServices", countryServices);
            if (spId == null) {
                throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("spId", spId);
        }

        @NonNull
        public IRechargeCountryServicesFragmentArgs build() {
            // The built instance copies the map, so later setter calls on this builder do not
            // change it.
            IRechargeCountryServicesFragmentArgs result = new IRechargeCountryServicesFragmentArgs(arguments);
            return result;
        }

        /**
         * Each setter rejects null, overwrites any earlier value for its key and returns this so
         * calls can be chained.
         */
        @NonNull
        public Builder setServiceId(@NonNull String serviceId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @NonNull
        public Builder setCountryServices(@NonNull Service countryServices) {
            if (countryServices == null) {
                throw new IllegalArgumentException("Argument \"countryServices\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("countryServices", countryServices);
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
        public Builder setServiceIcon(@NonNull String serviceIcon) {
            if (serviceIcon == null) {
                throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceIcon", serviceIcon);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceId() {
            // Builder getters read the current map, so an optional argument that has not been set
            // yet comes back as null.
            return (String) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Service getCountryServices() {
            return (Service) arguments.get("countryServices");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSpId() {
            return (String) arguments.get("spId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getServiceIcon() {
            return (String) arguments.get("serviceIcon");
        }
    }
}
