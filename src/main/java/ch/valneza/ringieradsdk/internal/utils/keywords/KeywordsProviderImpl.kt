package ch.valneza.ringieradsdk.internal.utils.keywords

import android.content.Context
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.extensions.getAppInfo
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManager
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import kotlin.text.Regex

/**
 * Implementation of KeywordsProvider that manages ad targeting keywords.
 * Handles context-aware keyword storage and retrieval using a scope-based architecture.
 */
internal class KeywordsProviderImpl(
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val posCounterManager: PosCounterManager,
    private val context: Context
) : KeywordsProvider {

    private var correlator: String? = null
    /**
     * Keyed by scope: "global" holds context keywords, and any other key is read back as a
     * placement name.
     */
    private var contextKeywordsByScope: MutableMap<String, Map<String, Any>> = mutableMapOf()
    private val globalKeywords = mutableMapOf<String, Any>()

    private fun clearContextKeywords() {
        if (contextKeywordsByScope.isNotEmpty()) {
            contextKeywordsByScope.clear()
        }
    }

    private fun setCorrelator(correlator: String?) {
        this.correlator = correlator
    }

    /**
     * Stores context keywords, merged with the tag manager values if present, under the GLOBAL scope
     */
    private fun storeContextKeywords(contextKeywords: Map<String, String>) {
        // Only the latest context call counts, so keywords from an earlier context never linger.
        clearContextKeywords()

        // On duplicate keys the tag manager value wins, because the right side of + overrides the
        // left.
        tagManagerConfigProvider.getTagValues()?.let { tagValues ->
            val mergedKeywords = contextKeywords + tagValues
            contextKeywordsByScope.putAll(
                mapOf(KeywordsEnums.GLOBAL.name.lowercase() to mergedKeywords)
            )
        } ?: run {
            contextKeywordsByScope.putAll(
                mapOf(KeywordsEnums.GLOBAL.name.lowercase() to contextKeywords)
            )
        }
    }

    override fun setContextKeywords(contextKeywords: Map<String, String>, correlator: String?) {
        storeContextKeywords(contextKeywords)
        setCorrelator(correlator)
    }

    override fun setGlobalKeywords(globalKeywords: Map<String, String>) {
        // Keywords accumulate across calls and are never removed; a repeated key takes the newer
        // value.
        this.globalKeywords.putAll(globalKeywords)
    }

    /**
     * Builds the final keyword set by combining:
     * - Standard publisher/platform keywords
     * - Custom campaign keywords
     * - Global keywords
     * - Context-specific keywords
     * - Product keywords
     * - App info
     * - Placement-specific keywords
     */
    override fun buildKeywords(keywordsParameters: KeywordParameters): Map<String, Any> {
        // Sources are added in a fixed order and each later putAll overwrites earlier keys:
        // standard, custom, global, context, product, then app info.
        val result = mutableMapOf<String, Any>()

        // Add standard keywords if not for URL
        if (!keywordsParameters.isForUrl) {
            keywordsParameters.publisher?.let {
                result[KeywordsEnums.PUBLISHER.name.lowercase()] = it
            }
            result[KeywordsEnums.PLATFORM.name.lowercase()] = tagManagerConfigProvider.getContainerId()
            keywordsParameters.channel?.let {
                // E.g. containerId "abc" and channel "news" give section "abc_news".
                result[KeywordsEnums.SECTION.name.lowercase()] =
                    "${tagManagerConfigProvider.getContainerId()}_$it"
            }
            keywordsParameters.placement?.let {
                result[KeywordsEnums.FORMAT.name.lowercase()] = it
            }
            keywordsParameters.position?.let {
                // Stored as a string so every standard value is text.
                result[KeywordsEnums.POS.name.lowercase()] = it.toString()
            }
        }

        // Add custom keywords
        keywordsParameters.customKeywords?.let {
            result.putAll(it)
        }

        // Merge all keyword sources
        result.putAll(globalKeywords)
        result.putAll(getGlobalContextKeywords())
        result.putAll(
            getProductKeywords(
                placement = keywordsParameters.placement,
                category = keywordsParameters.channel,
                isForUrl = keywordsParameters.isForUrl
            )
        )

        // Add app-specific info
        context.getAppInfo()?.let { appInfo ->
            result["app"] = appInfo.appName
            result["app-version"] = appInfo.appVersion
            result["sdk-version"] = appInfo.sdkVersion
        }

        // Add placement-specific keywords
        val placementKeywords = getPlacementKeywords(keywordsParameters.placement).mapKeys {
            "keyword-placement-${it.key}"
        }

        // E.g. key "size" in the placement's scope becomes "keyword-placement-size", so these keys
        // do not clash with the others.
        result.putAll(placementKeywords)
        return result
    }

    override fun getCorrelator(): String? = correlator

    /**
     * Constructs product-related keywords from configuration
     *
     * Builds product keywords based on:
     * - Placement configuration
     * - Category settings
     * - Position counters
     * - Whether the keywords are for a URL
     *
     * @param placement The placement identifier
     * @param category The category identifier
     * @param isForUrl Whether the keywords are for URL parameters
     * @return Map of product-related keywords
     */
    override fun getProductKeywords(
        placement: String?,
        category: String?,
        isForUrl: Boolean
    ): Map<String, String> {
        // Stays empty when no targeting is configured for this category and placement.
        val result = mutableMapOf<String, String>()

        // Retrieve targeting information from AdConfig
        val targeting = tagManagerConfigProvider.getAdConfig()?.placements
            ?.mobileAppAndroid?.get(category)
            ?.get(placement)
            ?.targeting
            ?.values?.lastOrNull()
        // E.g. "sport||2:5||news" splits into three entries; no targeting gives an empty list.
        val adTargetingValue = targeting?.split("||") ?: emptyList()

        // Separate values into numeric and non-numeric lists
        val numericValues = mutableListOf<String>()
        val nonNumericValues = mutableListOf<String>()

        // Any entry containing at least one digit counts as numeric, so "a1" is treated as a
        // position entry, not a product.
        adTargetingValue.forEach { value ->
            if (Regex(".*\\d.*").matches(value)) {
                numericValues.add(value)
            } else {
                nonNumericValues.add(value)
            }
        }

        val separatedValues = numericValues to nonNumericValues

        // Extract non-numeric values as product keywords
        val productValues = separatedValues.second.joinToString(",")
        // For URLs the product is set whatever the position; e.g. "sport" and "news" give
        // "sport,news".
        if (isForUrl) {
            // An empty targeting string splits to one empty entry, so the product key is skipped.
            if (productValues.isNotEmpty()) {
                result.put(KeywordsEnums.PRODUCT.name.lowercase(), productValues)
            }
        } else {
            // Match parsed values with the current position
            if (separatedValues.first.isNotEmpty()) {
                // Product is set only if some ':'-separated part equals the current position, e.g.
                // "2:5" matches positions 2 and 5.
                separatedValues.first.forEach { item ->
                    // Split the item using ':' separator
                    val innerValues = item.split(":")
                    innerValues.forEach { innerItem ->
                        // Match with the position counter of this placement and category
                        if (innerItem == posCounterManager.getPosition(placement, category).toString()) {
                            if (productValues.isNotEmpty()) {
                                result[KeywordsEnums.PRODUCT.name.lowercase()] = productValues
                            }
                        }
                    }
                }
            } else {
                // Without numeric entries the product is not tied to any position.
                if (productValues.isNotEmpty()) {
                    result.put(KeywordsEnums.PRODUCT.name.lowercase(), productValues)
                }
            }
        }
        return result
    }

    fun getGlobalContextKeywords(): Map<String, Any> =
        contextKeywordsByScope[KeywordsEnums.GLOBAL.name.lowercase()] ?: emptyMap()

    /**
     * A null placement looks up the key "".
     */
    fun getPlacementKeywords(placement: String?): Map<String, Any> =
        contextKeywordsByScope[placement ?: ""] ?: emptyMap()

    /**
     * Returns the backing map itself, so later setGlobalKeywords calls show through it.
     */
    fun getGlobalKeywords(): Map<String, Any> = globalKeywords
}
