/*
 * Shows one carousel article entry as a vertical stack. setLayout takes a Layout value, sets the
 * optional badge and then the title, which can carry an optional start drawable.
 */
package ch.blick.news.blickUiComponents.carousel.article

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.ArticleCarouselArticleBinding

class ArticleCarouselArticleView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_Blick_ArticleCarouselArticle,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    data class Layout(
        val badge: String?,
        @DrawableRes val drawableStartResId: Int?,
        val title: String
    )

    /**
     * The binding inflates with this view as its parent, so its child views are stacked inside
     * this LinearLayout.
     */
    private val binding = ArticleCarouselArticleBinding.inflate(LayoutInflater.from(context), this)
    init {
        orientation = VERTICAL
    }

    private fun setTitleAndDrawable(@DrawableRes drawableStartResId: Int?, titleText: String) {
        binding.summaryText.apply {
            // With no drawable, the title is set as plain text; otherwise the helper gets the
            // drawable and the small typography margin dimension.
            if (drawableStartResId == null) {
                text = titleText
            } else {
                setTextWithDrawableRes(titleText, drawableStartResId, R.dimen.typography_margin_small)
            }
        }
    }

    private fun setBadge(badge: String?) {
        binding.titleText.text = badge
        // The badge goes into titleText. INVISIBLE keeps its space, so a null or blank badge hides
        // it without moving the title.
        binding.titleText.isInvisible = badge.isNullOrBlank()
    }

    fun setLayout(layout: Layout) {
        setBadge(layout.badge)
        setTitleAndDrawable(layout.drawableStartResId, layout.title)
    }
}
