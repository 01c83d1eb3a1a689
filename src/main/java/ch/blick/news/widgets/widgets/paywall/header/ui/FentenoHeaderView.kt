/*
 * Renders the paywall header widget. bind casts the generic view model to FentenoHeaderViewModel,
 * writes its Layout texts, and appends one bullet row per string to the header container. Each row
 * is full width with wrapped height and has a top margin taken from resources. Bullets are only
 * ever appended, so onRecycled must empty the container; otherwise a rebound holder would show the
 * old bullets followed by the new ones.
 */
package ch.blick.news.widgets.widgets.paywall.header.ui

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.Dimension
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.FentenoHeaderBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class FentenoHeaderView(
    private val binding: FentenoHeaderBinding,
) : WidgetView(binding.root) {

    override lateinit var viewModel: FentenoHeaderViewModel

    /**
     * Read again for each bullet row created; 0 is used when the dimension yields nothing.
     */
    @Dimension
    private fun getBulletTopMargin() =
        viewContext.getDimensionPixelSizeOrNull(R.dimen.subscription_bullet_margin_top).orZero()

    private val viewContext: Context
        get() = binding.root.context

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if the view is bound to any other view model type.
        val headerViewModel = viewModel as FentenoHeaderViewModel
        this.viewModel = headerViewModel
        bindLayout(headerViewModel.layout)
    }

    private fun bindLayout(layout: Layout) {
        addBulletPoints(layout.bulletPoints)
        // The view model stores model.title in Layout.subtitle and model.subtitle in Layout.title.
        // These lines swap them back, so the model's title ends up in binding.title.
        binding.subtitle.text = layout.title
        binding.title.text = layout.subtitle
    }

    private fun addBulletPoints(bulletPoints: List<String>?) {
        // A null list adds no rows.
        bulletPoints?.map { createBulletItem(it) }?.forEach(binding.header::addView)
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.header.removeAllViews()
    }

    private fun createBulletItem(text: String) =
        FentenoHeaderBulletItemView(viewContext).apply {
            layoutParams = createBulletLayoutParams()
            setText(text)
        }

    private fun createBulletLayoutParams() = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
    ).apply { topMargin = getBulletTopMargin() }

    data class Layout(
        val bulletPoints: List<String>?,
        val subtitle: String?,
        val title: String?,
    )
}
