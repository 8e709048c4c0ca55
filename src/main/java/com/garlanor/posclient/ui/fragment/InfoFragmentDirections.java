/*
 * Provides the two navigation actions out of the info screen: to a web-view screen carrying a URL
 * and a title, and to a contact screen carrying a title. Each static factory returns a new action;
 * callers set arguments with chained, null-checked setters and pass the action to navigation,
 * which reads the action id and the Bundle. Both classes keep arguments in a map and put only set
 * keys into the Bundle, so an unset argument is absent instead of null. equals and hashCode cover
 * argument presence, values and the action id.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

import java.util.HashMap;

public class InfoFragmentDirections {
    private InfoFragmentDirections() {
    }

    /**
     * Returns a fresh action with no arguments set.
     */
    public static ActionInfoFragmentToInfoWebViewFragment actionInfoFragmentToInfoWebViewFragment() {
        return new ActionInfoFragmentToInfoWebViewFragment();
    }

    /**
     * Returns a fresh action whose title is unset until setTitle is called.
     */
    public static ActionInfoFragmentToContactFragment actionInfoFragmentToContactFragment() {
        return new ActionInfoFragmentToContactFragment();
    }

    public static class ActionInfoFragmentToInfoWebViewFragment implements NavDirections {
        @SuppressWarnings("serial")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionInfoFragmentToInfoWebViewFragment() {
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionInfoFragmentToInfoWebViewFragment setWebUrl(@NonNull String webUrl) {
            // The annotation is not enforced, so null is rejected here; a stored URL is never
            // null.
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionInfoFragmentToInfoWebViewFragment setTitle(@NonNull String title) {
            // Same rule for the title; a second call overwrites the first value.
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
            // Each key is copied only if set, so the Bundle may hold neither, one or both strings.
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
            // Resource id of the graph action to the web-view screen.
            return R.id.action_infoFragment_to_infoWebViewFragment;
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
            ActionInfoFragmentToInfoWebViewFragment that = (ActionInfoFragmentToInfoWebViewFragment) object;
            // Presence is checked before each value.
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
            // Reached only when URL and title match in presence and value.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with neither set: 31, then 961, then 31*961 = 29791 plus the action id,
            // wrapping on int overflow.
            result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Unset arguments print as null.
            return "ActionInfoFragmentToInfoWebViewFragment(actionId=" + getActionId() + "){" +
                    "webUrl=" + getWebUrl() +
                    ", title=" + getTitle() +
                    "}";
        }
    }

    /**
     * Carries a single title to the contact screen.
     */
    public static class ActionInfoFragmentToContactFragment implements NavDirections {
        @SuppressWarnings("serial")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionInfoFragmentToContactFragment() {
        }

        @SuppressWarnings("unchecked")
        public @NonNull ActionInfoFragmentToContactFragment setTitle(@NonNull String title) {
            // Rejects null, so a stored title is never null.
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
            // Writes the title only when set, so without setTitle the Bundle is empty.
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __result.putString("title", title);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the graph action to the contact screen.
            return R.id.action_infoFragment_to_contactFragment;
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
            ActionInfoFragmentToContactFragment that = (ActionInfoFragmentToContactFragment) object;
            // An action with a title never equals one without.
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with no title: 31*1+0 = 31, then 31*31 = 961 plus the action id.
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // An unset title prints as null.
            return "ActionInfoFragmentToContactFragment(actionId=" + getActionId() + "){" +
                    "title=" + getTitle() +
                    "}";
        }
    }
}
