/*
 * The one action carries no arguments, so ActionOnlyNavDirections gives the NavController just the
 * graph action id and an empty Bundle.
 */
package com.garlanor.posclient.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

/**
 * Navigation actions out of the splash screen.
 */
public class SplashFragmentDirections {
    private SplashFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSplashFragmentToLoginFragment2() {
        return new ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment2);
    }
}
