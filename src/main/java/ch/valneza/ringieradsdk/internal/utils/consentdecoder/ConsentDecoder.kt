package ch.valneza.ringieradsdk.internal.utils.consentdecoder

/**
 * Consent Decoder, which takes TCF v2 string and converts it to a map.
 */
internal interface ConsentDecoder {
    /**
     * Drops the cached decode result so the next decode issues a fresh request.
     */
    fun clear()
    /**
     * The callback receives the decoded map, the last error, or both as null.
     */
    fun decode(decoderCallback: ((Map<String, Any>?, Throwable?) -> Unit)? = null)
}
