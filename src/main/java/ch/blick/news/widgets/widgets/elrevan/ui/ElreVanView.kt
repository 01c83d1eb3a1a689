package ch.blick.news.widgets.widgets.elrevan.ui

import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.widgets.databinding.ElreVanBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.elrevan.ui.recyclerview.ElreVanAdapter
import ch.blick.news.widgets.widgets.elrevan.ui.recyclerview.ElreVanItemDecoration
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class ElreVanView(private val binding: ElreVanBinding) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: ElreVanViewModel

    private val adapter: ElreVanAdapter by inject(ElreVanAdapter::class.java)
    private val itemDecoration: ElreVanItemDecoration by inject(ElreVanItemDecoration::class.java)
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))
    private val disposables = CompositeDisposable()
    private val layoutManager by lazy {
        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
    }

    data class SectionHeaderLayout(
        val actionType: SectionHeaderView.ActionType,
        @ColorInt val borderColor: Int,
        val hasTitle: Boolean,
        val header: String?,
    )

    init {
        with(binding.recyclerView) {
            layoutManager = this@ElreVanView.layoutManager
            adapter = this@ElreVanView.adapter
            addItemDecoration(itemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateVisibleItemIndexes()
                }
            })
        }
        with(binding.sectionHeader) {
            setOnArrowLeftClickListener { viewModel.scrollToPrevious() }
            setOnArrowRightClickListener { viewModel.scrollToNext() }
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other view model type is bound to this view.
        this.viewModel = viewModel as ElreVanViewModel
        bindSectionHeader(this.viewModel.sectionHeaderLayout)
        adapter.submitList(this.viewModel.widgetViewModels)
        bindStreams(this.viewModel)
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun release() {
        disposables.dispose()
        adapter.releaseViews()
    }

    private fun bindSectionHeader(layout: SectionHeaderLayout) {
        with(binding.sectionHeader) {
            isVisible = layout.hasTitle
            setActionType(layout.actionType)
            setBorderColor(layout.borderColor)
            setTitle(layout.header)
        }
    }

    private fun bindStreams(viewModel: ElreVanViewModel) {
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(::applyAction, Timber::e)
            .addTo(disposables)

        viewModel.canScrollLeft
            .observeOn(uiScheduler)
            .subscribe(binding.sectionHeader::setArrowLeftEnabled, Timber::e)
            .addTo(disposables)

        viewModel.canScrollRight
            .observeOn(uiScheduler)
            .subscribe(binding.sectionHeader::setArrowRightEnabled, Timber::e)
            .addTo(disposables)
    }

    private fun applyAction(action: ElreVanViewModelAction) {
        when (action) {
            is SmoothScrollToPositionAction -> binding.recyclerView.smoothScrollToPosition(action.position)
        }
    }

    private fun updateVisibleItemIndexes() {
        viewModel.updateVisibleItemIndexes(
            layoutManager.findFirstCompletelyVisibleItemPosition(),
            layoutManager.findLastCompletelyVisibleItemPosition(),
        )
    }
}
