/*
 * Keyword categories, lowercased by the keywords provider for use as targeting map keys.
 */
package ch.valneza.ringieradsdk.internal.utils.keywords

internal enum class KeywordsEnums {
    PUBLISHER, PLATFORM, SECTION, FORMAT, POS, PRODUCT, GLOBAL
}
