/*
 * The arguments live in an untyped HashMap keyed by argument name: fromBundle copies each key
 * present in the Bundle and refuses an explicit null, and the getters cast the stored value back
 * to String.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed view of the "webUrl" and "title" arguments, under the keys InfoFragmentDirections writes.
 */
public class WebViewInfoFragmentArgs implements NavArgs {
    /**
     * This is a raw HashMap, so the getters' casts are unchecked; fromBundle only ever puts String
     * values into it.
     */
    @SuppressWarnings("serial")
    private final HashMap arguments = new HashMap();

    private WebViewInfoFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static @NonNull WebViewInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WebViewInfoFragmentArgs __result = new WebViewInfoFragmentArgs();
        bundle.setClassLoader(WebViewInfoFragmentArgs.class.getClassLoader());
        // A missing key leaves the argument unset, and its getter then returns null.
        if (bundle.containsKey("webUrl")) {
            String webUrl;
            webUrl = bundle.getString("webUrl");
            // A key that is present with a null value throws here, while an absent key is allowed;
            // for example, a Bundle with "webUrl" mapped to null fails at this check.
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            // The value is stored under the same name that getWebUrl looks up, so the key and the
            // getter must change together.
            __result.arguments.put("webUrl", webUrl);
        }
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public @NonNull String getWebUrl() {
        return (String) arguments.get("webUrl");
    }

    @SuppressWarnings("unchecked")
    public @NonNull String getTitle() {
        return (String) arguments.get("title");
    }
}
