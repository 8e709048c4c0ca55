/*
 * Builds the navigation request that moves from the iRecharge number screen to the denomination
 * screen, carrying the chosen number and service details. A caller gets an action object from the
 * static factory, chains setters that store each value in a private map under a fixed string key,
 * and hands the object to the Navigation component. That component reads getActionId to find the
 * action in the graph and getArguments to build the Bundle the destination receives. The getters,
 * equals, hashCode and toString all read the same map, so a value set once is seen the same way by
 * every path.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

import java.util.HashMap;

/**
 * Serves as a namespace for the factory method; its private constructor means it is never
 * instantiated.
 */
public class IRechargePaymentNumberFragmentDirections {
  private IRechargePaymentNumberFragmentDirections() {
  }

  @NonNull
  public static ActionIRechargeNumberFragmentToIRechargeDenominationFragment actionIRechargeNumberFragmentToIRechargeDenominationFragment(
      ) {
    // Each call returns a fresh action with an empty map, so arguments set on one action never
    // carry over into another.
    return new ActionIRechargeNumberFragmentToIRechargeDenominationFragment();
  }

  public static class ActionIRechargeNumberFragmentToIRechargeDenominationFragment implements NavDirections {
    /**
     * Raw map from argument key to value; the String setters store a String and setUseLabel stores
     * an autoboxed Boolean. A key is present only after its setter ran, and that presence decides
     * what getArguments copies and what equals compares. Calling a setter again overwrites the
     * earlier value under the same key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that instances come only from the outer factory method.
     */
    private ActionIRechargeNumberFragmentToIRechargeDenominationFragment() {
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setMobileNumber(
        @NonNull String mobileNumber) {
      // The @NonNull annotation is not enforced at runtime for Java callers, so this explicit
      // check is what rejects null; this setter therefore never puts a null value into the map.
      if (mobileNumber == null) {
        throw new IllegalArgumentException("Argument \"mobile-number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mobile-number", mobileNumber);
      // Returning this lets calls chain, for example factory().setMobileNumber(n).setCurrency(c),
      // ending in the object passed to navigate.
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setServiceIdOfGroup(
        @NonNull String serviceIdOfGroup) {
      // Same null rule as setMobileNumber; the value is stored under its hyphenated key, which the
      // destination must read back with exactly that spelling.
      if (serviceIdOfGroup == null) {
        throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service-id-of-group", serviceIdOfGroup);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setGroupId(
        @NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("group-id", groupId);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setCountryCode(
        @NonNull String countryCode) {
      if (countryCode == null) {
        throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("country-code", countryCode);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setCurrency(
        @NonNull String currency) {
      if (currency == null) {
        throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currency", currency);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setShortName(
        @NonNull String shortName) {
      if (shortName == null) {
        throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("short-name", shortName);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setServiceId(
        @NonNull String serviceId) {
      if (serviceId == null) {
        // This key is camelCase rather than hyphenated like most others; getArguments writes it to
        // the Bundle under the same spelling, so the receiving side must match it character for
        // character.
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setServiceProviderId(
        @NonNull String serviceProviderId) {
      if (serviceProviderId == null) {
        throw new IllegalArgumentException("Argument \"service-provider-id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service-provider-id", serviceProviderId);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setSpId(
        @NonNull String spId) {
      // spId and service-provider-id are separate keys, so setting one does not fill the other,
      // and getArguments copies each of them independently.
      if (spId == null) {
        throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("spId", spId);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setUseLabel(boolean useLabel) {
      // There is no null check because a primitive boolean cannot be null; it is boxed to Boolean
      // before it is stored.
      this.arguments.put("use-label", useLabel);
      return this;
    }

    @NonNull
    public ActionIRechargeNumberFragmentToIRechargeDenominationFragment setServiceIcon(
        @NonNull String serviceIcon) {
      if (serviceIcon == null) {
        throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceIcon", serviceIcon);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call from the map's current contents, so setter calls made
      // after an earlier call show up the next time it is requested.
      Bundle __result = new Bundle();
      // Only keys whose setter ran are copied; an unset argument is left out of the Bundle rather
      // than written as null, so the receiving side applies its own default.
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
        // Casting the stored Boolean to boolean unboxes it; only setUseLabel writes this key, and
        // it always stores a non-null boxed value, so the unboxing cannot fail.
        boolean useLabel = (boolean) arguments.get("use-label");
        __result.putBoolean("use-label", useLabel);
      }
      if (arguments.containsKey("serviceIcon")) {
        String serviceIcon = (String) arguments.get("serviceIcon");
        __result.putString("serviceIcon", serviceIcon);
      }
      return __result;
    }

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

    /**
     * False (the graph's default) if setUseLabel was never called. equals, hashCode and toString
     * all call it.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact classes rather than using instanceof, so only another instance of this same
      // action type can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionIRechargeNumberFragmentToIRechargeDenominationFragment that = (ActionIRechargeNumberFragmentToIRechargeDenominationFragment) object;
      // Each argument is compared in two steps: first whether both objects set it, then its value
      // with a null-safe equals. An action that never set a key is therefore unequal to one that
      // did, even when their getters return matching values.
      if (arguments.containsKey("mobile-number") != that.arguments.containsKey("mobile-number")) {
        return false;
      }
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
      // The presence check matters most here because getUseLabel returns false both when the key
      // is unset and when it was set to false; for example, an action built with
      // setUseLabel(false) and one built without it are unequal only because of this line.
      if (arguments.containsKey("use-label") != that.arguments.containsKey("use-label")) {
        return false;
      }
      if (getUseLabel() != that.getUseLabel()) {
        return false;
      }
      if (arguments.containsKey("serviceIcon") != that.arguments.containsKey("serviceIcon")) {
        return false;
      }
      if (getServiceIcon() != null ? !getServiceIcon().equals(that.getServiceIcon()) : that.getServiceIcon() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the values in the same order as equals, using the usual multiplier of 31 and
      // letting int arithmetic wrap on overflow. Unset strings add 0 and useLabel adds 1 or 0, so
      // an action with nothing set hashes to 31 to the twelfth power, wrapped, plus the action id.
      // Key presence is not hashed, which still gives equal actions equal hashes.
      int result = 1;
      result = 31 * result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
      result = 31 * result + (getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0);
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
      result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
      result = 31 * result + (getShortName() != null ? getShortName().hashCode() : 0);
      result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
      result = 31 * result + (getServiceProviderId() != null ? getServiceProviderId().hashCode() : 0);
      result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
      result = 31 * result + (getUseLabel() ? 1 : 0);
      result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls every getter, so an unset string argument prints as null, an unset useLabel prints
      // as false, and the action id prints as its resource integer.
      return "ActionIRechargeNumberFragmentToIRechargeDenominationFragment(actionId=" + getActionId() + "){"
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

    @Override
    public int getActionId() {
      // Navigation looks this id up among the actions that the current destination declares in the
      // graph, so it must match the action defined there.
      return R.id.action_iRechargeNumberFragment_to_iRechargeDenominationFragment;
    }
  }
}
