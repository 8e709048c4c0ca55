/*
 * Carries one string navigation argument, "title", between a Bundle and typed code. fromBundle
 * copies the title when the key is present and rejects a present key holding null; toBundle writes
 * it back only if present, so a round trip keeps an absent title absent. The Builder keeps its own
 * map and build() copies it, so builder calls after build() do not change args already built.
 * equals checks the title's presence and value, and hashCode uses only the value.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContactSadadFragmentArgs implements NavArgs {
    @SuppressWarnings("serial")
    private final HashMap arguments = new HashMap();

    private ContactSadadFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ContactSadadFragmentArgs(@NonNull HashMap argumentsMap) {
        // Copies the map instead of sharing it, so the Builder and the built args never see each
        // other's later changes.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static @NonNull ContactSadadFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ContactSadadFragmentArgs __result = new ContactSadadFragmentArgs();
        // Set before any read so values unparcelled from the bundle resolve with this app's class
        // loader.
        bundle.setClassLoader(ContactSadadFragmentArgs.class.getClassLoader());
        // No default is applied: without the key the args hold no title and getTitle returns null
        // despite its annotation.
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            if (title == null) {
                // Present-but-null is rejected, so a stored title is never null.
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public @NonNull String getTitle() {
        // Null when the bundle lacked "title".
        return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public @NonNull Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("title")) {
            @SuppressWarnings("UnnecessaryLocalVariable")
            String title = (String) this.arguments.get("title");
            __outBundle.putString("title", title);
        }
        return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ContactSadadFragmentArgs that = (ContactSadadFragmentArgs) object;
        // Presence is compared before the value.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        return getTitle() != null ? getTitle().equals(that.getTitle()) : that.getTitle() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with no title the result is 31*1+0 = 31; otherwise 31 plus the title's hash,
        // wrapping on int overflow.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContactSadadFragmentArgs{" +
                "title=" + getTitle() +
                "}";
    }

    public static class Builder {
        @SuppressWarnings("serial")
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ContactSadadFragmentArgs original) {
            // Starts from a copy, so editing the builder leaves the original args untouched.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public @NonNull ContactSadadFragmentArgs build() {
            // The new args copy the map, so the builder can be reused afterwards.
            ContactSadadFragmentArgs result = new ContactSadadFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public @NonNull Builder setTitle(@NonNull String title) {
            // The annotation is not enforced at run time, so null is checked here.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @SuppressWarnings("unchecked")
        public @NonNull String getTitle() {
            return (String) arguments.get("title");
        }
    }
}
