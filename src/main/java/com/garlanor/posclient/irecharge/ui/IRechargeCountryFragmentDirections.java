/*
 * Builds the navigation actions that leave the iRecharge country screen, with one NavDirections
 * class for each target: the country-service screen, the PakServices screen and the number screen.
 * A caller gets an action from a static factory and chains setters, which validate each value and
 * store it in that action's own HashMap. The navigation library reads getActionId and
 * getArguments; getArguments copies only the keys that were set into a fresh Bundle. equals,
 * hashCode and toString are built from the same getters, so two actions with the same set keys and
 * values compare equal.
 */
package com.garlanor.posclient.irecharge.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;
import com.garlanor.posclient.dto.Service;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories. Each call returns a new action object, so two calls never share an
 * argument map.
 */
public class IRechargeCountryFragmentDirections {
  /**
   * The private constructor keeps the holder from being instantiated; it has no instance state.
   */
  private IRechargeCountryFragmentDirections() {
  }

  /**
   * The two parameters are the values this action's constructor requires, so both are in the map
   * before any setter runs. A null for either throws IllegalArgumentException from the
   * constructor, and no action is returned.
   */
  @NonNull
  public static ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment actionIRechargeCountryFragmentToIRechargeCountryServiceFragment(
      @NonNull Service countryServices, @NonNull String spId) {
    return new ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment(countryServices, spId);
  }

  /**
   * Takes no parameters. The new action starts with an empty map, and every value it carries comes
   * from its optional setters.
   */
  @NonNull
  public static ActionIRechargeCountryFragmentToPakServicesFragment actionIRechargeCountryFragmentToPakServicesFragment(
      ) {
    return new ActionIRechargeCountryFragmentToPakServicesFragment();
  }

  /**
   * Like the PakServices factory, this returns an action with an empty argument map, to be filled
   * through setters before use.
   */
  @NonNull
  public static ActionIRechargeCountryFragmentToIRechargeNumberFragment actionIRechargeCountryFragmentToIRechargeNumberFragment(
      ) {
    return new ActionIRechargeCountryFragmentToIRechargeNumberFragment();
  }

  /**
   * Carries countryServices and spId, both required and set in the constructor, plus optional
   * serviceId and serviceIcon. Setters fill the map, and getArguments turns it into the Bundle the
   * destination receives.
   */
  public static class ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment implements NavDirections {
    /**
     * Raw map keyed by the exact Bundle key strings, with String or Service values. Only keys that
     * were put are present, so containsKey separates set from unset in getArguments and equals.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in declared order: countryServices is checked and stored before spId is checked.
     * A null spId therefore still throws after the first put, but the half-filled object never
     * reaches the caller.
     */
    private ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment(@NonNull Service countryServices,
        @NonNull String spId) {
      if (countryServices == null) {
        throw new IllegalArgumentException("Argument \"countryServices\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryServices", countryServices);
      if (spId == null) {
        throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("spId", spId);
    }

    /**
     * Optional value. Null is rejected before the put, so a failed call leaves any earlier value
     * in place, and a second call overwrites the first. Returning this allows chains such as
     * factory(services, "7").setServiceId("a").setServiceIcon("b").
     */
    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment setServiceId(
        @NonNull String serviceId) {
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    /**
     * Replaces the value stored by the constructor. Because this setter also rejects null, the
     * required key never holds null.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment setCountryServices(
        @NonNull Service countryServices) {
      if (countryServices == null) {
        throw new IllegalArgumentException("Argument \"countryServices\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryServices", countryServices);
      return this;
    }

    /**
     * Overwrites the spId given to the factory. The same null rule keeps this required key
     * non-null.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment setSpId(
        @NonNull String spId) {
      if (spId == null) {
        throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("spId", spId);
      return this;
    }

    /**
     * Optional String stored under "serviceIcon". It is absent from the Bundle until this runs.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment setServiceIcon(
        @NonNull String serviceIcon) {
      if (serviceIcon == null) {
        throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceIcon", serviceIcon);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Each call builds a new Bundle from the current map. Setters called afterwards change later
      // Bundles but not one already returned.
      Bundle __outBundle = new Bundle();
      // Optional keys are copied only when set, so an unset serviceId is missing from the Bundle
      // rather than present with a null value.
      if (arguments.containsKey("serviceId")) {
        String serviceId = (String) arguments.get("serviceId");
        __outBundle.putString("serviceId", serviceId);
      }
      // countryServices and spId are always in the map here because the constructor stores both.
      // In practice only the serviceId and serviceIcon checks can skip a key.
      if (arguments.containsKey("countryServices")) {
        Service countryServices = (Service) arguments.get("countryServices");
        // The choice depends on Service's class at run time, and Parcelable is tested first. If
        // Service implemented both interfaces, it would be stored as a Parcelable.
        if (Parcelable.class.isAssignableFrom(Service.class) || countryServices == null) {
          __outBundle.putParcelable("countryServices", Parcelable.class.cast(countryServices));
        } else if (Serializable.class.isAssignableFrom(Service.class)) {
          // Fallback for a Service class that is Serializable but not Parcelable. The destination
          // then receives it through the Bundle's serializable entry.
          __outBundle.putSerializable("countryServices", Serializable.class.cast(countryServices));
        } else {
          // Reached only if Service implements neither interface. The error appears when the
          // Bundle is built, not when the action is created.
          throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The Bundle key strings match the map keys exactly, so the receiving side reads the same
      // "spId" spelling.
      if (arguments.containsKey("spId")) {
        String spId = (String) arguments.get("spId");
        __outBundle.putString("spId", spId);
      }
      if (arguments.containsKey("serviceIcon")) {
        String serviceIcon = (String) arguments.get("serviceIcon");
        __outBundle.putString("serviceIcon", serviceIcon);
      }
      return __outBundle;
    }

    /**
     * Reads straight from the map. It returns null until setServiceId has been called, and the
     * same holds for getServiceIcon.
     */
    @NonNull
    public String getServiceId() {
      return (String) arguments.get("serviceId");
    }

    /**
     * Returns the Service object that was stored. Changes made to that object show up in later
     * getArguments calls.
     */
    @NonNull
    public Service getCountryServices() {
      return (Service) arguments.get("countryServices");
    }

    @NonNull
    public String getSpId() {
      return (String) arguments.get("spId");
    }

    @NonNull
    public String getServiceIcon() {
      return (String) arguments.get("serviceIcon");
    }

    /**
     * Returns true only for an object of the same class whose four arguments match in both
     * presence and value, and whose action id matches. The order of the checks affects only how
     * soon a mismatch returns.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so an action of either of the other two classes is
      // never equal to this one, even when it holds the same values.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment that = (ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment) object;
      // For String keys, the setters refuse null, so a key is present exactly when its getter
      // returns non-null. The null-safe comparison below then treats two unset values, both null,
      // as equal.
      if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
        return false;
      }
      if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
        return false;
      }
      if (arguments.containsKey("countryServices") != that.arguments.containsKey("countryServices")) {
        return false;
      }
      // Delegates to Service.equals. If Service keeps Object's identity equals, two actions match
      // here only when they hold the same Service instance.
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
      // Both sides return the same constant from getActionId, so an object that reaches this check
      // always passes it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the same fields as equals, in the same order, using the 31 multiplier, with null
     * adding 0. With serviceId and serviceIcon unset, the first steps give 1 → 31 (serviceId 0) →
     * 961 plus the hash of countryServices, and then the spId hash is mixed in.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
      result = 31 * result + (getCountryServices() != null ? getCountryServices().hashCode() : 0);
      result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
      result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
      // The action id is added last. int arithmetic wraps on overflow, so a large result can come
      // out negative without any error.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Unset optional values print as "null". countryServices prints through Service's own
     * toString.
     */
    @Override
    public String toString() {
      return "ActionIRechargeCountryFragmentToIRechargeCountryServiceFragment(actionId=" + getActionId() + "){" +
          "serviceId=" + getServiceId() +
          ", countryServices=" + getCountryServices() +
          ", spId=" + getSpId() +
          ", serviceIcon=" + getServiceIcon() +
          "}";
    }

    /**
     * A constant resource id for this action. equals and hashCode both include it.
     */
    @Override
    public int getActionId() {
      return R.id.action_iRechargeCountryFragment_to_iRechargeCountryServiceFragment;
    }
  }

  /**
   * Unlike the first action, all nine arguments here are optional and the constructor sets none.
   * The keys mix hyphenated names such as "group-id" with camel-case ones such as "serviceId".
   */
  public static class ActionIRechargeCountryFragmentToPakServicesFragment implements NavDirections {
    /**
     * Values are Strings, except under "use-label", which holds a Boolean.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so an instance can only come from
     * actionIRechargeCountryFragmentToPakServicesFragment, with an empty map.
     */
    private ActionIRechargeCountryFragmentToPakServicesFragment() {
    }

    /**
     * The map and Bundle key is the hyphenated "service-id-of-group", not the method's camel-case
     * name, and the receiving side must read it under that key. The error message quotes the key
     * as well.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setServiceIdOfGroup(
        @NonNull String serviceIdOfGroup) {
      if (serviceIdOfGroup == null) {
        throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
      }
      // A repeated call replaces the earlier value, since HashMap.put keeps one entry per key.
      this.arguments.put("service-id-of-group", serviceIdOfGroup);
      return this;
    }

    /**
     * Stored under "group-id". Null is refused before the put, so a rejected call leaves the map
     * unchanged.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setGroupId(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("group-id", groupId);
      return this;
    }

    /**
     * Stored under "country-code". Like every String setter in this class, it returns this, so
     * calls can be chained in any order.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setCountryCode(
        @NonNull String countryCode) {
      if (countryCode == null) {
        throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("country-code", countryCode);
      return this;
    }

    /**
     * Stored under "currency". The key spelling matches the parameter name, so the Bundle key is
     * the same word.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setCurrency(@NonNull String currency) {
      if (currency == null) {
        throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currency", currency);
      return this;
    }

    /**
     * Stored under the hyphenated "short-name" key.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setShortName(
        @NonNull String shortName) {
      if (shortName == null) {
        throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("short-name", shortName);
      return this;
    }

    /**
     * Uses the camel-case key "serviceId", unlike the hyphenated keys above. Any code reading the
     * Bundle must keep this exact spelling.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setServiceId(
        @NonNull String serviceId) {
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    /**
     * Stored under "spId". Here it is optional, while the country-service action requires it.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setSpId(@NonNull String spId) {
      if (spId == null) {
        throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("spId", spId);
      return this;
    }

    /**
     * The only setter with no null check, because a primitive boolean cannot be null.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setUseLabel(boolean useLabel) {
      // The boolean is autoboxed to a Boolean, and later reads rely on that when they cast or
      // compare the stored value.
      this.arguments.put("use-label", useLabel);
      return this;
    }

    /**
     * Stored under "serviceIcon". Null is refused like the other String values.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToPakServicesFragment setServiceIcon(
        @NonNull String serviceIcon) {
      if (serviceIcon == null) {
        throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceIcon", serviceIcon);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // An action with no setters called yields an empty Bundle, because every key below is
      // guarded by containsKey.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("service-id-of-group")) {
        String serviceIdOfGroup = (String) arguments.get("service-id-of-group");
        __outBundle.putString("service-id-of-group", serviceIdOfGroup);
      }
      if (arguments.containsKey("group-id")) {
        String groupId = (String) arguments.get("group-id");
        __outBundle.putString("group-id", groupId);
      }
      if (arguments.containsKey("country-code")) {
        String countryCode = (String) arguments.get("country-code");
        __outBundle.putString("country-code", countryCode);
      }
      if (arguments.containsKey("currency")) {
        String currency = (String) arguments.get("currency");
        __outBundle.putString("currency", currency);
      }
      if (arguments.containsKey("short-name")) {
        String shortName = (String) arguments.get("short-name");
        __outBundle.putString("short-name", shortName);
      }
      if (arguments.containsKey("serviceId")) {
        String serviceId = (String) arguments.get("serviceId");
        __outBundle.putString("serviceId", serviceId);
      }
      if (arguments.containsKey("spId")) {
        String spId = (String) arguments.get("spId");
        __outBundle.putString("spId", spId);
      }
      // Written with putBoolean only when setUseLabel was called. When it was never called, the
      // key is missing from the Bundle.
      if (arguments.containsKey("use-label")) {
        // The cast unboxes the stored Boolean. It works because only setUseLabel writes this key,
        // and it always stores a boxed boolean.
        boolean useLabel = (boolean) arguments.get("use-label");
        __outBundle.putBoolean("use-label", useLabel);
      }
      if (arguments.containsKey("serviceIcon")) {
        String serviceIcon = (String) arguments.get("serviceIcon");
        __outBundle.putString("serviceIcon", serviceIcon);
      }
      return __outBundle;
    }

    /**
     * Returns null until setServiceIdOfGroup runs. Every String getter in this class behaves the
     * same way for its own key.
     */
    @NonNull
    public String getServiceIdOfGroup() {
      return (String) arguments.get("service-id-of-group");
    }

    @NonNull
    public String getGroupId() {
      return (String) arguments.get("group-id");
    }

    @NonNull
    public String getCountryCode() {
      return (String) arguments.get("country-code");
    }

    @NonNull
    public String getCurrency() {
      return (String) arguments.get("currency");
    }

    @NonNull
    public String getShortName() {
      return (String) arguments.get("short-name");
    }

    /**
     * Reads the camel-case "serviceId" key, which is kept apart from "service-id-of-group".
     */
    @NonNull
    public String getServiceId() {
      return (String) arguments.get("serviceId");
    }

    /**
     * Returns null when spId was never set, because this action's constructor stores nothing.
     */
    @NonNull
    public String getSpId() {
      return (String) arguments.get("spId");
    }

    /**
     * False (the graph's default) when setUseLabel was never called. equals, hashCode and toString
     * all call this getter.
     */
    public boolean getUseLabel() {
      return Boolean.TRUE.equals(arguments.get("use-label"));
    }

    @NonNull
    public String getServiceIcon() {
      return (String) arguments.get("serviceIcon");
    }

    /**
     * Compares all nine keys for presence and then value, followed by the action id. Two fresh
     * actions with nothing set compare equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionIRechargeCountryFragmentToPakServicesFragment that = (ActionIRechargeCountryFragmentToPakServicesFragment) object;
      // For String keys, this presence check and the null-safe comparison below agree, because a
      // set value is never null.
      if (arguments.containsKey("service-id-of-group") != that.arguments.containsKey("service-id-of-group")) {
        return false;
      }
      // The ternary compares null-safely: when both sides are unset, both getters return null and
      // the check passes.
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
      if (arguments.containsKey("spId") != that.arguments.containsKey("spId")) {
        return false;
      }
      if (getSpId() != null ? !getSpId().equals(that.getSpId()) : that.getSpId() != null) {
        return false;
      }
      // Both sides must agree on whether use-label was set before the values are compared.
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
      // The id is a constant, so for two instances of this class this check always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Builds the hash as 31 * result + field, with unset values adding 0. With nothing set, the
     * result after six fields is 31^6 = 887,503,681. The seventh step gives 27,512,614,111, which
     * exceeds int range and wraps.
     */
    @Override
    public int hashCode() {
      int result = 1;
      // Hash values must line up with equals: actions that are equal have the same fields present
      // with equal values, so every term here matches.
      result = 31 * result + (getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0);
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
      result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
      result = 31 * result + (getShortName() != null ? getShortName().hashCode() : 0);
      result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
      result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
      // An unset flag and an explicit false hash the same. equals still tells them apart through
      // its key check, and hashCode allows unequal objects to share a hash.
      result = 31 * result + (getUseLabel() ? 1 : 0);
      result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints useLabel=false both when the flag was never set and when it was set to false.
     * getArguments shows the difference through the presence of the "use-label" key.
     */
    @Override
    public String toString() {
      return "ActionIRechargeCountryFragmentToPakServicesFragment(actionId=" + getActionId() + "){" +
          "serviceIdOfGroup=" + getServiceIdOfGroup() +
          ", groupId=" + getGroupId() +
          ", countryCode=" + getCountryCode() +
          ", currency=" + getCurrency() +
          ", shortName=" + getShortName() +
          ", serviceId=" + getServiceId() +
          ", spId=" + getSpId() +
          ", useLabel=" + getUseLabel() +
          ", serviceIcon=" + getServiceIcon() +
          "}";
    }

    /**
     * A constant resource id for this action, read by equals, hashCode and toString.
     */
    @Override
    public int getActionId() {
      return R.id.action_iRechargeCountryFragment_to_pakServicesFragment;
    }
  }

  /**
   * Has the same arguments as the PakServices action plus "service-provider-id", giving ten
   * optional values and none required. The setter, Bundle, equals and hashCode rules are the same
   * as that class.
   */
  public static class ActionIRechargeCountryFragmentToIRechargeNumberFragment implements NavDirections {
    /**
     * Keyed by the Bundle key strings. It holds Strings, plus a Boolean under "use-label".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory, with an empty map.
     */
    private ActionIRechargeCountryFragmentToIRechargeNumberFragment() {
    }

    /**
     * Stored under the hyphenated "service-id-of-group" key. Null throws before the put, so an
     * earlier value survives a rejected call.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setServiceIdOfGroup(
        @NonNull String serviceIdOfGroup) {
      if (serviceIdOfGroup == null) {
        throw new IllegalArgumentException("Argument \"service-id-of-group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service-id-of-group", serviceIdOfGroup);
      return this;
    }

    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setGroupId(
        @NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"group-id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("group-id", groupId);
      return this;
    }

    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setCountryCode(
        @NonNull String countryCode) {
      if (countryCode == null) {
        throw new IllegalArgumentException("Argument \"country-code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("country-code", countryCode);
      return this;
    }

    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setCurrency(
        @NonNull String currency) {
      if (currency == null) {
        throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currency", currency);
      return this;
    }

    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setShortName(
        @NonNull String shortName) {
      if (shortName == null) {
        throw new IllegalArgumentException("Argument \"short-name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("short-name", shortName);
      return this;
    }

    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setServiceId(
        @NonNull String serviceId) {
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    /**
     * "service-provider-id" and "spId" are separate keys. Setting one leaves the other unset, and
     * each travels under its own Bundle key.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setServiceProviderId(
        @NonNull String serviceProviderId) {
      if (serviceProviderId == null) {
        throw new IllegalArgumentException("Argument \"service-provider-id\" is marked as non-null but was passed a null value.");
      }
      // A repeated call overwrites the earlier provider id.
      this.arguments.put("service-provider-id", serviceProviderId);
      return this;
    }

    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setSpId(@NonNull String spId) {
      if (spId == null) {
        throw new IllegalArgumentException("Argument \"spId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("spId", spId);
      return this;
    }

    /**
     * No null check, since the parameter is primitive. The stored value is a boxed Boolean.
     */
    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setUseLabel(boolean useLabel) {
      this.arguments.put("use-label", useLabel);
      return this;
    }

    @NonNull
    public ActionIRechargeCountryFragmentToIRechargeNumberFragment setServiceIcon(
        @NonNull String serviceIcon) {
      if (serviceIcon == null) {
        throw new IllegalArgumentException("Argument \"serviceIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceIcon", serviceIcon);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Only keys present in the map are written. An untouched action produces an empty Bundle.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("service-id-of-group")) {
        String serviceIdOfGroup = (String) arguments.get("service-id-of-group");
        __outBundle.putString("service-id-of-group", serviceIdOfGroup);
      }
      if (arguments.containsKey("group-id")) {
        String groupId = (String) arguments.get("group-id");
        __outBundle.putString("group-id", groupId);
      }
      if (arguments.containsKey("country-code")) {
        String countryCode = (String) arguments.get("country-code");
        __outBundle.putString("country-code", countryCode);
      }
      if (arguments.containsKey("currency")) {
        String currency = (String) arguments.get("currency");
        __outBundle.putString("currency", currency);
      }
      if (arguments.containsKey("short-name")) {
        String shortName = (String) arguments.get("short-name");
        __outBundle.putString("short-name", shortName);
      }
      if (arguments.containsKey("serviceId")) {
        String serviceId = (String) arguments.get("serviceId");
        __outBundle.putString("serviceId", serviceId);
      }
      // Copied under its hyphenated key, next to the separate "spId" entry.
      if (arguments.containsKey("service-provider-id")) {
        String serviceProviderId = (String) arguments.get("service-provider-id");
        __outBundle.putString("service-provider-id", serviceProviderId);
      }
      if (arguments.containsKey("spId")) {
        String spId = (String) arguments.get("spId");
        __outBundle.putString("spId", spId);
      }
      // The "use-label" entry is written only when setUseLabel was called. The cast below unboxes
      // the stored Boolean.
      if (arguments.containsKey("use-label")) {
        boolean useLabel = (boolean) arguments.get("use-label");
        __outBundle.putBoolean("use-label", useLabel);
      }
      if (arguments.containsKey("serviceIcon")) {
        String serviceIcon = (String) arguments.get("serviceIcon");
        __outBundle.putString("serviceIcon", serviceIcon);
      }
      return __outBundle;
    }

    /**
     * Returns null until the matching setter runs. All String getters in this class follow the
     * same rule.
     */
    @NonNull
    public String getServiceIdOfGroup() {
      return (String) arguments.get("service-id-of-group");
    }

    @NonNull
    public String getGroupId() {
      return (String) arguments.get("group-id");
    }

    @NonNull
    public String getCountryCode() {
      return (String) arguments.get("country-code");
    }

    @NonNull
    public String getCurrency() {
      return (String) arguments.get("currency");
    }

    @NonNull
    public String getShortName() {
      return (String) arguments.get("short-name");
    }

    @NonNull
    public String getServiceId() {
      return (String) arguments.get("serviceId");
    }

    /**
     * Reads "service-provider-id". It is independent of getSpId, which reads "spId".
     */
    @NonNull
    public String getServiceProviderId() {
      return (String) arguments.get("service-provider-id");
    }

    @NonNull
    public String getSpId() {
      return (String) arguments.get("spId");
    }

    /**
     * False (the graph's default) when setUseLabel was never called. equals, hashCode and toString
     * reach this getter too.
     */
    public boolean getUseLabel() {
      return Boolean.TRUE.equals(arguments.get("use-label"));
    }

    @NonNull
    public String getServiceIcon() {
      return (String) arguments.get("serviceIcon");
    }

    /**
     * Same scheme as the other actions: same class, then presence and value for each of the ten
     * keys, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionIRechargeCountryFragmentToIRechargeNumberFragment that = (ActionIRechargeCountryFragmentToIRechargeNumberFragment) object;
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
      // Presence is compared first. For this String key it agrees with the null-safe value check
      // that follows, because the setter stores only non-null values.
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
      // getUseLabel reads false both when the flag is unset and when it was set to false, so this
      // presence check is what makes those two actions unequal.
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

    /**
     * Terms follow the same order as equals. An action with use-label unset and one with it set to
     * false differ under equals but produce the same hash.
     */
    @Override
    public int hashCode() {
      int result = 1;
      // Each step multiplies by 31 before adding the next field's hash, so the same values under
      // different keys give different results.
      result = 31 * result + (getServiceIdOfGroup() != null ? getServiceIdOfGroup().hashCode() : 0);
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
      result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
      result = 31 * result + (getShortName() != null ? getShortName().hashCode() : 0);
      result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
      result = 31 * result + (getServiceProviderId() != null ? getServiceProviderId().hashCode() : 0);
      result = 31 * result + (getSpId() != null ? getSpId().hashCode() : 0);
      // true adds 1 and false (or unset) adds 0.
      result = 31 * result + (getUseLabel() ? 1 : 0);
      result = 31 * result + (getServiceIcon() != null ? getServiceIcon().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Unset String values print as "null", and an unset flag prints as false.
     */
    @Override
    public String toString() {
      return "ActionIRechargeCountryFragmentToIRechargeNumberFragment(actionId=" + getActionId() + "){" +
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
     * A constant resource id for this action, compared in equals and added last in hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_iRechargeCountryFragment_to_iRechargeNumberFragment;
    }
  }
}
