/*
 * Callback through which a loaded fragment reports the drawer item it belongs to.
 */
package com.garlanor.posclient.interfaces

import com.garlanor.posclient.utils.Constant

interface OnFragmentLoaded {
    fun onFragmentLoaded(drawerItems: Constant.DrawerItems)
}
