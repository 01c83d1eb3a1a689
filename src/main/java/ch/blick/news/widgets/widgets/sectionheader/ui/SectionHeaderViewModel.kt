/*
 * Turns a SectionHeaderModel into a display Layout for the section header widget and forwards user
 * clicks as widget events. createLayout takes the CTA link, maps the model type to the view type,
 * decides from both whether the CTA shows, then fills in button text, border colour, logo and
 * title. link and partnerLogoLink read the model on every access. Each click handler pushes an
 * event carrying this view model into the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.sectionheader.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.Color
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderView.Layout
import io.reactivex.subjects.Subject

class SectionHeaderViewModel(
    override val model: SectionHeaderModel,
    private val resourcesProvider: ResourcesProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Built on first access and then cached; model is a val, so the cached Layout cannot fall out
     * of step with it.
     */
    val layout: Layout by lazy { createLayout(model) }

    val link: Link?
        get() = getCtaLink(model)

    val partnerLogoLink: Link?
        get() = model.partnerLogo?.link

    private fun createLayout(model: SectionHeaderModel): Layout {
        val ctaLink = getCtaLink(model)
        val type = toUiType(model)
        // Both conditions must hold: SUB_SECTION with a link gives no CTA, and SECTION with a null
        // link gives none either.
        val ctaButtonVisible = shouldShowCta(ctaLink, type)
        return Layout(
            getActionType(ctaButtonVisible),
            getBorderColor(model),
            getCtaButtonText(model.ctaText, ctaButtonVisible),
            getPartnerLogoImage(model.partnerLogo),
            getTitle(model),
            type
        )
    }

    @VisibleForTesting
    fun getActionType(isCtaButtonVisible: Boolean): SectionHeaderView.ActionType =
        if (isCtaButtonVisible) {
            SectionHeaderView.ActionType.TEXT
        } else {
            SectionHeaderView.ActionType.NONE
        }

    @VisibleForTesting
    fun getBorderColor(model: SectionHeaderModel): Color =
        model.borderColorHex?.toUiColor()
            ?: Color.Res(R.color.blickBlueOne)

    @VisibleForTesting
    fun getCtaButtonText(
        ctaText: String?,
        isCtaButtonVisible: Boolean
    ): String? =
        if (isCtaButtonVisible) {
            // Null or blank text gets the default string, so "  " shows the default; a hidden
            // button yields null whatever the text.
            ctaText?.takeIf { it.isNotBlank() }
                ?: resourcesProvider.getString(R.string.section_header_cta_button_default_text)
        } else {
            null
        }

    @VisibleForTesting
    fun getCtaLink(model: SectionHeaderModel): Link? = model.link

    @VisibleForTesting
    fun getPartnerLogoImage(partnerLogo: SectionHeaderModel.Logo?): ImageSource? =
        partnerLogo?.imageSource

    @VisibleForTesting
    fun getTitle(model: SectionHeaderModel): String? = model.title

    @VisibleForTesting
    fun shouldShowCta(link: Link?, type: SectionHeaderView.Type): Boolean =
        link != null && type == SectionHeaderView.Type.SECTION

    fun onCtaClick() {
        // The event carries this view model, so whoever handles it can read link and
        // partnerLogoLink from it.
        widgetEventSubject.onNext(SectionHeaderCtaButtonTextClickEvent(this))
    }

    fun onLogoClick() {
        widgetEventSubject.onNext(SectionHeaderPartnerLogoClickEvent(this))
    }

    fun onTitleClick() {
        widgetEventSubject.onNext(SectionHeaderTitleClickEvent(this))
    }

    @VisibleForTesting
    fun toUiType(model: SectionHeaderModel): SectionHeaderView.Type =
        when (model.type) {
            SectionHeaderModel.Type.SECTION -> SectionHeaderView.Type.SECTION
            SectionHeaderModel.Type.SUB_SECTION -> SectionHeaderView.Type.SUB_SECTION
            // A missing type counts as SECTION, so the CTA can still appear when a link exists.
            null -> DEFAULT_TYPE
        }

    companion object {
        private val DEFAULT_TYPE = SectionHeaderView.Type.SECTION
    }
}
