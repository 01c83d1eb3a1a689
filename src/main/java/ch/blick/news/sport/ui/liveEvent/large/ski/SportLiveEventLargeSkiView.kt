/*
 * Renders a ski live event into one container and rebuilds its children from each Layout the view
 * model emits. bindViewModel casts the model to the ski type, drops earlier subscriptions, then
 * observes visibility and layouts on the injected UI scheduler. Each layout emission clears the
 * container and inflates either a stage card with a title and subtitle, or a list of racer rows
 * with code-built separator views between them. The nested Layout classes are the data the view
 * model fills in, and release disposes every subscription.
 */
package ch.blick.news.sport.ui.liveEvent.large.ski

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
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeSkiBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeSkiRacerBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeSkiRacersBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeSkiStageBinding
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeView
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventLargeSkiView(private val binding: SportLiveEventLargeSkiBinding) :
    SportLiveEventLargeView {

    override val view: View
        get() = binding.root

    private val viewContext: Context get() = binding.root.context

    /**
     * Taken once from the root's context and used for every inflation in this view.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(viewContext)
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin on first access, which is the first subscription, so a Scheduler must be
     * registered under this qualifier by then.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private lateinit var viewModel: SportLiveEventLargeSkiViewModel

    override fun bindViewModel(viewModel: SportLiveEventLargeViewModel) {
        // Any other model type makes this cast throw a ClassCastException.
        this.viewModel = viewModel as SportLiveEventLargeSkiViewModel
        // clear cancels the previous model's subscriptions but keeps the composite usable, so
        // after a rebind only the new model drives the view.
        disposables.clear()
        subscribeToViewModel(viewModel)
    }

    override fun release() {
        // Unlike clear, dispose is final: RxJava disposes anything added afterwards at once, so a
        // later bindViewModel gets no updates.
        disposables.dispose()
    }

    private fun subscribeToViewModel(viewModel: SportLiveEventLargeSkiViewModel) {
        // GONE, not INVISIBLE, so a hidden container takes no space; an error is logged and ends
        // this subscription.
        viewModel.visibility
            .observeOn(uiScheduler)
            .subscribe({ visible ->
                binding.sportLiveEventLargeSkiContainer.visibility = if (visible) View.VISIBLE else View.GONE
            }, Timber.Forest::e)
            .addTo(disposables)

        // Each emission replaces all content, and the view model's subject replays its latest
        // layout, so the first bind draws at once.
        viewModel.layouts
            .observeOn(uiScheduler)
            .subscribe(this::setLayout, Timber.Forest::e)
            .addTo(disposables)
    }

    fun setLayout(layout: Layout) {
        val container = binding.sportLiveEventLargeSkiContainer
        // Old children are removed first so only one layout shows; since Layout is open, a
        // subclass other than these two leaves the container empty.
        container.removeAllViews()

        when (layout) {
            is RacersLayout -> {
                addRacersLayout(layout, container)
            }
            is StageLayout -> {
                addStageLayout(layout, container)
            }
        }
    }

    private fun addRacersLayout(layout: RacersLayout, container: ViewGroup) {
        val racersBinding = inflateRacersBinding(container)
        val racersContainer = racersBinding.sportLiveEventLargeSkiRacersLinearLayout

        // Items are added in list order, which already has separators between racers, e.g. racer,
        // separator, racer.
        layout.items.forEach {
            val itemView = createItemView(it, racersContainer)
            racersContainer.addView(itemView)
        }

        // The inner LinearLayout from the racers binding is added here, not the binding root.
        container.addView(racersContainer)
    }

    private fun addStageLayout(layout: StageLayout, container: ViewGroup) {
        val stageBinding = inflateStageBinding(container)

        // type may be null, which leaves the subtitle empty.
        stageBinding.sportLiveEventLargeSubtitle.text = layout.type
        stageBinding.sportLiveEventLargeTitle.text = layout.raceName

        val stageContainer = stageBinding.root
        container.addView(stageContainer)
    }

    private fun inflateStageBinding(parent: ViewGroup): SportLiveEventLargeSkiStageBinding {
        // attachToParent is false, so the parent only supplies layout params and the caller adds
        // the view itself.
        return SportLiveEventLargeSkiStageBinding.inflate(inflater, parent, false)
    }

    private fun inflateRacersBinding(parent: ViewGroup): SportLiveEventLargeSkiRacersBinding {
        return SportLiveEventLargeSkiRacersBinding.inflate(inflater, parent, false)
    }

    private fun createItemView(
        item: RacersLayout.Item,
        parent: ViewGroup
    ): View {
        // Item is sealed, so this when covers every case without an else.
        return when (item) {
            is RacersLayout.Separator -> {
                createSeparatorView()
            }
            is RacersLayout.Racer -> {
                createRacerView(item, parent)
            }
        }
    }

    private fun createRacerView(
        racerLayout: RacersLayout.Racer,
        parent: ViewGroup
    ): View {
        val racerBinding = SportLiveEventLargeSkiRacerBinding
            .inflate(inflater, parent, false)

        racerBinding.apply {
            sportLiveEventLargeRacerRank.text = racerLayout.position
            sportLiveEventLargeRacerName.text = racerLayout.fullName
            // Holds the leader's total time or another racer's gap, as chosen by the view model.
            sportLiveEventLargeRacerSubtitle.text = racerLayout.time
        }

        return racerBinding.root
    }

    private fun createSeparatorView(): View {
        val separator = View(viewContext)
        val separatorHeightRes = Separator.heightRes
        // A missing dimension gives 0 through orZero, which makes the separator zero pixels high.
        val separatorHeight = separator.context.getDimensionPixelSizeOrNull(separatorHeightRes).orZero()
        val separatorMarginRes = Separator.marginRes
        val separatorMargin = separator.context.getDimensionPixelSizeOrNull(separatorMarginRes).orZero()
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            separatorHeight
        )
            .apply {
                // Full width, with equal top and bottom margins and no side margins.
                setMargins(0, separatorMargin, 0, separatorMargin)
            }
        separator.layoutParams = layoutParams
        val separatorColorRes = Separator.colorRes
        // If the color can't be resolved, no background is set.
        separator.context.getColorOrNull(separatorColorRes)?.let(separator::setBackgroundColor)
        return separator
    }

    /**
     * Open rather than sealed, so setLayout has to check each subclass itself.
     */
    open class Layout

    class StageLayout(
        val raceName: String,
        val type: String?
    ) : Layout()

    class RacersLayout(
        val items: List<Item>
    ) : Layout() {
        sealed interface Item

        object Separator : Item

        class Racer(
            val fullName: String,
            val position: String,
            val time: String?
        ) : Item
    }

    companion object {
        // Resources of the divider drawn between two racers.
        object Separator {
            @DimenRes
            val heightRes = R.dimen.sport_spacing_2

            @DimenRes
            val marginRes = R.dimen.sport_spacing_s
            @ColorRes
            val colorRes = R.color.sport_gray_border
        }
    }
}
