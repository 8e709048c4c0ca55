/*
 * Checks runtime permissions. Below API 23 hasSelfPermission returns true without asking; from 23
 * on, each permission is checked against the activity. verifyAllPermissions inspects an array of
 * grant results.
 */
package com.garlanor.posclient.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

class PermissionUtils {
    companion object {
        fun isMNCBuildVersion(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        /**
         * An empty array yields true.
         */
        fun verifyAllPermissions(permissions: IntArray): Boolean {

            for (p: Int in permissions) {
                if (p != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * An empty permissions array also yields true.
         */
        fun hasSelfPermission(activity: Activity, permissions: Array<out String>): Boolean {
            if (!isMNCBuildVersion()) {
                return true
            }

            for (permission in permissions) {
                if (activity.checkSelfPermission(permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

    }
}
