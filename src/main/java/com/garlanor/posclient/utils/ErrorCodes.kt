/*
 * Integer result codes kept as companion constants, so callers read them as ErrorCodes.NAME
 * without an instance. The values fall into ranges: 0 for success, 1–2, the 100s, 200s, 300s and
 * 500s.
 */
package com.garlanor.posclient.utils

class ErrorCodes {
    /**
     * Each is a val, not a const val, so Java code reaches it through a Companion getter rather
     * than as a static field.
     */
    companion object {
        /** SUCCESS  */
        val NO_ERROR: Int = 0
        val PARAMETER_INVALID: Int = 1
        val REQUIRED_PARAMETER_MISSING: Int = 2
        val MSISDN_BLOCKED: Int = 100
        val INVALID_MSISDN_PASSWORD: Int = 101
        /**
         * This is the only negative code, and it lies outside the numbered ranges.
         */
        val UN_EXPECTED: Int = -1
        val INVALID_MSISDN_SC: Int = 102
        val DEVICE_ACTIVATION_REQUERED: Int = 103
        val INVALID_ACTIVATION_CODE: Int = 104
        val SESSION_EXPIRED: Int = 105
        val MSISDN_NOT_REGISTERED: Int = 106
        val PAYMENT_SESSION_UTALIZED: Int = 107
        val ACTIVATION_CODE_EXPIRED: Int = 108
        val INSUFFICIENT_BALANCE: Int = 200
        val SERVICE_NOT_EXIST: Int = 201
        val FAVORITE_NOT_EXIST: Int = 202
        val TRANSACTION_NOT_EXIST: Int = 203
        val PAYMENT_GATEWAY_NOT_AVAILABLE: Int = 300
        val QR_PAYMENT_SESSION_EXPIRED: Int = 301
        val QR_PAYMENT_SESSION_INPROGRESS: Int = 302
        val INTERNAL_SERVER_ERROR: Int = 500
        /** NEW VERSION AVAILABLE  */
        val NEW_VERSION_API_AVAILABLE: Int = 501
    }
}
