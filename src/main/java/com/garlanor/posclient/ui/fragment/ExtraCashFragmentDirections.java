/*
 * Provides the navigation actions that leave the extra-cash screen: one to a web-view screen that
 * carries a URL and a title, and one to a winners screen with no arguments. A caller gets an
 * action from a static factory, sets its arguments through chained setters, and passes it to
 * navigation, which reads the action id and the argument Bundle. Arguments live in a map, and ones
 * never set are left out of the Bundle instead of being written as null. Equality and hashing
 * cover both arguments and the action id.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

import java.util.HashMap;

public class ExtraCashFragmentDirections {
    private ExtraCashFragmentDirections() {
    }

    /**
     * Returns a fresh action with no arguments set; each call gives an independent object.
     */
    public static ActionExtraCashFragmentToInfoWebViewFragment actionExtraCashFragmentToInfoWebViewFragment() {
        return new ActionExtraCashFragmentToInfoWebViewFragment();
    }

    public static NavDirections actionExtraCashFragmentToWinnersFragment() {
        // Carries only the action id and an empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.action_extraCashFragment_to_winnersFragment);
    }

    public static class ActionExtraCashFragmentToInfoWebViewFragment implements NavDirections {
        @SuppressWarnings("serial")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionExtraCashFragmentToInfoWebViewFragment() {
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionExtraCashFragmentToInfoWebViewFragment setWebUrl(@NonNull String webUrl) {
            // Rejects null even though the parameter is annotated, so a stored URL is never null.
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionExtraCashFragmentToInfoWebViewFragment setTitle(@NonNull String title) {
            // Same check as setWebUrl; calling a setter twice keeps the last value.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public @NonNull Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each key goes into the Bundle only if it was set, so an unset URL or title is absent
            // from the Bundle.
            if (arguments.containsKey("webUrl")) {
                String webUrl = (String) arguments.get("webUrl");
                __result.putString("webUrl", webUrl);
            }
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __result.putString("title", title);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the graph action that navigation follows with this Bundle.
            return R.id.action_extraCashFragment_to_infoWebViewFragment;
        }

        @SuppressWarnings("unchecked")
        public @NonNull String getWebUrl() {
            // Null if setWebUrl was never called.
            return (String) arguments.get("webUrl");
        }

        @SuppressWarnings("unchecked")
        public @NonNull String getTitle() {
            // Null if setTitle was never called.
            return (String) arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionExtraCashFragmentToInfoWebViewFragment that = (ActionExtraCashFragmentToInfoWebViewFragment) object;
            // Presence is compared separately because the getters return null both for an unset
            // key and for a failed lookup.
            if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
                return false;
            }
            if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
                return false;
            }
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            // Only reached when both arguments match; objects of another class were already
            // rejected.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with neither argument set: 31*1+0 = 31, then 31*31+0 = 961, then 31*961 =
            // 29791 plus the action id, wrapping on int overflow.
            result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionExtraCashFragmentToInfoWebViewFragment(actionId=" + getActionId() + "){" +
                    "webUrl=" + getWebUrl() +
                    ", title=" + getTitle() +
                    "}";
        }
    }
}
