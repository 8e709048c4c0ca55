/*
 * Keeps the POS client's settings under shared-preference keys whose names are held in companion
 * fields, and exposes them through getter and setter functions plus Kotlin property forms that
 * reach the same keys. The user password and PIN go through EncryptionUtils before storage and
 * back through decrypt when read. Merchant, terminal, branch, session, balance and device id are
 * stored as plain strings. Device activation writes a JSON object with login and password to a
 * file, RC4-encrypted with a key built from the stored device id, and the file readers decrypt it
 * with the same key rule, so a device id must be stored before activateDevice or any file reader
 * runs.
 */
package com.garlanor.posclient.utils

import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class SadadSettings {
    companion object {
        /**
         * These key names are lateinit and set in the companion init block below, which runs when
         * the companion is first used, so they are assigned before any accessor reads them.
         */
        private lateinit var TAG: String
        /**
         * Kept only in memory and never written to preferences, so it starts as false in each new
         * process.
         */
        @JvmField var readyForUpdate: Boolean = false
        private var updatedDeviceId: String? = null
        private lateinit var GEO_LONGITUDE: String
        private lateinit var GEO_LATITUDE: String
        private lateinit var PHONE_NUMBER: String
        private lateinit var DEVICE_ID: String
        private lateinit var USER_BALANCE: String
        private lateinit var MERCHANT: String
        private lateinit var TERMINAL_NAME: String
        private lateinit var BRANCH_NAME: String
        private lateinit var PAYMENT_METHOD: String
        private lateinit var TELECOMMUNICATION: String
        private lateinit var TOPUP_METHOD: String
        private lateinit var PUSH_TOKEN: String
        private lateinit var SADAD_PIN: String
        private lateinit var SADAD_PASSWORD: String
        private lateinit var SESSION_ID: String
        private lateinit var USER_NAME: String
        private lateinit var USER_PASSWORD: String
        private lateinit var SERVER_APP_VERSION: String

        private const val USERNAME = "username"
        private const val TERMINAL_TYPE = "terminal"

        init {
            TAG = "Settings"
            GEO_LONGITUDE = "longitude"
            GEO_LATITUDE = "latitude"
            PHONE_NUMBER = "phone_number"
            DEVICE_ID = "deviceId"
            USER_BALANCE = "balanceUser"
            MERCHANT = "merchant"
            TERMINAL_NAME = "terminal_name"
            BRANCH_NAME = "branch_name"
            SERVER_APP_VERSION = "server_app_version"
            PAYMENT_METHOD = "payment_method"
            TELECOMMUNICATION = "telecommunication"
            TOPUP_METHOD = "topup_method"
            SESSION_ID = "session_id"
            USER_NAME = "user_name"
            USER_PASSWORD = "user_password"
            PUSH_TOKEN = "push_token"
            SADAD_PASSWORD = "sadad_password"
            SADAD_PIN = "sadad_pin"
        }

        // Property forms of the accessors below, used by the Kotlin screens
        var sessionId: String?
            @JvmName("sessionId") get() = getSessionId()
            @JvmName("sessionId") set(value) = PreferencesUtil.setStringValue(SESSION_ID, value)
        var userName: String
            /**
             * Maps a missing stored name to an empty string so the property can be non-null.
             */
            @JvmName("userName") get() = getUserName() ?: ""
            @JvmName("userName") set(value) = setUserName(value)
        var merchant: String?
            @JvmName("merchant") get() = getMerchant()
            @JvmName("merchant") set(value) = PreferencesUtil.setStringValue(MERCHANT, value)
        var branchName: String?
            @JvmName("branchName") get() = getBranchName()
            @JvmName("branchName") set(value) = PreferencesUtil.setStringValue(BRANCH_NAME, value)
        var password: String?
            @JvmName("password") get() = getPassword()
            @JvmName("password") set(value) = PreferencesUtil.setStringValue(USER_PASSWORD, value)
        var deviceId: String?
            @JvmName("deviceId") get() = getDeviceId()
            @JvmName("deviceId") set(value) = PreferencesUtil.setStringValue(DEVICE_ID, value)
        var terminal: String?
            @JvmName("terminal") get() = getTerminal()
            @JvmName("terminal") set(value) = PreferencesUtil.setStringValue(TERMINAL_NAME, value)
        var serverVersion: Int
            /**
             * Reads 0 when no server version has been stored.
             */
            @JvmName("serverVersion") get() = getServerVersion()
            @JvmName("serverVersion") set(value) = setServerVersion(value)
        var userBalance: String?
            @JvmName("userBalance") get() = getUserBalance()
            @JvmName("userBalance") set(value) = PreferencesUtil.setStringValue(USER_BALANCE, value)
        var userPin: String
            /**
             * Reads and writes through the encrypted PIN functions, not a plain preference string.
             */
            @JvmName("userPin") get() = getUserPin()
            @JvmName("userPin") set(value) = setUserPin(value)
        var userPassword: String
            @JvmName("userPassword") get() = getUserPassword()
            @JvmName("userPassword") set(value) = setUserPassword(value)
        var isReadyForUpdate: Boolean
            /**
             * Renamed to readyForUpdate on the JVM so it does not clash with the explicit
             * isReadyForUpdate and setReadyForUpdate functions.
             */
            @JvmName("readyForUpdate") get() = readyForUpdate
            @JvmName("readyForUpdate") set(value) { readyForUpdate = value }

        /**
         * Returns the preference key name, not a stored phone number.
         */
        fun getPHONE_NUMBER(): String {
            return PHONE_NUMBER
        }

        /**
         * Returns the key name that getPushToken and setPushToken use to store the token.
         */
        fun getPUSH_TOKEN(): String {
            return PUSH_TOKEN
        }

        fun getMerchant(): String? {
            return PreferencesUtil.getStringValue(MERCHANT)
        }

        fun setMerchant(value: String) {
            PreferencesUtil.setStringValue(MERCHANT, value)
        }

        fun getUserName(): String? {
            return PreferencesUtil.getStringValue(USER_NAME)
        }

        fun setUserName(value: String) {
            PreferencesUtil.setStringValue(USER_NAME, value)
        }

        fun getPassword(): String? {
            return PreferencesUtil.getStringValue(USER_PASSWORD)
        }

        fun setPassword(value: String) {
            PreferencesUtil.setStringValue(USER_PASSWORD, value)
        }

        fun getServerVersion(): Int {
            return PreferencesUtil.getIntValue(SERVER_APP_VERSION, 0)
        }

        fun setServerVersion(value: Int) {
            PreferencesUtil.setIntValue(SERVER_APP_VERSION, value)
        }

        fun isReadyForUpdate(): Boolean {
            return readyForUpdate
        }

        fun setReadyForUpdate(readyForUpdate: Boolean) {
            // this here is the companion, so this writes the shared in-memory flag, not a
            // per-instance value.
            this.readyForUpdate = readyForUpdate
        }

        fun setUserBalance(value: String) {
            PreferencesUtil.setStringValue(USER_BALANCE, value)
        }

        fun getUserBalance(): String? {
            return PreferencesUtil.getStringValue(USER_BALANCE)
        }

        fun getTerminal(): String? {
            return PreferencesUtil.getStringValue(TERMINAL_NAME)
        }

        fun setTerminal(value: String) {
            PreferencesUtil.setStringValue(TERMINAL_NAME, value)
        }

        fun getBranchName(): String? {
            return PreferencesUtil.getStringValue(BRANCH_NAME)
        }

        fun setBranchName(value: String) {
            PreferencesUtil.setStringValue(BRANCH_NAME, value)
        }

        fun getSessionId(): String? {
            return PreferencesUtil.getStringValue(SESSION_ID)
        }

        fun setSessionId(value: String) {
            PreferencesUtil.setStringValue(SESSION_ID, value)
        }

        fun clearSessionId() {
            // Removes only the session entry; clearPreferences below clears without naming a key.
            PreferencesUtil.clearPreference(SESSION_ID)
        }

        fun getLatitude(): Float {
            // Reads 0.0f when no latitude has been stored, which callers cannot tell apart from a
            // real zero coordinate.
            return PreferencesUtil.getFloatValue(GEO_LATITUDE, 0.0f)
        }

        fun setLatitude(value: Float) {
            PreferencesUtil.setFloatValue(GEO_LATITUDE, value)
        }

        fun getLongitude(): Float {
            return PreferencesUtil.getFloatValue(GEO_LONGITUDE, 0.0f)
        }

        fun setLongitude(value: Float) {
            PreferencesUtil.setFloatValue(GEO_LONGITUDE, value)
        }

        fun getDeviceId(): String? {
            return PreferencesUtil.getStringValue(DEVICE_ID)
        }

        fun setDeviceId(value: String) {
            PreferencesUtil.setStringValue(DEVICE_ID, value)
        }

        fun setUpdatedDeviceId(value: String) {
            // Held only in memory, separate from the persisted device id that makeKey uses.
            updatedDeviceId = value
        }

        fun getPushToken(): String? {
            return PreferencesUtil.getStringValue(getPUSH_TOKEN())
        }

        fun setPushToken(tokenValue: String) {
            PreferencesUtil.setStringValue(getPUSH_TOKEN(), tokenValue)
        }

        fun setPaymentMethod(method: Int) {
            // The payment, telecommunication and top-up ints are only written here; this class has
            // no getters for them.
            PreferencesUtil.setIntValue(PAYMENT_METHOD, method)
        }

        fun setTelecommunication(id: Int) {
            PreferencesUtil.setIntValue(TELECOMMUNICATION, id)
        }

        fun setTopUpMethod(method: Int) {
            PreferencesUtil.setIntValue(TOPUP_METHOD, method)
        }

        fun clearPreferences() {
            PreferencesUtil.clearPreferences()
        }

        fun getUserPassword(): String {
            // Gives an empty string when no password is stored, because decrypt skips decryption
            // in that case.
            return decrypt(SADAD_PASSWORD)
        }

        fun setUserPassword(value: String) {
            // Stores the ciphertext from EncryptionUtils(value).encryptString(), and
            // getUserPassword reverses it with EncryptionUtils().decryptString, so the two calls
            // must stay paired.
            PreferencesUtil.setStringValue(
                SADAD_PASSWORD,
                EncryptionUtils(value).encryptString()
            )
        }

        fun getUserPin(): String {
            return decrypt(SADAD_PIN)
        }

        fun setUserPin(value: String) {
            PreferencesUtil.setStringValue(SADAD_PIN, EncryptionUtils(value).encryptString())
        }

        fun isCorrectPin(value: String): Boolean {
            // Compares the decrypted PIN by plain string equality; when no PIN is stored
            // getUserPin returns an empty string, so only an empty input matches.
            return getUserPin() == value
        }

        fun isOldVersionEncryptedFileExists(): Boolean {
            // isFile is false both when the path is missing and when it names a directory.
            return File(Constant.OLD_ENCRYPTED_FILE_PATH).isFile
        }

        fun isNewVersionEncryptedFileExists(): Boolean {
            return File(Constant.NEW_ENCRYPTED_FILE_PATH).isFile
        }

        @Throws(SettingsException::class)
        private fun decryptFile(path: String): JSONObject {
            try {
                // Reads the whole file, builds a key as long as its byte count, runs RC4.decryt,
                // decodes the bytes as UTF-8 and parses the text as JSON.
                val source = read(File(path))
                val key = makeKey(source.size)
                val decryptedData = RC4.decryt(source, key.toByteArray())
                val decryptedString = String(decryptedData)
                return JSONObject(decryptedString)
            } catch (e: IOException) {
                // IOException and JSONException are both wrapped in SettingsException, but a
                // missing device id inside makeKey raises NullPointerException, which is not
                // caught here.
                Log.e(TAG, "Cannot decrypt file", e)
                throw SettingsException(e.message)
            } catch (e: JSONException) {
                Log.e(TAG, "Cannot decrypt file", e)
                throw SettingsException(e.message)
            }
        }

        // Builds the RC4 key by repeating the stored device id up to the given length
        private fun makeKey(length: Int): String {
            val key = StringBuilder()
            var actualLength = length
            var cur = 0
            // Cycles through the device id: with id "ab12" and length 6, cur runs 0 to 5 and picks
            // indexes 0,1,2,3,0,1, giving "ab12ab". Length 0 gives an empty key, and an empty
            // device id makes the modulo divide by zero.
            while (actualLength-- > 0) {
                key.append(getDeviceId()!![cur++ % getDeviceId()!!.length])
            }
            return key.toString()
        }

        @Throws(IOException::class)
        private fun read(file: File): ByteArray {
            // The buffer is sized from the file length cast to Int, so the whole file is read with
            // one read call.
            val result = ByteArray(file.length().toInt())
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                if (fis.read(result) == -1) {
                    throw IOException("EOF reached while trying to read the whole file")
                }
            } finally {
                try {
                    // Close errors are logged and swallowed so that a successful read still
                    // returns its bytes.
                    fis?.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Cannot close file", e)
                }
            }
            return result
        }

        @Throws(SettingsException::class)
        fun getTerminalIdFromFile(path: String): Int {
            // Each of the three file getters decrypts the whole file again, so reading all three
            // fields decrypts it three times.
            val content = decryptFile(path)
            try {
                // getInt throws JSONException when terminalId is missing or not a number, and that
                // is rethrown as SettingsException.
                return content.getInt("terminalId")
            } catch (e: JSONException) {
                Log.e(TAG, "Cannot get terminal ID", e)
                throw SettingsException(e.message)
            }
        }

        @Throws(SettingsException::class)
        fun getLoginFromFile(path: String): String {
            val content = decryptFile(path)
            try {
                // getString throws JSONException when login is missing, which becomes
                // SettingsException.
                return content.getString("login")
            } catch (e: JSONException) {
                Log.e(TAG, "Cannot get login", e)
                throw SettingsException(e.message)
            }
        }

        @Throws(SettingsException::class)
        fun getPasswordFromFile(path: String): String {
            val content = decryptFile(path)
            try {
                // A missing password field surfaces as SettingsException, just as in the other two
                // getters.
                return content.getString("password")
            } catch (e: JSONException) {
                Log.e(TAG, "Cannot get password", e)
                throw SettingsException(e.message)
            }
        }

        @Throws(SettingsException::class)
        fun activateDevice(login: String, password: String) {
            val obj = JSONObject()
            try {
                // Field names come from Constant.LOGIN and Constant.PASSWORD, while the readers
                // above look up the literal keys login and password.
                obj.put(Constant.LOGIN, login)
                    .put(Constant.PASSWORD, password)
                val json = obj.toString()
                // The key length follows the JSON string's character count, and decryptFile
                // rebuilds the key from the file's byte count.
                val key = makeKey(json.length)
                val output = RC4.encrypt(json, key.toByteArray())
                // FileOutputStream opened without append truncates, so activating again replaces
                // any earlier file at this path.
                val fos = FileOutputStream(Constant.NEW_ENCRYPTED_FILE_PATH)
                fos.write(output)
                fos.close()
            } catch (e: JSONException) {
                Log.e(TAG, "Cannot activate device", e)
                throw SettingsException(e.message)
            } catch (e: IOException) {
                Log.e(TAG, "Cannot activate device", e)
                throw SettingsException(e.message)
            }
        }

        // Returns the decrypted preference value, or an empty string when nothing is stored
        private fun decrypt(field: String): String {
            var decryptedValue = ""
            if (PreferencesUtil.getStringValue(field) != null
                || !TextUtils.isEmpty(PreferencesUtil.getStringValue(field))
            ) {
                // Logs only the preference key name, not the stored or decrypted value.
                LogUtils.d("SadadSettings", field)
                decryptedValue =
                    EncryptionUtils().decryptString(PreferencesUtil.getStringValue(field))
            }
            return decryptedValue
        }
    }
}
