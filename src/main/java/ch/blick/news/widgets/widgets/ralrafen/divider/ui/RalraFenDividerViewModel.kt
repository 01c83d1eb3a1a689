/*
 * Derives the divider's layout from its model once and caches it. The date part is visible only
 * when formatting yields non-blank text. The icon part is visible only when the icon image
 * converts to a non-null image source. The small @VisibleForTesting helpers hold each individual
 * rule.
 */
package ch.blick.news.widgets.widgets.ralrafen.divider.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.ui.Color
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenDividerModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenDividerViewModel(
    private val dateFormatter: WidgetDateFormatter,
    override val model: RalraFenDividerModel
) : WidgetViewModel {

    /**
     * Computed on first access and then cached; the model is a val, so the result never needs
     * recomputing.
     */
    val layout: RalraFenDividerView.Layout by lazy {
        layoutFor(this)
    }

    private fun buildDateLayout(model: RalraFenDividerModel): RalraFenDividerView.Layout.Date {
        return model.run {
            // A null model date gives null text, so the date is hidden.
            val text = formatDate(model)
            RalraFenDividerView.Layout.Date(
                isVisible = hasText(text),
                text = text,
                textColor = getTextColor(model),
            )
        }
    }

    private fun buildIconLayout(model: RalraFenDividerModel): RalraFenDividerView.Layout.Icon {
        return model.run {
            // A missing icon or a missing image gives a null source, which hides both the icon and
            // its label in the view.
            val imageSource = toImageSource(icon?.image)
            RalraFenDividerView.Layout.Icon(
                imageSource = imageSource,
                isVisible = hasImage(imageSource),
                text = getIconText(model),
            )
        }
    }

    private fun buildLayout(model: RalraFenDividerModel): RalraFenDividerView.Layout {
        return RalraFenDividerView.Layout(
            buildDateLayout(model),
            buildIconLayout(model)
        )
    }

    companion object {
            /**
             * The companion takes the view model as a parameter because it has no instance of its
             * own.
             */
            private fun layoutFor(model: RalraFenDividerViewModel): RalraFenDividerView.Layout {
                return model.buildLayout(model.model)
            }
    }

    @VisibleForTesting
    fun getTextColor(model: RalraFenDividerModel): Color = model.dateTextColor

    @VisibleForTesting
    fun formatDate(model: RalraFenDividerModel): String? = model.date?.let { dateFormatter.formatWithPlaceholder(it) }

    @VisibleForTesting
    fun toImageSource(imageModel: ImageModel?): ImageSource? = imageModel?.toImageSource(ImageRatio.FREE, ImageWidth.IMAGE_MEDIUM)

    @VisibleForTesting
    fun getIconText(model: RalraFenDividerModel): String? = model.icon?.label

    @VisibleForTesting
    fun hasText(text: String?): Boolean = text.isNullOrBlank().not()

    @VisibleForTesting
    fun hasImage(imageSource: ImageSource?): Boolean = imageSource != null
}
