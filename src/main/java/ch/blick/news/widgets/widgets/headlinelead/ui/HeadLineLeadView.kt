/*
 * Renders a headline-lead widget from a HeadLineLeadViewModel's Layout. bind casts and stores the
 * view model, then fills five views in turn: catchword into title, lead into subtitle, title into
 * caption, published timestamp into footer, and updated timestamp into byline. The view names
 * therefore do not match the layout names. The catchword carries an optional logo drawable, and
 * the two timestamps are inserted into format strings from resources. Every section sets its
 * view's visibility from its own isVisible flag.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.HeadLineLeadBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class HeadLineLeadView(
    private val binding: HeadLineLeadBinding
) : WidgetView(binding.root) {

    override fun bind(viewModel: WidgetViewModel) {
        // Any other WidgetViewModel makes this cast throw ClassCastException. The smart cast is
        // what lets layout be read below.
        viewModel as HeadLineLeadViewModel
        this.viewModel = viewModel

        val layout = viewModel.layout
        bindCatchword(layout.catchword)
        bindLead(layout.lead)
        bindTitle(layout.title)
        bindPublished(layout.timestamp.publishedAt)
        bindUpdated(layout.timestamp.updatedAt)
    }

    private fun bindCatchword(layout: Layout.Catchword) {
        // With no logo, both drawable arguments are null. The catchword's isVisible flag is
        // applied to this view.
        binding.title
            .setTextWithDrawableRes(
                text = layout.text,
                drawableResId = layout.logo?.drawableResId,
                drawableHeightResId = layout.logo?.heightResId
            )
        // This runs after the text call, so the flag alone decides visibility, whatever
        // setTextWithDrawableRes did to the view.
        binding.title.isVisible = layout.isVisible
    }

    private fun bindLead(layout: Layout.Lead) {
        binding.subtitle.apply {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    private fun bindTitle(layout: Layout.Title) {
        binding.caption.apply {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    private fun bindPublished(layout: Layout.Timestamp.Item) {
        binding.footer.apply {
            val formatId = publishedFormatResId
            // The timestamp text is the argument to the format resource, and setText receives
            // whatever getStringOrNull returns. Visibility still follows isVisible, not the
            // formatted result.
            val text = context.getStringOrNull(formatId, layout.text)
            setText(text)
            isVisible = layout.isVisible
        }
    }

    private fun bindUpdated(layout: Layout.Timestamp.Item) {
        binding.byline.apply {
            val formatId = updatedFormatResId
            val text = context.getStringOrNull(formatId, layout.text)
            setText(text)
            isVisible = layout.isVisible
        }
    }

    /**
     * Assigned only in bind, so reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: HeadLineLeadViewModel

    data class Layout(
        val catchword: Catchword,
        val lead: Lead,
        val timestamp: Timestamp,
        val title: Title,
    ) {

        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String,
        ) {
            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int,
            )
        }

        data class Lead(
            val isVisible: Boolean,
            val text: String?,
        )

        data class Title(
            val isVisible: Boolean,
            val text: String?,
        )

        data class Timestamp(
            val publishedAt: Item,
            val updatedAt: Item,
        ) {
            /**
             * text holds the raw timestamp value that bind inserts into a format string, not the
             * final displayed text.
             */
            data class Item(
                val isVisible: Boolean,
                val text: String,
            )
        }
    }

    companion object {
        /**
         * String resource ids passed to getStringOrNull, one for the footer and one for the
         * byline.
         */
        @StringRes
        private val publishedFormatResId = R.string.headline_published_format

        @StringRes
        private val updatedFormatResId = R.string.headline_updated_format
    }
}
