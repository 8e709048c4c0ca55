/*
 * The single action goes to the home screen: the caller sets isFromHome on it, and getArguments
 * writes that flag under "isFromHome" in a new Bundle at navigation time.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

/**
 * Navigation action out of the thank-you screen: home, telling it whether to refresh the balance.
 */
public class ThankYouFragmentDirections {
    private ThankYouFragmentDirections() {
    }

    public static ActionThankYouFragmentToHomeServiceFragment actionThankYouFragmentToHomeServiceFragment() {
        return new ActionThankYouFragmentToHomeServiceFragment();
    }

    public static class ActionThankYouFragmentToHomeServiceFragment implements NavDirections {
        /**
         * This is false unless setIsFromHome(true) runs before navigating, so an action left as it
         * is sends false.
         */
        private boolean isFromHome;

        public boolean getIsFromHome() {
            return isFromHome;
        }

        public void setIsFromHome(boolean isFromHome) {
            this.isFromHome = isFromHome;
        }

        @Override
        public int getActionId() {
            // The id names the graph action, and the graph's entry for it decides the destination
            // and any back-stack popping.
            return R.id.action_thankYouFragment_to_homeServiceFragment;
        }

        @Override
        public @NonNull Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromHome", isFromHome);
            return bundle;
        }
    }
}
