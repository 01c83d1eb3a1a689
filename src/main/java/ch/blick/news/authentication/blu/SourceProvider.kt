/*
 * Builds source strings, each a fixed underscore pattern filled by String.format with ids, a
 * section title from articleSectionTitleProvider and an edition name chosen from the injected
 * Language. The two dispatchers, getPianoSource and getFentenoSource, use the page metadata to
 * pick an article pattern or an app-wide pattern, and they return an empty string for any other
 * page. Null parts get defaults only where the code supplies them; elsewhere %s prints the text
 * null.
 */
package ch.blick.news.authentication.blu

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.news.article.blu.provider.ArticleSectionTitleProvider
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isArticle
import ch.blick.news.news.domain.extensions.isBlickPlusAbos
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import timber.log.Timber

class SourceProvider(private val articleSectionTitleProvider: ArticleSectionTitleProvider, private val language: Language) {

    /**
     * The Long id is printed in decimal, e.g. discussion 12 in German gives COM_12_, then the
     * section title, then the Default.DE value.
     */
    fun getCommentSourceKey(discussionTypeId: Long, metadata: Metadata?): String {
         val sourcePattern = "COM_%s_%s_%s"
         return String.format(
            sourcePattern,
            discussionTypeId,
            articleSectionTitleProvider(metadata),
            getEditionName(language)
        )
    }

    fun getFormatSourceKey(): String {
        val sourcePattern = "FMT_%s"
        return String.format(sourcePattern, getEditionName(language))
    }

    /**
     * A null formId is formatted as the text null rather than replaced by a default.
     */
    fun getFormSourceKey(formId: String?): String {
         val sourcePattern = "FOR_%s_%s"
        return String.format(sourcePattern, formId, getEditionName(language))
    }

    /**
     * The article check runs first, so metadata that matches both tests gets the article pattern;
     * null metadata fails both and yields an empty string after a debug log.
     */
    fun getPianoSource(metadata: Metadata?, pianoTemplateEvent: PianoTemplateEvent?): String {
        return when {
            metadata?.isArticle() == true -> getPianoArticleSource(metadata, pianoTemplateEvent)
            metadata?.isBlickPlusAbos() == true -> getPianoAppSource(pianoTemplateEvent)
            else -> {
                Timber.d("Unsupported source for login from Piano")
                ""
            }
        }
    }
    
    @VisibleForTesting
    fun getPianoArticleSource(metadata: Metadata?, pianoTemplateEvent: PianoTemplateEvent?): String {
        // Six slots: section title, metadata id, template id, template variant or MAIN, experience
        // id and edition; null ids print as null.
        val sourcePattern = "PIA_%s_ARTICLE_%s_OFINAPP_%s_%s_%s_%s"
        return String.format(
            sourcePattern,
            articleSectionTitleProvider(metadata),
            metadata?.id,
            pianoTemplateEvent?.templateId,
            getPianoTemplate(pianoTemplateEvent),
            pianoTemplateEvent?.experienceId,
            getEditionName(language)
        )
    }

    @VisibleForTesting
    fun getPianoAppSource(pianoTemplateEvent: PianoTemplateEvent?): String {
        val sourcePattern = "PIA_Blick+-Abos_OFINAPP_%s_%s_%s_%s"
        return String.format(
            sourcePattern,
            pianoTemplateEvent?.templateId,
            getPianoTemplate(pianoTemplateEvent),
            pianoTemplateEvent?.experienceId,
            getEditionName(language)
        )
    }

    /**
     * Unlike getPianoSource, a missing experience id is replaced by Default.UNKNOWN before either
     * pattern is filled.
     */
    fun getFentenoSource(metadata: Metadata?, paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?): String {
        return when {
            metadata?.isArticle() == true -> getFentenoArticleSource(metadata, paywallActionInfo, pianoExperienceId ?: Default.UNKNOWN)
            metadata?.isBlickPlusAbos() == true -> getFentenoAppSource(paywallActionInfo, pianoExperienceId ?: Default.UNKNOWN)
            else -> {
                Timber.d("Unsupported source for login from Fenteno")
                ""
            }
        }
    }

    @VisibleForTesting
    fun getFentenoArticleSource(metadata: Metadata?, paywallActionInfo: PaywallActionInfo, pianoExperienceId: String): String {
        val sourcePattern = "PUR_%s_ARTICLE_%s_OFINAPP_%s_%s_%s_%s"
        return String.format(
            sourcePattern,
            articleSectionTitleProvider(metadata),
            metadata?.id,
            getPaywallActionId(paywallActionInfo),
            getPaywallAbTestId(paywallActionInfo),
            pianoExperienceId,
            getEditionName(language)
        )
    }

    @VisibleForTesting
    fun getFentenoAppSource(paywallActionInfo: PaywallActionInfo, pianoExperienceId: String): String {
        val sourcePattern = "PUR_Blick+-Abos_OFINAPP_%s_%s_%s_%s"
        return String.format(
            sourcePattern,
            getPaywallActionId(paywallActionInfo),
            getPaywallAbTestId(paywallActionInfo),
            pianoExperienceId,
            getEditionName(language)
        )
    }

    fun getSettingsSource(): String {
        val sourcePattern = "DIR_Settings_%s"
        return String.format(sourcePattern, getEditionName(language))
    }

    /**
     * The when has no else branch, so it must list every Language value; a new enum constant will
     * not compile here until it is mapped.
     */
    private fun getEditionName(language: Language): String = when (language) {
        Language.GERMAN -> Default.DE
        Language.FRENCH -> Default.FR
    }
    
    /**
     * A null event or a null variant id gives MAIN.
     */
    @VisibleForTesting
    fun getPianoTemplate(pianoTemplateEvent: PianoTemplateEvent?): String = pianoTemplateEvent?.templateVariantId ?: Default.MAIN
    
    /**
     * Both parts must be non-blank: placementId p1 and presentation v2 give p1-v2, while a null or
     * blank value in either one gives unknown.
     */
    @VisibleForTesting
    fun getPaywallActionId(paywallActionInfo: PaywallActionInfo): String =
        if (paywallActionInfo.placementId.isNullOrBlank() || paywallActionInfo.displayedPresentation.isNullOrBlank()) {
            Default.UNKNOWN
        } else {
            "${paywallActionInfo.placementId}-${paywallActionInfo.displayedPresentation}"
        }
    
    /**
     * Only a null abTestInfo falls back to MAIN; id 7 and variant b give 7-b, and null fields
     * inside it print as null.
     */
    @VisibleForTesting
    fun getPaywallAbTestId(paywallActionInfo: PaywallActionInfo): String =
        paywallActionInfo.abTestInfo?.let { "${it.id}-${it.variantId}" } ?: Default.MAIN

    companion object {
        object Default {
            const val DE = "Blick-DE"
            const val FR = "Blick-FR"
            const val MAIN = "MAIN"
            const val UNKNOWN = "unknown"
        }
    }
}
