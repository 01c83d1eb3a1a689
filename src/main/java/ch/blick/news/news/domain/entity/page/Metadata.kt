/*
 * Models a page's metadata as a Parcelable value, with nested Parcelable types for breadcrumbs,
 * commenting, ads, gamification, personalization and sports data, plus two enums for the target
 * content kind. @Parcelize generates the Parcel code, so every constructor property must stay
 * parcelable.
 */
package ch.blick.news.news.domain.entity.page

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only isGifted is a var with a default, so callers may omit it and set it later; as a constructor
 * property it changes equals and hashCode. discussionTypeId is declared in the body, so it is
 * neither parceled nor compared.
 */
@Parcelize
data class Metadata(
    val adChannel: String?,
    val articleFeatures: List<String>?,
    val author: String?,
    val breadcrumbs: List<Breadcrumb>?,
    val catchword: String?,
    val commenting: Commenting,
    val contentOrigin: String?,
    val context: String?,
    val contextId: String?,
    val creator: String?,
    val ralraFenAd: Ad?,
    val defaultTabType: String?,
    val firstPublishedDate: String?,
    val gamification: Gamification?,
    val hasImmersiveHero: Boolean,
    val hasLivescore: Boolean?,
    val hasLiveUpdatesEnabled: Boolean?,
    val hasPlaylist: Boolean?,
    val id: String?,
    var isGifted: Boolean? = null,
    val isPlus: Boolean?,
    val isPromo: Boolean?,
    val lastModifiedDate: String?,
    val matchId: String?,
    val path: String?,
    val personalization: Personalization?,
    val ressort: String?,
    val sectionIds: List<String>?,
    val sectionUniqueNames: List<String>?,
    val sportsData: SportsData?,
    val syndication: String?,
    val targetContentSubType: TargetContentSubType?,
    val targetContentType: TargetContentType?,
    val title: String?,
    val type: String?,
    val welcomeAd: Ad?,
) : Parcelable {
    /**
     * Commenting keys its discussion by the page id, the same value the DTO mapper checks to enable
     * commenting.
     */
    val discussionTypeId: String?
        get() = id

    companion object

    @Parcelize
    data class Breadcrumb(
        val href: String,
        val title: String,
    ) : Parcelable

    @Parcelize
    data class Personalization(
        val contentBlackList: Set<String>?,
    ) : Parcelable

    /**
     * commenting and hasImmersiveHero are the only non-null Metadata fields, so every instance
     * needs a Commenting value.
     */
    @Parcelize
    data class Commenting(
        val ad: Ad?,
        val isEnabled: Boolean,
        val isPostingEnabled: Boolean,
    ) : Parcelable

    /**
     * slotCode is required while placement may be null; this one type serves ralraFenAd, welcomeAd
     * and the commenting ad.
     */
    @Parcelize
    data class Ad(
        val placement: String?,
        val slotCode: String,
    ) : Parcelable

    @Parcelize
    data class Gamification(
        val active: Boolean?,
        val href: String?,
        val iconUrl: String?,
        val text: String?,
    ) : Parcelable

    @Parcelize
    data class SportsData(
        val sportRadarId: String?,
    ) : Parcelable

    /**
     * Each constant stores its lowercase string form in value; no lookup from value is defined
     * here.
     */
    enum class TargetContentType(val value: String) {
        DOSSIER("dossier"),
        ENTITY("entity"),
        IFRAME("iframe"),
        LIVESCORE("livescore"),
        STORY("story"),
        STORYTELLING("storytelling"),
        VIDEO("video")
    }

    enum class TargetContentSubType(val value: String) {
        COMPETITOR("competitor"),
        HERO("hero"),
        NORMAL("normal")
    }
}
