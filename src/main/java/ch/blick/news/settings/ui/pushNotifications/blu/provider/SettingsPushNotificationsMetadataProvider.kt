/*
 * Builds a fixed page Metadata for the push notifications settings screen: section type, path
 * "/push_cockpit", title "Push Cockpit", commenting switched off and most fields null. The
 * metadata property builds it once per provider instance on first read, while defaultMetadata
 * builds a new one on every call.
 */
package ch.blick.news.settings.ui.pushNotifications.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata

class SettingsPushNotificationsMetadataProvider {
    val metadata by lazy { createDefaultMetadata() }

    companion object {
        fun defaultMetadata() = createDefaultMetadata()

        /**
         * Every argument is positional, so each value lands in whichever Metadata parameter sits
         * at that position; reordering that constructor would shift these values without a compile
         * error wherever the types still match.
         */
        private fun createDefaultMetadata() = Metadata(
            null,
            null,
            null,
            null,
            null,
            Metadata.Commenting(
                null,
                isEnabled = false,
                isPostingEnabled = false,
            ),
            null,
            "section",
            "/push_cockpit",
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "/push_cockpit",
            null,
            null,
            listOf("1"),
            listOf("1"),
            null,
            "blick",
            null,
            null,
            "Push Cockpit",
            "section",
            null,
        )
    }
}
