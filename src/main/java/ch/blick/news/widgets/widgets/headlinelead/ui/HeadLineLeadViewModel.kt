/*
 * Turns a HeadLineLeadModel into a HeadLineLeadView.Layout of four sections: catchword, lead,
 * timestamp and title. Each section pairs the text to show with a flag saying whether it has
 * content. buildLayout calls one builder per section, and each builder gets its text from an
 * internal helper and its flag from the matching has* check. The layout property builds this once,
 * lazily, from the constructor model, while the helpers take a model argument so they can also be
 * called with other models. Timestamps pass from the model date through DateModelMapper.toDate to
 * WidgetDateFormatter.formatWithPlaceholder, and fall back to an empty string when either step
 * yields null.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.blu.mapper.DateModelMapper
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.HeadLineLeadModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

public class HeadLineLeadViewModel(
    private val dateFormatter: WidgetDateFormatter,
    private val dateModelMapper: DateModelMapper,
    override val model: HeadLineLeadModel,
    private val widgetConfiguration: WidgetConfiguration,
) : WidgetViewModel {
    @VisibleForTesting
    internal fun createLogo(model: HeadLineLeadModel): HeadLineLeadView.Layout.Catchword.Logo? {
        // The logo appears only when the model is plus and
        // SubscriptionDomainConfiguration.isEnabled is true; if either is false the result is
        // null, and hasCatchword then depends on the text alone.
        return if (model.isPlus && SubscriptionDomainConfiguration.isEnabled) {
            HeadLineLeadView.Layout.Catchword.Logo(
                R.drawable.ic_logo_plus,
                R.dimen.plus_logo_width_headline,
            )
        } else {
            null
        }
    }

    @VisibleForTesting
    internal fun catchwordText(model: HeadLineLeadModel): String {
        // A null catchword becomes an empty string, so Catchword always receives non-null text.
        return model.catchword.orEmpty()
    }

    private fun buildCatchword(model: HeadLineLeadModel): HeadLineLeadView.Layout.Catchword {
        val catchwordText = catchwordText(model)
        val logo = createLogo(model)

        // The flag is true when the text is not blank or a logo exists, so a plus model with no
        // catchword still keeps the section for its logo.
        return HeadLineLeadView.Layout.Catchword(
            hasCatchword(logo, catchwordText),
            logo,
            catchwordText,
        )
    }

    @VisibleForTesting
    internal fun leadText(model: HeadLineLeadModel): String? {
        // Unlike the catchword, a null lead is passed through unchanged; hasLead treats null and
        // blank the same way.
        return model.lead
    }

    private fun buildLead(model: HeadLineLeadModel): HeadLineLeadView.Layout.Lead {
        val leadText = leadText(model)

        return HeadLineLeadView.Layout.Lead(
            hasLead(leadText),
            leadText,
        )
    }

    @VisibleForTesting
    internal fun publishedAtText(model: HeadLineLeadModel): String {
        // A null publishedAt, or a date the mapper returns null for, gives an empty string, and
        // hasPublishedAt then reports it as absent.
        return model.publishedAt?.let { dateModelMapper.toDate(model = it)?.let { dateFormatter.formatWithPlaceholder(it) } }.orEmpty()
    }

    private fun buildPublishedAtItem(model: HeadLineLeadModel): HeadLineLeadView.Layout.Timestamp.Item {
        val publishedAtText = publishedAtText(model)

        return HeadLineLeadView.Layout.Timestamp.Item(
            hasPublishedAt(publishedAtText),
            publishedAtText,
        )
    }

    @VisibleForTesting
    internal fun updatedAtText(model: HeadLineLeadModel): String {
        // The same chain as publishedAtText, applied to updatedAt, so it also returns an empty
        // string rather than null.
        return model.updatedAt?.let { dateModelMapper.toDate(model = it)?.let { dateFormatter.formatWithPlaceholder(it) } }.orEmpty()
    }

    private fun buildUpdatedAtItem(model: HeadLineLeadModel): HeadLineLeadView.Layout.Timestamp.Item {
        val updatedAtText = updatedAtText(model)

        return HeadLineLeadView.Layout.Timestamp.Item(
            hasUpdatedAt(updatedAtText),
            updatedAtText,
        )
    }

    private fun buildTimestamp(model: HeadLineLeadModel): HeadLineLeadView.Layout.Timestamp {
        // The published item is the first argument and the updated item the second; each is built
        // independently, so either can be empty.
        return HeadLineLeadView.Layout.Timestamp(buildPublishedAtItem(model), buildUpdatedAtItem(model))
    }

    @VisibleForTesting
    internal fun titleText(model: HeadLineLeadModel): String? {
        return model.title
    }

    private fun buildTitle(model: HeadLineLeadModel): HeadLineLeadView.Layout.Title {
        val titleText = titleText(model)

        return HeadLineLeadView.Layout.Title(
            hasTitle(titleText),
            titleText,
        )
    }

    private fun buildLayout(model: HeadLineLeadModel): HeadLineLeadView.Layout {
        return HeadLineLeadView.Layout(
            catchword = buildCatchword(model),
            lead = buildLead(model),
            timestamp = buildTimestamp(model),
            title = buildTitle(model),
        )
    }

    // Built once on first access from the view model's own model
    public val layout: HeadLineLeadView.Layout by lazy { buildLayout(model) }

    @VisibleForTesting
    internal fun hasCatchword(logo: HeadLineLeadView.Layout.Catchword.Logo?, text: String?): Boolean {
        // For example, text "  " with a null logo gives false, while null text with a logo gives
        // true.
        return text.isNullOrBlank().not() || logo != null
    }

    @VisibleForTesting
    internal fun hasLead(lead: String?): Boolean {
        return lead.isNullOrBlank().not()
    }

    @VisibleForTesting
    internal fun hasPublishedAt(publishedAt: String?): Boolean {
        return publishedAt.isNullOrBlank().not()
    }

    @VisibleForTesting
    internal fun hasUpdatedAt(updatedAt: String): Boolean {
        // Unlike the other checks, this one takes a non-null String, which matches updatedAtText
        // never returning null.
        return updatedAt.isBlank().not()
    }

    @VisibleForTesting
    internal fun hasTitle(title: String?): Boolean {
        return title.isNullOrBlank().not()
    }
}
