package ch.valneza.ringieradsdk.internal.utils.keywords

import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters

/**
 * Interface for providing key-value pairs used for ad targeting purposes.
 */
interface KeywordsProvider {

    /**
     * Stores context-specific keywords and their correlator.
     *
     * @param contextKeywords A map containing key-value pairs to be used for ad targeting
     * @param correlator An identifier used to group related ad requests together
     */
    fun setContextKeywords(contextKeywords: Map<String, String>, correlator: String?)

    /**
     * Stores globally applicable keywords.
     *
     * @param globalKeywords A map containing key-value pairs that will be used across
     * all ad requests
     */
    fun setGlobalKeywords(globalKeywords: Map<String, String>)

    /**
     * Builds a complete set of keywords based on the provided parameters.
     *
     * @param keywordsParameters Parameters required to construct the final keyword set
     * @return A map containing the resolved key-value pairs ready for ad targeting
     */
    fun buildKeywords(keywordsParameters: KeywordParameters): Map<String, Any>

    /**
     * Retrieves the current correlator identifier.
     *
     * @return The stored correlator string or null if none is set
     */
    fun getCorrelator(): String?

    /**
     * Retrieves product-specific keywords for targeting.
     *
     * @param placement The ad placement identifier
     * @param category The product category for targeting
     * @param isForUrl Flag indicating if keywords are built for a URL
     * @return A map containing product-related targeting parameters
     */
    fun getProductKeywords(placement: String?, category: String?, isForUrl: Boolean): Map<String, String>
}
