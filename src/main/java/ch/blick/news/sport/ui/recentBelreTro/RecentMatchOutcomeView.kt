/*
 * Shows one recent match outcome as a logo image next to a label whose text and background come
 * from resource ids. setLayout applies the whole Layout in one call.
 */
package ch.blick.news.sport.ui.recentBelreTro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportRecentMatchOutcomeBinding

class RecentMatchOutcomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    data class Layout(
        val imageSource: ImageSource?,
        val result: Result
    ) {

        data class Result(
            @DrawableRes val backgroundResId: Int,
            @StringRes val textResId: Int
        )

    }

    /**
     * Inflated with this view as its parent, so the layout's children are attached to this
     * ConstraintLayout.
     */
    private val binding = SportRecentMatchOutcomeBinding.inflate(LayoutInflater.from(context), this)

    fun setLayout(layout: Layout) {
        with(ImageViewExtensions) {
            binding.recentMatchOutcomeLogoImage.loadImage(layout.imageSource, R.drawable.null_image, R.drawable.null_image)
        }
        // textResId must name an existing string resource, because setText with an unknown id
        // throws Resources.NotFoundException.
        binding.label.setText(layout.result.textResId)
        binding.label.setBackgroundResource(layout.result.backgroundResId)
    }

}
