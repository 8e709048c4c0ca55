/*
 * Holds the optional string argument groupId for a navigation destination. fromBundle and Builder
 * fill a name-keyed map, toBundle writes it back and getGroupId reads it. A key that was never set
 * stays distinct from any value. Both fromBundle and setGroupId reject a null groupId with
 * IllegalArgumentException, so a stored value is non-null.
 */
package com.garlanor.posclient;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NavHomeGraphArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private NavHomeGraphArgs() {
  }

  private NavHomeGraphArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NavHomeGraphArgs fromBundle(Bundle bundle) {
    NavHomeGraphArgs __result = new NavHomeGraphArgs();
    // Sets the bundle's class loader to this class's loader before reading from it.
    bundle.setClassLoader(NavHomeGraphArgs.class.getClassLoader());
    // Without the key, the result keeps an empty map and getGroupId returns null.
    if (bundle.containsKey("groupId")) {
      String groupId;
      groupId = bundle.getString("groupId");
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupId", groupId);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  public String getGroupId() {
    return (String) arguments.get("groupId");
  }

  @SuppressWarnings({"unchecked","GoodTime"})
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("groupId")) {
      String groupId = (String) arguments.get("groupId");
      __result.putString("groupId", groupId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked","GoodTime"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavHomeGraphArgs that = (NavHomeGraphArgs) object;
    // Compares whether the key is present first, then compares the value.
    if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
      return false;
    }
    if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings({"unchecked","GoodTime"})
  public int hashCode() {
    int result = 1;
    // Hashes only the value. An absent key hashes as 0, like a null, so equal instances always
    // hash alike.
    result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings({"unchecked","GoodTime"})
  public String toString() {
    return "NavHomeGraphArgs{"
        + "groupId=" + getGroupId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(NavHomeGraphArgs original) {
      // Starts from a copy of the original's entries, so later setters leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public NavHomeGraphArgs build() {
      // The private constructor copies the builder's map, so later setGroupId calls on this
      // builder do not change the built object.
      NavHomeGraphArgs result = new NavHomeGraphArgs(arguments);
      return result;
    }

    @SuppressWarnings({"unchecked","GoodTime"})
    public Builder setGroupId(String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      return this;
    }

    @SuppressWarnings({"unchecked","GoodTime"})
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }
  }
}
