package com.garlanor.posclient.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Typed view of the service-group screen's arguments ("groupId"; the sender also puts
 * "itemPosition" and "serviceAvailable", which this screen does not read).
 */
public class ServiceGroupsFragmentArgs implements NavArgs {
    private String groupId;

    private ServiceGroupsFragmentArgs() {
    }

    public static @NonNull ServiceGroupsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ServiceGroupsFragmentArgs result = new ServiceGroupsFragmentArgs();
        bundle.setClassLoader(ServiceGroupsFragmentArgs.class.getClassLoader());
        result.groupId = bundle.getString("groupId");
        return result;
    }

    public String getGroupId() {
        return groupId;
    }
}
