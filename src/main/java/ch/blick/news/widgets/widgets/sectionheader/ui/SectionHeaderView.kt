package ch.blick.news.widgets.widgets.sectionheader.ui

import ch.blick.news.base.ui.Color
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.ActionType
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.Type
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.SectionHeaderBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class SectionHeaderView(private val binding: SectionHeaderBinding) : WidgetView(binding.root) {

    override lateinit var viewModel: SectionHeaderViewModel

    data class Layout(
        val actionType: ActionType,
        val borderColor: Color,
        val ctaButtonText: String?,
        val partnerLogoImage: ImageSource?,
        val title: String?,
        val type: Type
    )

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other view model type is bound to this view.
        this.viewModel = viewModel as SectionHeaderViewModel
        bindLayout(this.viewModel.layout)
        setupListeners()
    }

    private fun bindLayout(layout: Layout) {
        binding.headerView.run {
            setType(layout.type)
            setActionType(layout.actionType)
            setBorderColor(layout.borderColor)
            setCtaButtonText(layout.ctaButtonText)
            setLogo(layout.partnerLogoImage)
            setTitle(layout.title)
        }
    }

    private fun setupListeners() {
        binding.headerView.run {
            setOnCtaButtonTextClickListener { viewModel.onCtaClick() }
            setOnLogoClickListenerWithThrottling { viewModel.onLogoClick() }
            setOnTitleClickListener { viewModel.onTitleClick() }
        }
    }
}
