/*
 * Builds the large live-event view for a sport by matching the runtime type of a
 * SportLiveEventLargeViewModel and inflating the matching layout. createView turns the Context
 * into a LayoutInflater and passes it to inflateView. inflateView chooses among five layouts and
 * wraps the inflated root in the matching binding and view class. Formula 1, ski and tennis need
 * only a FrameLayout root. Hockey and soccer look up six child views in a fixed order and fail
 * with the name of the first one that is absent. No state is kept between calls, so each call
 * inflates a fresh view tree.
 */
package ch.blick.news.sport.ui.liveEvent.large.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import ch.blick.news.R
import ch.blick.news.sport.ui.contract.api.SportLiveEventLargeViewFactory
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeFormula1Binding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeHockeyBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeSkiBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeSoccerBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeTennisBinding
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeView
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1View
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1ViewModel
import ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyView
import ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.large.ski.SportLiveEventLargeSkiView
import ch.blick.news.sport.ui.liveEvent.large.ski.SportLiveEventLargeSkiViewModel
import ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerView
import ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerViewModel
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisViewModel

internal class SportLiveEventLargeViewFactoryImpl : SportLiveEventLargeViewFactory {

    /**
     * Picks the layout from the concrete type of viewModel and returns a newly inflated view; the
     * view model is only inspected here and is never passed to the binding or the view.
     */
    private fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewModel: SportLiveEventLargeViewModel
    ): SportLiveEventLargeView {
        when (viewModel) {
            is SportLiveEventLargeFormula1ViewModel -> {
                // With attachToRoot false, inflate returns the layout's own root rather than
                // parent, and parent only supplies layout parameters, so adding the view to a
                // container is left to the caller.
                val view: View? = inflater.inflate(R.layout.sport_live_event_large_formula1, parent, false)
                // A null result becomes a NullPointerException whose message is just "rootView".
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The layout's root must be a FrameLayout; any other root type fails here with a
                // ClassCastException.
                val layout = view as FrameLayout
                // The same root view fills both constructor arguments of the binding.
                val binding = SportLiveEventLargeFormula1Binding(layout, layout)
                return SportLiveEventLargeFormula1View(binding)
            }

            is SportLiveEventLargeHockeyViewModel -> {
                val view = inflater.inflate(R.layout.sport_live_event_large_hockey, parent, false)
                // Tracks the id being looked up so a missing child view can be reported
                var missingId = R.id.sport_live_event_large_hockey_first_image
                // The six child lookups run in a fixed order, and each runs only after the
                // previous one succeeded, so the first null stops the chain while missingId still
                // names that child.
                val firstImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.sport_live_event_large_hockey_first_image)
                if (firstImageView != null) {
                    // The root is cast to ConstraintLayout only once the first child is found, so
                    // a root of another type fails with a ClassCastException instead of the
                    // missing-view message.
                    val layout = view as ConstraintLayout
                    missingId = R.id.sport_live_event_large_hockey_first_text
                    val firstTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_hockey_first_text)
                    if (firstTextView != null) {
                        missingId = R.id.sport_live_event_large_hockey_second_text
                        val secondTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_hockey_second_text)
                        if (secondTextView != null) {
                            missingId = R.id.sport_live_event_large_hockey_third_text
                            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_hockey_third_text)
                            if (thirdTextView != null) {
                                missingId = R.id.sport_live_event_large_hockey_second_image
                                val secondImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.sport_live_event_large_hockey_second_image)
                                if (secondImageView != null) {
                                    missingId = R.id.sport_live_event_large_hockey_fourth_text
                                    val fourthTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_hockey_fourth_text)
                                    if (fourthTextView != null) {
                                        // The root is passed as both the first and third
                                        // arguments, and the six children follow in the same order
                                        // they were looked up.
                                        val binding = SportLiveEventLargeHockeyBinding(
                                            layout, firstImageView, layout, firstTextView,
                                            secondTextView, thirdTextView, secondImageView, fourthTextView
                                        )
                                        return SportLiveEventLargeHockeyView(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returned null. getResourceName yields the full
                // package:type/entry name, so if the first image and first text exist but the
                // second text does not, the message ends with the name of
                // sport_live_event_large_hockey_second_text.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            is SportLiveEventLargeSkiViewModel -> {
                // Ski follows the Formula 1 path: a FrameLayout root that fills both binding
                // arguments, and the same "rootView" failure on a null inflate.
                val view: View? = inflater.inflate(R.layout.sport_live_event_large_ski, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val layout = view as FrameLayout
                val binding = SportLiveEventLargeSkiBinding(layout, layout)
                return SportLiveEventLargeSkiView(binding)
            }

            is SportLiveEventLargeSoccerViewModel -> {
                // Soccer repeats the hockey steps with its own layout and ids: the same six
                // lookups in the same order, a ConstraintLayout root and the same missing-view
                // message.
                val view = inflater.inflate(R.layout.sport_live_event_large_soccer, parent, false)
                // Tracks the id being looked up so a missing child view can be reported
                var missingId = R.id.sport_live_event_large_soccer_first_image
                val firstImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.sport_live_event_large_soccer_first_image)
                if (firstImageView != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.sport_live_event_large_soccer_first_text
                    val firstTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_soccer_first_text)
                    if (firstTextView != null) {
                        missingId = R.id.sport_live_event_large_soccer_second_text
                        val secondTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_soccer_second_text)
                        if (secondTextView != null) {
                            missingId = R.id.sport_live_event_large_soccer_third_text
                            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_soccer_third_text)
                            if (thirdTextView != null) {
                                missingId = R.id.sport_live_event_large_soccer_second_image
                                val secondImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.sport_live_event_large_soccer_second_image)
                                if (secondImageView != null) {
                                    missingId = R.id.sport_live_event_large_soccer_fourth_text
                                    val fourthTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sport_live_event_large_soccer_fourth_text)
                                    if (fourthTextView != null) {
                                        val binding = SportLiveEventLargeSoccerBinding(
                                            layout, firstImageView, layout, firstTextView,
                                            secondTextView, thirdTextView, secondImageView, fourthTextView
                                        )
                                        return SportLiveEventLargeSoccerView(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // As with hockey, only the first absent child is reported, because the chain stops
                // at the first null lookup.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            is SportLiveEventLargeTennisViewModel -> {
                // Tennis uses the FrameLayout path, failing with "rootView" on a null inflate and
                // with a ClassCastException on any other root type.
                val view: View? = inflater.inflate(R.layout.sport_live_event_large_tennis, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val layout = view as FrameLayout
                val binding = SportLiveEventLargeTennisBinding(layout, layout)
                return SportLiveEventLargeTennisView(binding)
            }

            else -> {
                // Any view model subtype without a branch above ends here; view models built by
                // SportLiveEventLargeViewModelFactoryImpl always match one of the five branches.
                throw IllegalArgumentException("Unsupported view model type: $viewModel")
            }
        }
    }

    /**
     * The inflater comes from context, so inflated views use that context's theme and resources;
     * each call builds a new view and nothing is cached.
     */
    override fun createView(
        context: Context,
        parent: ViewGroup?,
        viewModel: SportLiveEventLargeViewModel
    ): SportLiveEventLargeView {
        val inflater = LayoutInflater.from(context)
        return inflateView(inflater, parent, viewModel)
    }
}
