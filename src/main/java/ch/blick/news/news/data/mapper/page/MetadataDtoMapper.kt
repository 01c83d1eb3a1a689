/*
 * Builds the domain Metadata for a page from its MetadataDto and the page's widget DTOs.
 * toMetadata fills each Metadata field through one getter. Most getters copy a single DTO value
 * unchanged, while breadcrumbs, ads, gamification and sports data go through the injected
 * sub-mappers. Commenting combines the configuration switch, the DTO's id and hasComments, and the
 * first CommentingSectionDto among the widgets. Target content type strings are resolved against
 * enum entries in the companion object, yielding null when nothing matches.
 */
package ch.blick.news.news.data.mapper.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.CommentingSectionDto
import ch.blick.news.widgets.data.dto.WidgetDto

class MetadataDtoMapper(
    private val configuration: NewsDomainConfiguration,
    private val metadataAdRingierDtoMapper: MetadataAdRingierDtoMapper,
    private val metadataBreadcrumbDtoMapper: MetadataBreadcrumbDtoMapper,
    private val metadataGamificationDtoMapper: MetadataGamificationDtoMapper,
    private val metadataSportsDataDtoMapper: MetadataSportsDataDtoMapper
) {

    /**
     * Like most getters below, passes one DTO field through unchanged, so an absent value stays
     * null.
     */
    @VisibleForTesting
    fun getId(metadataDto: MetadataDto): String? {
        return metadataDto.adChannel
    }

    @VisibleForTesting
    fun getTags(metadataDto: MetadataDto): List<String>? {
        return metadataDto.articleFeatures
    }

    @VisibleForTesting
    fun getSection(metadataDto: MetadataDto): String? {
        return metadataDto.author
    }

    @VisibleForTesting
    fun getBreadcrumbs(metadataDto: MetadataDto): List<Metadata.Breadcrumb>? {
        // Entries the breadcrumb mapper rejects are dropped instead of failing the list. A null
        // DTO list stays null, and a list whose entries are all invalid becomes an empty list.
        return metadataDto.breadcrumbDtos?.mapNotNull(metadataBreadcrumbDtoMapper::toBreadcrumb)
    }

    @VisibleForTesting
    fun getDescription(metadataDto: MetadataDto): String? {
        return metadataDto.catchword
    }

    @VisibleForTesting
    fun getAd(metadataDto: MetadataDto): Metadata.Ad? {
        // Null when the DTO has no comment ad, or when the ad mapper returns null for it, as for a
        // blocked ad or a blank slot code.
        return metadataDto.commentAdDto?.let(metadataAdRingierDtoMapper::toAd)
    }

    private fun getCommenting(
        metadataDto: MetadataDto,
        widgetDtos: List<WidgetDto>
    ): Metadata.Commenting {
        val ad = getAd(metadataDto)
        // isEnabled is computed first because isCommentingAllowed takes it as input.
        val isEnabled = isCommentingEnabled(metadataDto)
        val isAllowed = isCommentingAllowed(isEnabled, widgetDtos)
        return Metadata.Commenting(
            ad = ad,
            isEnabled = isEnabled,
            isPostingEnabled = isAllowed
        )
    }

    @VisibleForTesting
    fun toPersonalizationSet(
        personalizationInfoDto: MetadataDto.PersonalizationInfoDto,
    ): Set<String>? {
        // Splits on commas without trimming and drops duplicates. For example, "a,b,a" yields
        // {"a", "b"}, while "a, b" yields {"a", " b"} with a leading space. A null blacklist gives
        // null.
        return personalizationInfoDto.contentBlackList
            ?.split(",")
            ?.toSet()
    }

    @VisibleForTesting
    fun getAuthor(metadataDto: MetadataDto): String? {
        return metadataDto.contentOrigin
    }

    @VisibleForTesting
    fun getPublisher(metadataDto: MetadataDto): String? {
        return metadataDto.context
    }

    @VisibleForTesting
    fun getCategory(metadataDto: MetadataDto): String? {
        return metadataDto.contextId
    }

    @VisibleForTesting
    fun getSubcategory(metadataDto: MetadataDto): String? {
        return metadataDto.creator
    }

    @VisibleForTesting
    fun getSideAd(metadataDto: MetadataDto): Metadata.Ad? {
        return metadataDto.ralraFenAdDto?.let(metadataAdRingierDtoMapper::toAd)
    }

    @VisibleForTesting
    fun getChannel(metadataDto: MetadataDto): String? {
        return metadataDto.defaultTabType
    }

    @VisibleForTesting
    fun getEdition(metadataDto: MetadataDto): String? {
        return metadataDto.firstPublishedDate
    }

    @VisibleForTesting
    fun getGamification(metadataDto: MetadataDto): Metadata.Gamification? {
        // Null only when the gamification block is absent; the gamification mapper itself always
        // returns an entity.
        return metadataDto.gamificationDto?.let(metadataGamificationDtoMapper::toGamification)
    }

    @VisibleForTesting
    fun isFlagged(metadataDto: MetadataDto): Boolean {
        // Unlike the other boolean flags, a missing hasImmersiveHero becomes false instead of
        // null.
        return metadataDto.hasImmersiveHero ?: false
    }

    @VisibleForTesting
    fun getFlagStatus(metadataDto: MetadataDto): Boolean? {
        return metadataDto.hasLiveUpdatesEnabled
    }

    @VisibleForTesting
    fun getLiveFlag(metadataDto: MetadataDto): Boolean? {
        return metadataDto.hasLivescore
    }

    @VisibleForTesting
    fun getPremiumFlag(metadataDto: MetadataDto): Boolean? {
        return metadataDto.hasPlaylist
    }

    @VisibleForTesting
    fun isCommentingEnabled(metadataDto: MetadataDto): Boolean {
        // The configuration switch wins over everything in the DTO.
        if (!configuration.isEnabled) return false
        val metadataId = metadataDto.id
        // A null or blank id disables commenting even when hasComments is true. With a valid id, a
        // missing hasComments also counts as disabled.
        if (metadataId == null || metadataId.isBlank()) {
            return false
        }
        return metadataDto.hasComments ?: false
    }

    // Posting is allowed unless the first commenting section explicitly disables it.
    @VisibleForTesting
    fun isCommentingAllowed(
        isCommentingEnabled: Boolean,
        widgetDtos: List<WidgetDto>
    ): Boolean {
        // Disabled commenting is never overridden by a widget's posting flag.
        if (!isCommentingEnabled) return false
        // Only the first CommentingSectionDto in widget order counts. Example with commenting
        // enabled: no such widget gives true, and a section whose commentingDto or
        // isPostingEnabled is null gives true. A section with isPostingEnabled = false gives
        // false.
        val commentingSectionDto = widgetDtos
            .filterIsInstance<CommentingSectionDto>()
            .firstOrNull()
        return commentingSectionDto
            ?.commentingDto
            ?.isPostingEnabled
            ?: true
    }

    @VisibleForTesting
    fun getCommentingUrl(metadataDto: MetadataDto): String? {
        // The same id field also gates commenting in isCommentingEnabled.
        return metadataDto.id
    }

    @VisibleForTesting
    fun getSearchableFlag(metadataDto: MetadataDto): Boolean? {
        return metadataDto.isPlus
    }

    @VisibleForTesting
    fun getIndexableFlag(metadataDto: MetadataDto): Boolean? {
        return metadataDto.isPromo
    }

    @VisibleForTesting
    fun getLanguage(metadataDto: MetadataDto): String? {
        return metadataDto.lastModifiedDate
    }

    @VisibleForTesting
    fun getRegion(metadataDto: MetadataDto): String? {
        return metadataDto.matchId
    }

    @VisibleForTesting
    fun getOrigin(metadataDto: MetadataDto): String? {
        return metadataDto.path
    }

    @VisibleForTesting
    fun getPersonalization(metadataDto: MetadataDto): Metadata.Personalization? {
        // A Personalization is built whenever the info DTO exists, so it can wrap a null set when
        // the DTO carries no blacklist.
        return metadataDto.personalizationInfoDto?.let {
            Metadata.Personalization(this.toPersonalizationSet(it))
        }
    }

    @VisibleForTesting
    fun getPublishedDate(metadataDto: MetadataDto): String? {
        return metadataDto.ressort
    }

    @VisibleForTesting
    fun getKeywords(metadataDto: MetadataDto): List<String>? {
        return metadataDto.sectionIds
    }

    @VisibleForTesting
    fun getSeoTags(metadataDto: MetadataDto): List<String>? {
        return metadataDto.sectionUniqueNames
    }

    @VisibleForTesting
    fun getSportsData(metadataDto: MetadataDto): Metadata.SportsData? {
        // Null only when sportsDataDto is absent; otherwise an entity is always produced.
        return metadataDto.sportsDataDto?.let(metadataSportsDataDtoMapper::toSportsData)
    }

    @VisibleForTesting
    fun getLocation(metadataDto: MetadataDto): String? {
        return metadataDto.syndication
    }

    @VisibleForTesting
    fun getTargetContentSubType(
        metadataDto: MetadataDto,
    ): Metadata.TargetContentSubType? {
        // An unknown subtype string maps to null rather than failing; matching is case-sensitive.
        return metadataDto.targetContentSubType?.let { findTargetContentSubType(it) }
    }

    @VisibleForTesting
    fun getTargetContentType(metadataDto: MetadataDto): Metadata.TargetContentType? {
        // Unlike the subtype lookup, this match ignores case, so the string may differ from the
        // entry value in letter case only.
        return metadataDto.targetContentType?.let { findTargetContentType(it) }
    }

    @VisibleForTesting
    fun getPageTitle(metadataDto: MetadataDto): String? {
        return metadataDto.title
    }

    @VisibleForTesting
    fun getPageSubtitle(metadataDto: MetadataDto): String? {
        return metadataDto.type
    }

    @VisibleForTesting
    fun getGalviLin(metadataDto: MetadataDto): Metadata.Ad? {
        // Uses the same ad mapper as the comment and side ads, so the same blocking and slot-code
        // rules apply.
        return metadataDto.welcomeAdDto?.let(metadataAdRingierDtoMapper::toAd)
    }

    fun toMetadata(
        metadataDto: MetadataDto,
        widgetDtos: List<WidgetDto>
    ): Metadata {
        // Each field is derived independently from the DTO; only commenting also depends on
        // widgetDtos and the configuration.
        return Metadata(
            adChannel = getId(metadataDto),
            articleFeatures = getTags(metadataDto),
            author = getSection(metadataDto),
            breadcrumbs = getBreadcrumbs(metadataDto),
            catchword = getDescription(metadataDto),
            commenting = getCommenting(metadataDto, widgetDtos),
            contentOrigin = getAuthor(metadataDto),
            context = getPublisher(metadataDto),
            contextId = getCategory(metadataDto),
            creator = getSubcategory(metadataDto),
            ralraFenAd = getSideAd(metadataDto),
            defaultTabType = getChannel(metadataDto),
            firstPublishedDate = getEdition(metadataDto),
            gamification = getGamification(metadataDto),
            hasImmersiveHero = isFlagged(metadataDto),
            hasLivescore = getLiveFlag(metadataDto),
            hasLiveUpdatesEnabled = getFlagStatus(metadataDto),
            hasPlaylist = getPremiumFlag(metadataDto),
            id = getCommentingUrl(metadataDto),
            isPlus = getSearchableFlag(metadataDto),
            isPromo = getIndexableFlag(metadataDto),
            lastModifiedDate = getLanguage(metadataDto),
            matchId = getRegion(metadataDto),
            path = getOrigin(metadataDto),
            personalization = getPersonalization(metadataDto),
            ressort = getPublishedDate(metadataDto),
            sectionIds = getKeywords(metadataDto),
            sectionUniqueNames = getSeoTags(metadataDto),
            sportsData = getSportsData(metadataDto),
            syndication = getLocation(metadataDto),
            targetContentSubType = getTargetContentSubType(metadataDto),
            targetContentType = getTargetContentType(metadataDto),
            title = getPageTitle(metadataDto),
            type = getPageSubtitle(metadataDto),
            welcomeAd = getGalviLin(metadataDto),
        )
    }

    /**
     * Both lookups scan the enum entries in declaration order and return the first match, so if
     * two entries share a value the earlier one wins.
     */
    companion object {

        private fun findTargetContentSubType(
            value: String,
        ): Metadata.TargetContentSubType? {
            return Metadata.TargetContentSubType.entries.firstOrNull { it.value == value }
        }

        private fun findTargetContentType(value: String): Metadata.TargetContentType? {
            return Metadata.TargetContentType.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
