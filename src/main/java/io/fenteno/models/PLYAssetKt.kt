/*
 * Turns assets into unique, non-blank image URLs, preferring dark variants in dark mode; Lottie
 * assets are dropped.
 */
package io.fenteno.models

import io.fenteno.managers.PLYPresentationManager

internal val List<PLYAsset>.imageUrls: List<String>
    get() {
        // Read once so all assets in one call resolve against the same mode.
        val isDarkModeEnabled = PLYPresentationManager.isDarkModeEnabled
        return this
            .filter { it.type == PLYAssetType.IMAGE }
            .mapNotNull { asset ->
                if (isDarkModeEnabled && asset.darkUrl != null) {
                    asset.darkUrl
                } else {
                    asset.url
                }
            }.filter { it.isNotBlank() }
            .distinct()
    }
