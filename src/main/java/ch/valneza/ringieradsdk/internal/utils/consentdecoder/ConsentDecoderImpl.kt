/*
 * Turns the stored consent string into a map by asking a remote decoding service, and caches the
 * answer. decode() reads the string from the consent manager; without a usable cached map it
 * cancels any earlier request and runs decodeTcString in the background. That method fetches and
 * parses the JSON, records the map or error, then delivers them on the main thread.
 */
package ch.valneza.ringieradsdk.internal.utils.consentdecoder

import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.readBody
import ch.valneza.ringieradsdk.internal.extensions.filterStringKeys
import ch.valneza.ringieradsdk.internal.extensions.newCall
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.OkHttpClient

private const val DECODER_BASE_URL = "https://tcstring.tcfv2.de/tcstring/"

/**
 * Implementation of the Consent Decoder.
 */
internal class ConsentDecoderImpl(
    private val httpClient: OkHttpClient,
    private val gson: Gson,
    private val asyncManager: AsyncManager
) : ConsentDecoder {

    /**
     * Cached result; while it is non-empty, decode() answers from it without a new request.
     */
    private var decodedConsent: Map<String, Any>? = null
    private var decodeError: Throwable? = null
    /**
     * Most recent request, cancelled before a new decode so an older one is abandoned.
     */
    private var activeCall: Call? = null

    override fun clear() {
        decodedConsent = null
    }

    /**
     * Takes consent string and decodes it asynchronously. Once ready executes callback with decoded consent data or error.
     */
    override fun decode(decoderCallback: ((Map<String, Any>?, Throwable?) -> Unit)?) {

        val tcString = GalviLinServiceLocator.getConsentManager().tcString

        if (tcString.isEmpty()) {
            return
        }

        // A null map and an empty map both count as not decoded, so an empty response triggers a
        // fresh request next time.
        if (decodedConsent == null || decodedConsent?.isEmpty() == true) {
            activeCall?.cancel()

            asyncManager.runInBackground {
                decodeTcString(tcString, decoderCallback)
            }
        } else {
            // The cached path calls back on the caller's thread, not via the main-thread hop.
            decoderCallback?.invoke(decodedConsent, decodeError)
        }
    }

    /**
     * Creates url and makes request to decode tc string.
     */
    private fun decodeTcString(
        tcString: String,
        decoderCallback: ((Map<String, Any>?, Throwable?) -> Unit)?
    ) {
        val url = "$DECODER_BASE_URL?tcstring=$tcString"

        // Any failure while requesting, reading or parsing is captured in result instead of being
        // thrown.
        val result = runCatching {
            val call = httpClient.newCall(url)
            activeCall = call
            val body = call?.readBody()
            val gsonMap = gson.fromJson(body, Map::class.java)
            gsonMap.filterStringKeys()
        }

        if (result.isSuccess) {
            Logger.instance.logInfo("Consent Decoder: tc_string successfully decoded.")
            decodedConsent = result.getOrNull()
            decodeError = null
        }

        result.exceptionOrNull()?.let { error ->
            Logger.instance.logInfo("Consent Decoder: Failed to decode tc_string: $error")
            // Dropping the map makes the next decode() try again.
            decodedConsent = null
            decodeError = error
        }

        // Runs after both success and failure.
        asyncManager.runOnMainThread { deliverResult(decoderCallback) }
    }

    /**
     * Executes a callback with decoded consent data and potential error.
     */
    private fun deliverResult(callback: ((Map<String, Any>?, Throwable?) -> Unit)?) {
        callback?.invoke(decodedConsent, decodeError)
    }

    companion object
}
