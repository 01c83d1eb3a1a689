package ch.blick.news.settings.ui.main.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata

@Suppress("MaxLineLength")
class SettingsMainMetadataProvider {

    /**
     * Fixed metadata for the settings screen; screen name and referrer are both "/profil".
     */
    val metadata = Metadata(
        screenname = "/profil",
        module = "Profile Settings",
        referrer = "/profil",
        theme = "blick",
        commenting = Metadata.Commenting(null, false, false),
    )
}
