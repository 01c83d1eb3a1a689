/*
 * Derives ad unit paths, placement keys and module settings from an ad configuration. A placement
 * name or alias is resolved to a key of the category map, that entry's first module name is
 * chosen, and the module with that name supplies the settings. Key, alias and module lookups
 * ignore case, while isPlacementMissing compares keys exactly.
 */
package ch.valneza.ringieradsdk.internal.extensions

import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsModule
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator

/**
 * Xandr gets only the AppNexus member id. Otherwise the placeholders are replaced: network id 123,
 * name pub, container id ios, channel news and format banner turn the default template into
 * /123/pub/pub_ios/pub_ios_news/pub_ios_news_banner.
 */
internal fun AdConfig?.getAdUnitPath(isForXandr: Boolean, channel: String?, format: String?): String {
    if (isForXandr) {
        return findModuleSettings("AppNexus")?.memberId.orEmpty()
    }
    val template = this?.settings?.adUnitTemplate
        ?: "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"
    val networkId = findModuleSettings("GAM")?.networkId.toString()
    return template
        .replace("__NETWORK_ID__", networkId)
        .replace("__PUBLISHER__", this?.name.toString())
        .replace("__PLATFORM__", GalviLinServiceLocator.getTagManagerConfigProvider().getContainerId())
        .replace("__CHANNEL__", channel.toString())
        .replace("__FORMAT__", format.toString())
}

// Key format: <publisher>_<platform>_<category>_<placement>
internal fun AdConfig?.buildPlacementKey(placement: String, category: String) =
    "${this?.name}_${GalviLinServiceLocator.getTagManagerConfigProvider().getContainerId()}_${category}_$placement"

/**
 * Falls back to AppNexus when the placement is unknown or lists no modules.
 */
internal fun AdConfig?.findModuleForPlacement(
                        placementOrAlias: String?,
                        categoryConfig: Map<String, AdPlacement>?,
                        pagetype: String? = null,
): SettingsModule? {
    val placement = categoryConfig.findPlacement(placementOrAlias.orEmpty(), pagetype)
    val moduleName = placement?.modules?.firstOrNull()
        ?: "AppNexus"
    return this?.findModuleSettings(moduleName)
}

internal fun AdConfig?.findModuleSettings(moduleName: String): SettingsModule? =
    this?.modules?.firstOrNull { it.name?.lowercase() == moduleName.lowercase() }?.settings


internal fun Map<String, AdPlacement>?.findPlacement(
    placementOrAlias: String,
    pagetype: String?,
): AdPlacement? {
    val resolvedKey = resolvePlacementKey(placementOrAlias, pagetype)
    return this?.getValueIgnoreCase(resolvedKey)
}

// Resolves the key directly or through the placements' aliases; with several matches the pagetype decides.
internal fun Map<String, AdPlacement>?.resolvePlacementKey(
    placementOrAlias: String,
    pagetype: String?,
): String {
    val entries = buildList {
        // A direct key hit keeps the caller's spelling, and aliases are scanned only when there is
        // no such hit.
        this@resolvePlacementKey?.getValueIgnoreCase(placementOrAlias)?.let {
            add(placementOrAlias to it)
        } ?: this@resolvePlacementKey?.forEach { (key, value) ->
            val aliases = value.alias?.split(":") ?: emptyList()
            // An alias matches whole or by any colon-separated part, so alias header:sticky
            // matches sticky.
            if (value.alias?.lowercase() == placementOrAlias.lowercase() ||
                aliases.containsIgnoreCase(placementOrAlias, true)
            ) {
                add(key to value)
            }
        }
    }
    // When several aliases match, the one whose lowercased pagetype equals pagetype is preferred,
    // else the first match is used; with no match the input comes back unchanged.
    return if (entries.size > 1) {
        entries.find { it.second?.setting?.pagetype?.lowercase() == pagetype }?.first
            ?: entries.firstOrNull()?.first ?: placementOrAlias
    } else {
        entries.firstOrNull()?.first?.takeIf { it.isNotEmpty() } ?: placementOrAlias
    }
}
/**
 * Case differences and a null map both count as missing.
 */
internal fun Map<String, AdPlacement>?.isPlacementMissing(
    placementOrAlias: String,
) = this?.get(placementOrAlias) == null
