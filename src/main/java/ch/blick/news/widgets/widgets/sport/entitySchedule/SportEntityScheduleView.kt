/*
 * Shows a loading indicator and a dropdown of rounds for a sport entity schedule, driven by
 * streams from its view model. bind casts the view model, routes dropdown picks to selectRound,
 * then subscribes to loading, rounds layout and selected round, all delivered on the UI scheduler.
 * Every subscription goes into one lazily created CompositeDisposable: onDetached clears it so a
 * later bind can add to it again, while release disposes it for good. The adapter marks the entry
 * whose name matches the field's current text.
 */
package ch.blick.news.widgets.widgets.sport.entitySchedule

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportEntityScheduleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.qualifier
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SportEntityScheduleView(
    private val binding: SportEntityScheduleBinding
) : WidgetView(binding.root), ReleasableView {

    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, qualifier("uiScheduler"))
    override lateinit var viewModel: SportEntityScheduleViewModel
    private val disposables = lazy { CompositeDisposable() }

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException for any other WidgetViewModel type, and the property
        // must be set before the helpers below read it.
        this.viewModel = viewModel as SportEntityScheduleViewModel
        bindItemClicks(viewModel = this.viewModel)
        observeViewModel(viewModel = this.viewModel)
    }

    /**
     * Items that are not a Round are ignored by the safe cast; repeated picks of the same round
     * are filtered by id in selectRound.
     */
    private fun bindItemClicks(viewModel: SportEntityScheduleViewModel) = binding.autoCompleteTextView.setOnItemClickListener { parent, _, position, _ ->
        (parent.getItemAtPosition(position) as? RoundsLayout.Round)?.let { round -> viewModel.selectRound(round = round) }
    }

    private fun observeViewModel(viewModel: SportEntityScheduleViewModel) {
        viewModel
                .observeLoading()
                .observeOn(uiScheduler)
                .subscribe({ binding.sportEntityScheduleLoadingIndicator.isVisible = it }) { Timber.e(it) }
                .addTo(disposables = disposables.value)

        viewModel
                .observeRoundsLayout()
                .observeOn(uiScheduler)
                .subscribe(::setRoundsLayout) { Timber.e(it) }
                .addTo(disposables = disposables.value)

        viewModel
                .observeSelectedRound()
                .observeOn(uiScheduler)
                .subscribe(::setSelectedRound) { Timber.e(it) }
                .addTo(disposables = disposables.value)

    }

    override fun onDetached() {
        disposables.value.clear()
    }

    override fun release() {
        // After dispose, anything added by a later bind is disposed at once, so this view should
        // not be bound again.
        disposables.value.dispose()
    }

    private fun setRoundsLayout(layout: RoundsLayout) {
        binding.sportEntityScheduleRoundsTextInputLayout.isVisible = layout.isVisible
        // A hidden layout keeps the previous adapter attached and only hides the input layout.
        if (layout.isVisible) {
            setRounds(rounds = layout.rounds)
        }
    }


    private fun setSelectedRound(round: RoundsLayout.Round) {
        // Passing false sets the text without filtering, so the dropdown does not open or narrow
        // its list.
        binding.autoCompleteTextView.setText(round.name, false)
    }

    private fun setRounds(rounds: List<RoundsLayout.Round>) {
        binding.autoCompleteTextView.setAdapter(RoundsAdapter(rounds = rounds))
    }

    data class RoundsLayout(
        val isVisible: Boolean,
        val rounds: List<Round>
    ) {
        data class Round(
                val id: String,
                val name: String
        ) {
            /**
             * ArrayAdapter renders rows with toString, and the field shows this text after a pick,
             * so both show the name.
             */
            override fun toString(): String = name
        }
    }

    /**
     * Declared inner so getView can read the field's current text through binding.
     */
    inner class RoundsAdapter(private val rounds: List<RoundsLayout.Round>): ArrayAdapter<RoundsLayout.Round>(binding.root.context, R.layout.sport_entity_schedule_dropdown_item, rounds) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            // getOrNull yields null for a position outside the list, and a null round never
            // matches, so that row is not highlighted.
            val roundAtPosition = rounds.getOrNull(index = position)
            val currentRound = binding.autoCompleteTextView.text.toString()
            // Highlight the round that is currently shown as selected
            view.setBackgroundResource(if (roundAtPosition?.name == currentRound) R.color.rubine_red else 0)
            return view
        }
    }
}
