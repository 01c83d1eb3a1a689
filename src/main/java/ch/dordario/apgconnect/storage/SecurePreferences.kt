/*
 * Stores strings in a private SharedPreferences file, encrypted with AES under a key derived from
 * the SDK's API token. The constructor creates four ciphers and the preferences, then initialize
 * hashes the token and gives a key to every cipher. If no token exists yet, each later encrypt or
 * decrypt retries initialization and throws if it still fails. Values pass through the CBC pair
 * and Base64. Keys pass through the ECB pair only when the encrypted flag is set. Crypto failures
 * reach callers as SecurePreferencesException.
 */
package ch.dordario.apgconnect.storage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import ch.dordario.apgconnect.APGSDKManager
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Construction throws SecurePreferencesException only when a transformation is unavailable; an
 * empty token does not throw here but leaves initialized false.
 */
class SecurePreferences (context: Context, encryptKeys: Boolean) {

    /**
     * When true, stored preference keys are encrypted, and the listener decrypts changed keys
     * before passing them on; it starts false.
     */
    private var encrypted = false

    /**
     * Set only when a non-empty token has keyed the ciphers; ensureInitialized checks it before
     * any cipher is used.
     */
    private var initialized = false

    /**
     * The field keeps a strong reference to the wrapper, because SharedPreferences does not hold
     * registered listeners strongly.
     */
    private var listener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * The CBC pair encrypts and decrypts stored values.
     */
    private var cbcEncryptCipher: Cipher? = null
    private var cbcDecryptCipher: Cipher? = null
    /**
     * The ECB pair encrypts and decrypts preference keys.
     */
    private var ecbEncryptCipher: Cipher? = null
    private var ecbDecryptCipher: Cipher? = null

    private var preferences: SharedPreferences? = null

    init {

        try {
            // getInstance only creates the ciphers; none of them can run until initCiphers gives
            // it a key.
            cbcEncryptCipher = Cipher.getInstance(CIPHER_ALGORITHM)
            cbcDecryptCipher = Cipher.getInstance(CIPHER_ALGORITHM)
            ecbEncryptCipher = Cipher.getInstance(CIPHER_TRANSFORMATION_ECB)
            ecbDecryptCipher = Cipher.getInstance(CIPHER_TRANSFORMATION_ECB)
            preferences = context.getSharedPreferences(DEFAULT_APGSDA_PREFERENCE_FILE_KEY, Context.MODE_PRIVATE)
            this.initialize()
        } catch (e: GeneralSecurityException) {
            throw SecurePreferencesException(e)
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
    }

    /**
     * Retrying lets a token that appears after construction still be used. When the token is still
     * empty, this throws a plain Exception, not SecurePreferencesException.
     */
    private fun ensureInitialized() {
        if (!initialized) {
            this.initialize()
        }
        if (!initialized) {
            throw Exception("Could not initialize SecurePreferences!")
        }
    }

    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    private fun digestKey(key: String): ByteArray {
        // SHA-256 always returns 32 bytes, so any input becomes a 256-bit AES key.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.reset()
        return messageDigest.digest(key.toByteArray(Charset.forName("UTF-8")))
    }

    /**
     * Reverses encryptValue: it Base64-decodes, runs the cipher and reads the bytes as UTF-8. A
     * value written under another token normally fails its padding check and comes back as
     * SecurePreferencesException from runCipher.
     */
    private fun decryptValue(securedEncodedValue: String?, decryptReader: Cipher?): String {
        ensureInitialized()
        val encryptedVal = Base64.decode(securedEncodedValue, Base64.NO_WRAP)
        val value = runCipher(decryptReader, encryptedVal)
        try {
            return String(value, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
    }

    @Throws(SecurePreferencesException::class)
    private fun encryptValue(value: String, writer: Cipher?): String {
        ensureInitialized()
        val secureValueEncoded: ByteArray? = try {
            runCipher(writer, value.toByteArray(Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
        return Base64.encodeToString(secureValueEncoded, Base64.NO_WRAP)
    }

    /**
     * The IV is rebuilt on each read from the first blockSize bytes (16 for AES) of IV_CONSTANT;
     * arraycopy throws if the constant is shorter than that.
     */
    private val iv: IvParameterSpec
        get() {
            val iv = ByteArray(cbcEncryptCipher!!.blockSize)
            System.arraycopy(IV_CONSTANT.toByteArray(), 0, iv, 0, cbcEncryptCipher!!.blockSize)
            return IvParameterSpec(iv)
        }

    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    private fun createKeySpec(key: String): SecretKeySpec {
        var digestesKey = digestKey(key)
        return SecretKeySpec(digestesKey, CIPHER_TRANSFORMATION)
    }

    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class
    )
    /**
     * The token is read from APGSDKManager on every call. hashSecureKey turns it into hex SHA-1,
     * and createKeySpec digests that with SHA-256, so a token of any length yields a 32-byte key.
     */
    private fun initialize() {
        val key = APGSDKManager.aPIToken
        if (!TextUtils.isEmpty(key)) {
            initCiphers(hashSecureKey(key!!))
            this@SecurePreferences.encrypted = encrypted
            // initialized is kept per instance, so each instance initializes its own ciphers.
            initialized = true
        } else {
            initialized = false
        }
    }

    @Throws(
        UnsupportedEncodingException::class,
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class
    )
    /**
     * All four ciphers share one key; only the CBC pair also takes the IV. Calling this again
     * re-keys every cipher.
     */
    private fun initCiphers(secureKey: String) {
        val ivSpec = iv
        val keySpec = createKeySpec(secureKey)
        cbcEncryptCipher!!.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        cbcDecryptCipher!!.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        ecbEncryptCipher!!.init(Cipher.ENCRYPT_MODE, keySpec)
        ecbDecryptCipher!!.init(Cipher.DECRYPT_MODE, keySpec)
    }

    @Throws(SecurePreferencesException::class)
    private fun putSecureString(key: String, value: String) {
        val secureValueEncoded = encryptValue(value, cbcEncryptCipher)
        preferences!!.edit().putString(key, secureValueEncoded).commit()
    }

    /**
     * ECB output depends only on the key and the input. The same preference key therefore always
     * maps to the same stored name, which the contains and getString lookups rely on.
     */
    private fun toStorageKey(key: String): String {
        return if (encrypted) encryptValue(key, ecbEncryptCipher) else key
    }

    @Throws(SecurePreferencesException::class)
    fun getString(key: String): String? {
        if (preferences!!.contains(toStorageKey(key))) {
            val secureValueEncoded = preferences!!.getString(toStorageKey(key), "")
            return decryptValue(secureValueEncoded, cbcDecryptCipher)
        }
        return null
    }

    /**
     * A null value removes the entry instead of storing an encrypted empty string.
     */
    fun putString2(key: String, value: String?) {
        if (value == null) {
            preferences!!.edit().remove(toStorageKey(key)).commit()
        } else {
            putSecureString(toStorageKey(key), value)
        }
    }

    /**
     * The int is stored unencrypted under the raw key and bypasses toStorageKey, so getString
     * cannot read it.
     */
    fun putInt2(key: String?, value: Int) {
        preferences!!.edit().putInt(key, value).commit()
    }

    fun registerListener(
        onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener,
        unsecureItemsKeys: Set<String>
    ) {
        // With encrypted keys, every changed key not listed in unsecureItemsKeys is ECB-decrypted
        // before the caller sees it. Plain keys, such as those written by putInt2, must be listed
        // there or their decryption throws.
        listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            // let the listener know the key has changed
            val secureKey =
                if (encrypted && !(unsecureItemsKeys.contains(key))) decryptValue(key, ecbDecryptCipher) else key

            onSharedPreferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, secureKey)
        }
        preferences!!.registerOnSharedPreferenceChangeListener(listener)
    }



    class SecurePreferencesException(e: Throwable?) : RuntimeException(e)

    companion object {

        const val DEFAULT_APGSDA_PREFERENCE_FILE_KEY = "ch.apgsda.settings.xml"

        const val CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"
        const val CIPHER_TRANSFORMATION_ECB = "AES/ECB/PKCS5Padding"
        const val CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding"
        const val IV_CONSTANT = "fldsjfodasjifudslfjdsaofshaufihadsf"

        // Hex-encoded SHA-1 of the key; falls back to the raw bytes if SHA-1 is unavailable
        private fun hashSecureKey(secureKey: String): String {
            var bytes: ByteArray? = try {
                secureKey.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                secureKey.toByteArray(Charsets.UTF_8)
            }
            try {
                // If SHA-1 is unavailable, bytes stays the raw UTF-8 token and is hex-encoded as
                // is.
                bytes = MessageDigest.getInstance("SHA-1").digest(bytes)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            val sb = StringBuilder()
            for (b in bytes!!) {
                // %02X prints a signed byte as two uppercase hex digits, for example -1 gives FF,
                // so a 20-byte SHA-1 digest gives 40 characters.
                sb.append(String.format("%02X", b))
            }
            return sb.toString()
        }

        @Throws(SecurePreferencesException::class)
        private fun runCipher(cipher: Cipher?, input: ByteArray): ByteArray {
            return try {
                cipher!!.doFinal(input)!!
            } catch (e: Exception) {
                throw SecurePreferencesException(e)
            }
        }
    }
}
