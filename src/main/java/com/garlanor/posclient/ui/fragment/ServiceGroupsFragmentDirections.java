/*
 * The three factories share one ServiceAction class that differs only in the graph action id it
 * carries. The caller sets the service id on the returned action before navigating, and
 * getArguments then bundles it.
 */
package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garlanor.posclient.R;

/**
 * Navigation actions out of the service-group screen: each carries the chosen "serviceId".
 */
public class ServiceGroupsFragmentDirections {
    private ServiceGroupsFragmentDirections() {
    }

    public static ServiceAction actionServiceGroupFragmentToNumberPaymentFragment() {
        return new ServiceAction(R.id.action_serviceGroupFragment_to_numberPaymentFragment);
    }

    public static ServiceAction actionServiceGroupFragmentToDingNumberFragment() {
        return new ServiceAction(R.id.action_serviceGroupFragment_to_dingNumberFragment);
    }

    public static ServiceAction actionServiceGroupFragmentToIRechargeCountryFragment() {
        return new ServiceAction(R.id.action_serviceGroupFragment_to_iRechargeCountryFragment);
    }

    /** An action to a screen that takes the service id. */
    public static class ServiceAction implements NavDirections {
        private final int actionId;
        private String serviceId;

        /**
         * The constructor is private, so actions come only from the three factories, each with a
         * fixed R.id action and no service id yet.
         */
        private ServiceAction(int actionId) {
            this.actionId = actionId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public @NonNull Bundle getArguments() {
            Bundle bundle = new Bundle();
            // A null id is left out rather than stored, so the target sees no "serviceId" key at
            // all; for example, navigating without setServiceId sends an empty Bundle.
            if (serviceId != null) bundle.putString("serviceId", serviceId);
            return bundle;
        }
    }
}
