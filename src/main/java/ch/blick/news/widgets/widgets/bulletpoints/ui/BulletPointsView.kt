/*
 * Renders the bullet list of a BulletPointsViewModel. It adds one styled TextView per bullet to
 * the binding's container, and each view gets the bottom margin that its layout entry asks for.
 * Because bind only adds views, onRecycled must clear the container before the view is bound
 * again. Each bullet's text is wrapped in a BulletSpan, whose gap, color and radius come from
 * resources.
 */
package ch.blick.news.widgets.widgets.bulletpoints.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.BulletPointsBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class BulletPointsView(private val binding: BulletPointsBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: BulletPointsViewModel

    private val context: Context get() = binding.root.context

    override fun bind(viewModel: WidgetViewModel) {
        // Any other view model type throws a ClassCastException here.
        this.viewModel = viewModel as BulletPointsViewModel

        addBulletPoints(this.viewModel.layout)
    }

    override fun onRecycled() {
        // Without this, the next bind would append its bullets after the old ones.
        binding.container.removeAllViews()
    }

    private fun addBulletPoints(layout: Layout) {
        val bulletPointsContainer = binding.container

        layout.bulletPoints.forEach { bulletPoint ->
            bulletPointsContainer.addView(
                createBulletView(bulletPoint),
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // A null resource id, as on the last bullet, or a dimension that cannot be
                    // read gives a margin of 0.
                    bottomMargin = bulletPoint.marginBottomResId?.let { getDimension(it) }.orZero()
                },
            )
        }
    }

    /**
     * Passes no attributes and no default style attribute, so the text style comes only from this
     * style resource.
     */
    private fun createBulletView(item: Layout.BulletPoint) = TextView(
        context,
        null,
        0,
        R.style.ThemeOverlay_Blu_TextView_Text_Regular,
    ).apply {
        text = buildSpannable(item)
    }

    /**
     * The span covers the whole text. If the gap width or radius dimension is missing, it falls
     * back to 0.
     */
    private fun buildSpannable(item: Layout.BulletPoint) = SpannableString(item.text).apply {
        setSpan(
            BulletSpan(
                getDimension(R.dimen.bullet_point_gap_width).orZero(),
                getColor(R.color.bullet_point_color),
                getDimension(R.dimen.bullet_point_radius).orZero(),
            ),
            0,
            item.text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
    }

    private fun getColor(@ColorRes colorResId: Int) = context.getColorOrDefault(colorResId)

    private fun getDimension(@DimenRes resId: Int) = context.getDimensionPixelSizeOrNull(resId)

    data class Layout(
        val bulletPoints: List<BulletPoint>,
    ) {
        data class BulletPoint(
            @DimenRes val marginBottomResId: Int?,
            val text: String,
        )
    }
}
