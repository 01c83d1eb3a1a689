package ch.valneza.ringieradsdk.internal.extensions

import android.util.Base64
import kotlin.experimental.xor

/**
 * Decodes a Base64 encoded string using XOR decryption.
 *
 * The decoding is done using XOR with a password. If no password is provided,
 * a default password is used.
 *
 * @param password The password to use in the XOR decryption (optional).
 * @return The decoded string, or `null` if the Base64 decoding fails or the password is empty.
 */
internal fun String.base64XorDecode(password: String = "xorKeyPlaceholder"): String? {
    // Invalid Base64 yields null instead of throwing; the XORed bytes are read as UTF-8.
    val decodedValues = runCatching { Base64.decode(this, Base64.DEFAULT) }.getOrNull()
    return decodedValues?.xorBytes(password)?.let { xoredBytes ->
        String(xoredBytes)
    }
}

/**
 * Encodes a string using XOR encryption and Base64 encoding.
 *
 * The encoding is done using XOR with a password and then the resulting byte array
 * is encoded into a Base64 string. If no password is provided, a default password is used.
 *
 * @param password The password to use in the XOR encryption (optional).
 * @return The Base64 encoded XOR result, or `null` if the password is empty.
 */
internal fun String.xorEncodeBase64(password: String = "xorKeyPlaceholder"): String? {
    // The text is XORed as UTF-8 bytes; Base64.DEFAULT output wraps lines and ends with a newline,
    // which decoding tolerates.
    val clearBytes = this.toByteArray()
    val xoredBytes = clearBytes.xorBytes(password) ?: return null
    return Base64.encodeToString(xoredBytes, Base64.DEFAULT)
}

/**
 * Helper function to perform XOR on a ByteArray with a password.
 *
 * @param password The password string used in XOR.
 * @return A new ByteArray with the XOR result, or `null` if the password is empty.
 */
private fun ByteArray.xorBytes(password: String): ByteArray? {
    val passwordBytes = password.toByteArray()

    // An empty password would make index % 0 throw, so null is returned instead.
    if (passwordBytes.isEmpty()) return null

    // The password bytes repeat over the data: with two key bytes, index 2 uses the first key byte
    // again. XOR is its own inverse, so the same step both encodes and decodes.
    return this.mapIndexed { index, byte ->
        (byte xor passwordBytes[index % passwordBytes.size])
    }.toByteArray()
}
