package com.garlanor.posclient.utils

/**
 * Plain RC4 stream cipher, used for the credential files. Encrypting and decrypting are the same
 * operation: the key stream is XORed with the data.
 */
object RC4 {

    fun encrypt(plain: String, key: ByteArray): ByteArray {
        return crypt(plain.toByteArray(), key)
    }

    fun decryt(data: ByteArray, key: ByteArray): ByteArray {
        return crypt(data, key)
    }

    private fun crypt(data: ByteArray, key: ByteArray): ByteArray {
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (key[i % key.size].toInt() and 0xFF)) and 0xFF
            val t = s[i]; s[i] = s[j]; s[j] = t
        }
        val out = ByteArray(data.size)
        var i = 0
        j = 0
        for (k in data.indices) {
            i = (i + 1) and 0xFF
            j = (j + s[i]) and 0xFF
            val t = s[i]; s[i] = s[j]; s[j] = t
            out[k] = (data[k].toInt() xor s[(s[i] + s[j]) and 0xFF]).toByte()
        }
        return out
    }
}
