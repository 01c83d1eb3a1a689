/*
 * Renders a Formula 1 live event card. A bound view model's visibility and layout streams are
 * observed on the UI scheduler, and the container's children are rebuilt for each layout received.
 * A racers layout becomes an inflated list of racer rows with plain divider views, built from the
 * Separator resources, placed between them; a stage layout becomes a title and subtitle row.
 * bindViewModel must come before any updates arrive. It clears earlier subscriptions so only the
 * latest view model drives the view, while release disposes them permanently. Layout and its two
 * subclasses carry the data from the view model to setLayout.
 */
package ch.blick.news.sport.ui.liveEvent.large.formula1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeFormula1Binding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeFormula1RacerBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeFormula1RacersBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeFormula1StageBinding
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeView
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventLargeFormula1View(
    private val binding: SportLiveEventLargeFormula1Binding
) : SportLiveEventLargeView {

    companion object {

        // Resources used for the divider drawn between two racers.
        object Separator {
            @ColorRes
            val colorRes = R.color.m5
            @DimenRes
            val widthRes = R.dimen.sport_live_event_large_formula_divider_width
            @DimenRes
            val marginRes = R.dimen.sport_live_event_large_formula_divider_margin
        }

    }

    /**
     * Holds the subscriptions made in observeViewModel; clear keeps it usable for the next bind,
     * while dispose in release makes any later addition be disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved at construction from view.context, which is the binding root's context.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Resolved through Koin only on first use of uiScheduler, so visibility and layout changes are
     * applied on that scheduler rather than on the emitting thread.
     */
    private val uiSchedulerLazy: Lazy<Scheduler> =
        KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private var viewModel: SportLiveEventLargeFormula1ViewModel? = null

    override val view: View get() = binding.root

    override fun release() {
        disposables.dispose()
    }

    override fun bindViewModel(viewModel: SportLiveEventLargeViewModel) {
        // The cast throws ClassCastException for any other SportLiveEventLargeViewModel, so only
        // the Formula 1 view model may be bound here.
        this.viewModel = viewModel as SportLiveEventLargeFormula1ViewModel

        // Drops subscriptions to a previously bound view model, so two models never write into the
        // same container.
        disposables.clear()

        observeViewModel(viewModel)
    }

    private fun observeViewModel(viewModel: SportLiveEventLargeFormula1ViewModel) {
        viewModel.visible
            .observeOn(uiScheduler)
            .subscribe(
                { binding.sportLiveEventLargeF1Container.visibility = if (it) View.VISIBLE else View.GONE },
                Timber.Forest::e
            )
            .addTo(disposables)
        viewModel.layouts
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber.Forest::e)
            .addTo(disposables)
    }

    /**
     * Rows are inflated with attachToParent false and added one by one, and the filled linear
     * layout is added to parent only after every item is in it.
     */
    private fun addRacers(layout: RacersLayout, parent: ViewGroup) {
        val binding = inflateRacersBinding(parent)

        layout.items.forEach {
            binding.sportLiveEventLargeF1RacersLinearLayout.addView(
                createItemView(it, binding.sportLiveEventLargeF1RacersLinearLayout)
            )
        }

        parent.addView(binding.sportLiveEventLargeF1RacersLinearLayout)
    }

    private fun addStage(layout: StageLayout, parent: ViewGroup) {
        val binding = inflateStageBinding(parent)
        binding.title.text = layout.raceName
        binding.subtitle.text = layout.type

        parent.addView(binding.root)
    }

    /**
     * No else branch is needed because Item is sealed; a new Item type must get a branch here.
     */
    private fun createItemView(item: RacersLayout.Item, parent: ViewGroup): View = when (item) {
        is RacersLayout.Racer -> inflateRacer(item, parent)
        is RacersLayout.Separator -> createSeparatorView()
    }

    private fun inflateRacer(
        item: RacersLayout.Racer,
        parent: ViewGroup
    ) = SportLiveEventLargeFormula1RacerBinding.inflate(
        inflater,
        parent,
        false
    ).apply {
        racerPosition.text = item.position
        racerName.text = item.fullName
        racerTime.text = item.time
    }.root

    private fun inflateRacersBinding(
        parent: ViewGroup
    ) = SportLiveEventLargeFormula1RacersBinding.inflate(
        inflater,
        parent,
        false
    )

    private fun inflateStageBinding(
        parent: ViewGroup
    ) = SportLiveEventLargeFormula1StageBinding.inflate(
        inflater,
        parent,
        false
    )

    /**
     * The divider spans the full width, and its height comes from the width dimension. A missing
     * dimension falls back to zero, giving a zero-height divider with no margins, and a missing
     * color leaves the background unset.
     */
    private fun createSeparatorView(): View = View(context).apply {
        val width = context.getDimensionPixelSizeOrNull(Companion.Separator.widthRes).orZero()
        val margin = context.getDimensionPixelSizeOrNull(Companion.Separator.marginRes).orZero()
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width).apply {
            setMargins(0, margin, 0, margin)
        }
        context.getColorOrNull(Companion.Separator.colorRes)?.let { setBackgroundColor(it) }
    }

    private val uiScheduler: Scheduler get() = uiSchedulerLazy.value

    private val context: Context get() = view.context

    /**
     * Each call removes everything from the container first, so only the last emitted layout is
     * shown; an empty RacersLayout leaves an empty racers list.
     */
    fun setLayout(layout: Layout) {
        val parent = binding.sportLiveEventLargeF1Container
        parent.removeAllViews()
        when (layout) {
            is RacersLayout -> addRacers(layout, parent)
            is StageLayout -> addStage(layout, parent)
        }
    }

    /**
     * Plain open class rather than sealed, so setLayout adds nothing for any subclass other than
     * RacersLayout and StageLayout.
     */
    open class Layout

    class RacersLayout(
        val items: List<Item>
    ) : Layout() {
        sealed interface Item

        class Racer(
            val fullName: String,
            val position: String,
            val time: String?
        ) : Item

        /**
         * A single object stands for every divider, but each occurrence still gets its own View
         * from createSeparatorView.
         */
        object Separator : Item
    }

    class StageLayout(
        val raceName: String,
        val type: String?
    ) : Layout()

}
