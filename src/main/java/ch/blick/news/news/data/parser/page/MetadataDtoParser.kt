/*
 * Maps a page's metadata JSON object onto a MetadataDto, one property per key. parse calls a
 * separate helper for each property, and every helper reads from the same object; most read a
 * string, boolean or string array straight from the top level. Nested objects for the three ads,
 * gamification and sports data go to the injected parsers, which run only when getObject returns
 * that object, while breadcrumbs are parsed element by element. Personalization info is the one
 * nested field that always yields a DTO, even when its object is absent.
 */
package ch.blick.news.news.data.parser.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.singleBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import com.google.gson.JsonObject

/**
 * The single adRingierDtoParser serves all three ad fields, while each of the other three parsers
 * handles exactly one nested object type.
 */
class MetadataDtoParser(
    private val adRingierDtoParser: AdRingierDtoParser,
    private val metadataBreadcrumbDtoParser: MetadataBreadcrumbDtoParser,
    private val metadataGamificationDtoParser: MetadataGamificationDtoParser,
    private val metadataSportsDataDtoParser: MetadataSportsDataDtoParser,
) {

    /**
     * Property names and JSON keys do not always line up. ralraFenAd is filled from "solvolinAd"
     * and path from "url", so renaming a property here does not change what is read.
     */
    fun parse(jsonObject: JsonObject): MetadataDto {
        // Arguments are passed by name, so reordering these lines does not change which
        // constructor parameter each value fills.
        return MetadataDto(
            adChannel = parseAdChannel(jsonObject),
            articleFeatures = parseArticleFeatures(jsonObject),
            author = parseAuthor(jsonObject),
            breadcrumbDtos = parseBreadcrumbs(jsonObject),
            catchword = parseCatchword(jsonObject),
            commentAdDto = parseCommentAd(jsonObject),
            contentOrigin = parseContentOrigin(jsonObject),
            context = parseContext(jsonObject),
            contextId = parseContextId(jsonObject),
            creator = parseCreator(jsonObject),
            ralraFenAdDto = parseSolvolinAd(jsonObject),
            defaultTabType = parseDefaultTabType(jsonObject),
            firstPublishedDate = parseFirstPublishedDate(jsonObject),
            gamificationDto = parseGamification(jsonObject),
            hasComments = parseHasComments(jsonObject),
            hasImmersiveHero = parseHasImmersiveHero(jsonObject),
            hasLivescore = parseHasLivescore(jsonObject),
            hasLiveUpdatesEnabled = parseHasLiveUpdatesEnabled(jsonObject),
            hasPlaylist = parseHasPlaylist(jsonObject),
            id = parseId(jsonObject),
            isPlus = parseIsPlus(jsonObject),
            isPromo = parseIsPromo(jsonObject),
            lastModifiedDate = parseLastModifiedDate(jsonObject),
            matchId = parseMatchId(jsonObject),
            path = parseUrl(jsonObject),
            personalizationInfoDto = parsePersonalizationInfo(jsonObject),
            ressort = parseRessort(jsonObject),
            sectionIds = parseSectionIds(jsonObject),
            sectionUniqueNames = parseSectionUniqueNames(jsonObject),
            sportsDataDto = parseSportsData(jsonObject),
            syndication = parseSyndication(jsonObject),
            targetContentSubType = parseTargetContentSubType(jsonObject),
            targetContentType = parseTargetContentType(jsonObject),
            title = parseTitle(jsonObject),
            type = parseType(jsonObject),
            welcomeAdDto = parseWelcomeAd(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseAdChannel(jsonObject: JsonObject): String? {
        // Like the other plain string fields, this returns exactly what getString gives for the
        // key, with no trimming or default value.
        return jsonObject.getString(Keys.adChannel)
    }

    @VisibleForTesting
    fun parseArticleFeatures(jsonObject: JsonObject): List<String>? {
        // A missing array makes the safe call stop at null, so the result is null rather than an
        // empty list; otherwise toStrings converts the elements.
        return jsonObject.getArray(Keys.articleFeatures)?.toStrings()
    }

    @VisibleForTesting
    fun parseAuthor(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.author)
    }

    @VisibleForTesting
    fun parseBreadcrumbs(jsonObject: JsonObject): List<MetadataDto.BreadcrumbDto>? {
        // Each JsonObject from toJsonObjects becomes one BreadcrumbDto through the breadcrumb
        // parser, in the order toJsonObjects returns them; a null at either step leaves the whole
        // result null.
        return jsonObject.getArray(Keys.breadcrumbs)
            ?.toJsonObjects()
            ?.map { metadataBreadcrumbDtoParser.parse(it) }
    }

    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.catchword)
    }

    @VisibleForTesting
    fun parseCommentAd(jsonObject: JsonObject): AdRingierDto? {
        // getObject must return an object for "commentAd" before the shared ad parser runs;
        // otherwise the field is null and the ad parser is never called.
        return jsonObject.getObject(Keys.commentAd)?.let { adRingierDtoParser.parse(it) }
    }

    @VisibleForTesting
    fun parseContentOrigin(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.contentOrigin)
    }

    @VisibleForTesting
    fun parseContext(jsonObject: JsonObject): String? {
        // context and contextId are separate keys read independently, so a context without a
        // contextId, or the reverse, passes through unchanged.
        return jsonObject.getString(Keys.context)
    }

    @VisibleForTesting
    fun parseContextId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.contextId)
    }

    @VisibleForTesting
    fun parseCreator(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.creator)
    }

    @VisibleForTesting
    fun parseSolvolinAd(jsonObject: JsonObject): AdRingierDto? {
        // Reads the "solvolinAd" key, yet parse stores the result as ralraFenAd.
        return jsonObject.getObject(Keys.solvolin)?.let { adRingierDtoParser.parse(it) }
    }

    @VisibleForTesting
    fun parseDefaultTabType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.defaultTabType)
    }

    @VisibleForTesting
    fun parseFirstPublishedDate(jsonObject: JsonObject): String? {
        // Dates stay as the raw strings from the JSON; nothing here parses them into a date type.
        return jsonObject.getString(Keys.firstPublishedDate)
    }

    @VisibleForTesting
    fun parseGamification(jsonObject: JsonObject): MetadataDto.GamificationDto? {
        // The gamification sub-parser receives only the nested "gamification" object, not the
        // whole metadata object, and is skipped when that object is absent.
        return jsonObject.getObject(Keys.gamification)?.let { metadataGamificationDtoParser.parse(it) }
    }

    @VisibleForTesting
    fun parseHasComments(jsonObject: JsonObject): Boolean? {
        // hasComments and every other flag except hasImmersiveHero is read as a single value
        // through getBoolean.
        return jsonObject.getBoolean(Keys.hasComments)
    }

    @VisibleForTesting
    fun parseHasImmersiveHero(jsonObject: JsonObject): Boolean? {
        // This flag alone is read as an array and reduced with singleBoolean, so it expects a
        // different JSON shape under its key than the getBoolean flags.
        return jsonObject.getArray(Keys.hasImmersiveHero)?.singleBoolean
    }

    @VisibleForTesting
    fun parseHasLiveUpdatesEnabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.hasLiveUpdatesEnabled)
    }

    @VisibleForTesting
    fun parseHasLivescore(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.hasLivescore)
    }

    @VisibleForTesting
    fun parseHasPlaylist(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.hasPlaylist)
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.id)
    }

    @VisibleForTesting
    fun parseIsPlus(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.isPlus)
    }

    @VisibleForTesting
    fun parseIsPromo(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.isPromo)
    }

    @VisibleForTesting
    fun parseLastModifiedDate(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.lastModifiedDate)
    }

    @VisibleForTesting
    fun parseMatchId(jsonObject: JsonObject): String? {
        // The constant is named macthId but holds "matchId", which is the key actually read.
        return jsonObject.getString(Keys.macthId)
    }

    @VisibleForTesting
    fun parseUrl(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.url)
    }

    @VisibleForTesting
    fun parsePersonalizationInfo(jsonObject: JsonObject): MetadataDto.PersonalizationInfoDto? {
        // Unlike the other nested fields this never returns null: the DTO is always built, and
        // only contentBlackList becomes null when the "personalizationInfo" object is absent, so
        // callers must check the inner field.
        return MetadataDto.PersonalizationInfoDto(
            contentBlackList = jsonObject.getObject(Keys.personalizationInfo)
                ?.getString(Keys.contentBlacklist)
        )
    }

    @VisibleForTesting
    fun parseRessort(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.ressort)
    }

    @VisibleForTesting
    fun parseSectionIds(jsonObject: JsonObject): List<String>? {
        // Section ids and unique names come from two separate arrays converted independently, so
        // nothing here checks that their lengths or positions match.
        return jsonObject.getArray(Keys.sectionIds)?.toStrings()
    }

    @VisibleForTesting
    fun parseSectionUniqueNames(jsonObject: JsonObject): List<String>? {
        return jsonObject.getArray(Keys.sectionUniqueNames)?.toStrings()
    }

    @VisibleForTesting
    fun parseSportsData(jsonObject: JsonObject): MetadataDto.SportsDataDto? {
        // Only the nested "sportsData" object is handed on; its sub-parser reads just the
        // "sportradarId" string from it.
        return jsonObject.getObject(Keys.sportsData)?.let { metadataSportsDataDtoParser.parse(it) }
    }

    @VisibleForTesting
    fun parseSyndication(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.syndication)
    }

    @VisibleForTesting
    fun parseTargetContentSubType(jsonObject: JsonObject): String? {
        // targetContentSubType and targetContentType are independent keys; neither is derived from
        // or checked against the other.
        return jsonObject.getString(Keys.targetContentSubType)
    }

    @VisibleForTesting
    fun parseTargetContentType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.targetContentType)
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.title)
    }

    @VisibleForTesting
    fun parseType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.type)
    }

    @VisibleForTesting
    fun parseWelcomeAd(jsonObject: JsonObject): AdRingierDto? {
        // Same pattern as the comment and solvolin ads: the shared ad parser is called only for
        // an existing "welcomeAd" object.
        return jsonObject.getObject(Keys.welcomeAd)?.let { adRingierDtoParser.parse(it) }
    }

    /**
     * Naming the companion Keys lets each helper write Keys.x; the constants are private, so code
     * outside this class, tests included, cannot refer to them.
     */
    companion object Keys {
        private const val adChannel = "adChannel"
        private const val articleFeatures = "articleFeatures"
        private const val author = "author"
        private const val breadcrumbs = "breadcrumbs"
        private const val catchword = "catchword"
        private const val commentAd = "commentAd"
        private const val contentBlacklist = "contentBlacklist"
        private const val contentOrigin = "contentOrigin"
        private const val context = "context"
        private const val contextId = "contextId"
        private const val creator = "creator"
        private const val defaultTabType = "defaultTabType"
        private const val firstPublishedDate = "firstPublishedDate"
        private const val gamification = "gamification"
        private const val hasComments = "hasComments"
        private const val hasImmersiveHero = "hasImmersiveHero"
        private const val hasLivescore = "hasLivescore"
        private const val hasLiveUpdatesEnabled = "hasLiveUpdatesEnabled"
        private const val hasPlaylist = "hasPlaylist"
        private const val id = "id"
        private const val isPlus = "isPlus"
        private const val isPromo = "isPromo"
        private const val lastModifiedDate = "lastModifiedDate"
        /**
         * The constant name and its key differ: the JSON key actually read is "solvolinAd".
         */
        private const val solvolin = "solvolinAd"
        private const val macthId = "matchId"
        private const val personalizationInfo = "personalizationInfo"
        private const val ressort = "ressort"
        private const val sectionIds = "sectionIds"
        private const val sectionUniqueNames = "sectionUniqueNames"
        private const val sportsData = "sportsData"
        private const val syndication = "syndication"
        private const val targetContentSubType = "targetContentSubType"
        private const val targetContentType = "targetContentType"
        private const val title = "title"
        private const val type = "type"
        private const val url = "url"
        private const val welcomeAd = "welcomeAd"
    }
}
