package ch.blick.news.widgets.widgets.expandabletext.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.ExpandableTextBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import ch.blick.news.base.extensions.addTo
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class ExpandableTextView(private val binding: ExpandableTextBinding) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: ExpandableTextViewModel

    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    data class Layout(
        val onLinkClick: (String) -> Unit,
        val text: String?,
    )

    data class ShowMoreButtonLayout(
        @DrawableRes val iconResId: Int?,
        val isDividerVisible: Boolean,
        val isVisible: Boolean,
        @StringRes val textResId: Int?,
    )

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other view model type is bound to this view.
        this.viewModel = viewModel as ExpandableTextViewModel
        bindLayout(this.viewModel.layout)
        binding.expandButton.setOnClickListener { this.viewModel.toggleExpanded() }
        bindStreams(this.viewModel)
        // The line count is known only once the text is laid out.
        binding.text.doOnPreDraw { this.viewModel.onLinesCounted(binding.text.lineCount) }
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun release() {
        disposables.dispose()
    }

    private fun bindLayout(layout: Layout) {
        with(TextViewExtensions) {
            binding.text.setHtmlText(layout.text, layout.onLinkClick, null)
        }
    }

    private fun bindStreams(viewModel: ExpandableTextViewModel) {
        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe(::applyAction, Timber::e)
            .addTo(disposables)

        viewModel.showMoreButtonLayouts
            .observeOn(uiScheduler)
            .subscribe(::bindShowMoreButton, Timber::e)
            .addTo(disposables)
    }

    private fun applyAction(action: ExpandableTextViewModelAction) {
        binding.text.maxLines = when (action) {
            is ExpandAction -> Int.MAX_VALUE
            is CollapseAction -> COLLAPSED_MAX_LINES
        }
    }

    private fun bindShowMoreButton(layout: ShowMoreButtonLayout) {
        binding.divider.isVisible = layout.isDividerVisible
        with(binding.expandButton) {
            isVisible = layout.isVisible
            text = layout.textResId?.let { context.getString(it) }
            icon = layout.iconResId?.let { context.getDrawable(it) }
        }
    }

    companion object {
        private const val COLLAPSED_MAX_LINES = 10
    }
}
