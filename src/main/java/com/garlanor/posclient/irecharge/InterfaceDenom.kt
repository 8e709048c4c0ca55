package com.garlanor.posclient.irecharge

/**
 * A denomination row as bound by IRechargeDenominationELVAdapter.
 */
interface InterfaceDenom {
    val providerID: String?
    val realValue: String?
    val bhdValue: String?
    val desc: String?
}
