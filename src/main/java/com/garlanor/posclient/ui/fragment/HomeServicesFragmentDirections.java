/*
 * Provides the navigation actions out of the home-services screen: one to a service-group screen
 * with a group id, item position and availability flag, and two with no arguments to the history
 * and extra-cash screens. The service-group action keeps its arguments in a map filled by chained
 * setters. getArguments writes only the keys that were set, while the getters return 0 or false
 * for unset primitives and null for an unset group id. equals looks at key presence as well as
 * values, so an explicit 0 or false differs from an unset one.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

import java.util.HashMap;

public class HomeServicesFragmentDirections {
    private HomeServicesFragmentDirections() {
    }

    /**
     * Returns a fresh action with no arguments set.
     */
    public static ActionHomeServiceFragmentToServiceGroupFragment actionHomeServiceFragmentToServiceGroupFragment() {
        return new ActionHomeServiceFragmentToServiceGroupFragment();
    }

    public static NavDirections actionHomeServiceFragmentToHistoryFragment() {
        // Carries only the action id and an empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.action_homeServiceFragment_to_historyFragment);
    }

    public static NavDirections actionHomeServiceFragmentToExtraCashFragment() {
        // Same form as the history action, with a different id.
        return new ActionOnlyNavDirections(R.id.action_homeServiceFragment_to_extraCashFragment);
    }

    public static class ActionHomeServiceFragmentToServiceGroupFragment implements NavDirections {
        @SuppressWarnings("serial")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionHomeServiceFragmentToServiceGroupFragment() {
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionHomeServiceFragmentToServiceGroupFragment setGroupId(@NonNull String groupId) {
            // Rejects null at run time, so a stored group id is never null.
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("groupId", groupId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionHomeServiceFragmentToServiceGroupFragment setItemPosition(int itemPosition) {
            // Stored as a boxed Integer, which getArguments and getItemPosition unbox.
            this.arguments.put("itemPosition", itemPosition);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionHomeServiceFragmentToServiceGroupFragment setServiceAvailable(boolean serviceAvailable) {
            // Stored as a boxed Boolean.
            this.arguments.put("serviceAvailable", serviceAvailable);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public @NonNull Bundle getArguments() {
            Bundle __result = new Bundle();
            // Unset keys are left out of the Bundle instead of being written as null, 0 or false.
            if (arguments.containsKey("groupId")) {
                String groupId = (String) arguments.get("groupId");
                __result.putString("groupId", groupId);
            }
            if (arguments.containsKey("itemPosition")) {
                int itemPosition = (int) arguments.get("itemPosition");
                __result.putInt("itemPosition", itemPosition);
            }
            if (arguments.containsKey("serviceAvailable")) {
                boolean serviceAvailable = (boolean) arguments.get("serviceAvailable");
                __result.putBoolean("serviceAvailable", serviceAvailable);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the graph action followed with this Bundle.
            return R.id.action_homeServiceFragment_to_serviceGroupFragment;
        }

        @SuppressWarnings("unchecked")
        public @NonNull String getGroupId() {
            // Null if setGroupId was never called.
            return (String) arguments.get("groupId");
        }

        @SuppressWarnings("unchecked")
        public int getItemPosition() {
            // Unset, it reads as the graph's default 0.
            return arguments.containsKey("itemPosition") ? (int) arguments.get("itemPosition") : 0;
        }

        @SuppressWarnings("unchecked")
        public boolean getServiceAvailable() {
            // Unset, it reads as the graph's default false.
            return arguments.containsKey("serviceAvailable") && (boolean) arguments.get("serviceAvailable");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHomeServiceFragmentToServiceGroupFragment that = (ActionHomeServiceFragmentToServiceGroupFragment) object;
            if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
                return false;
            }
            if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                return false;
            }
            // Example: an action with setItemPosition(0) and one without it are unequal, although
            // getItemPosition returns 0 for both.
            if (arguments.containsKey("itemPosition") != that.arguments.containsKey("itemPosition")) {
                return false;
            }
            if (getItemPosition() != that.getItemPosition()) {
                return false;
            }
            if (arguments.containsKey("serviceAvailable") != that.arguments.containsKey("serviceAvailable")) {
                return false;
            }
            if (getServiceAvailable() != that.getServiceAvailable()) {
                return false;
            }
            // Reached only when all three arguments match in presence and value.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with no group id, position 2 and serviceAvailable true: 31, then 31*31+2 =
            // 963, then 31*963+1 = 29854, then 31*29854 = 925474 plus the action id. Unset and
            // default values hash alike.
            result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
            result = 31 * result + getItemPosition();
            result = 31 * result + (getServiceAvailable() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Unset primitives print as 0 and false, so the text cannot tell them from explicit
            // values.
            return "ActionHomeServiceFragmentToServiceGroupFragment(actionId=" + getActionId() + "){" +
                    "groupId=" + getGroupId() +
                    ", itemPosition=" + getItemPosition() +
                    ", serviceAvailable=" + getServiceAvailable() +
                    "}";
        }
    }
}
