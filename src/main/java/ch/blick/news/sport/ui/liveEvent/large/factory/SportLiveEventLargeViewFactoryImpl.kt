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

/**
 * Chooses the view class from the runtime type of the view model. Each of the five view model
 * subclasses maps to exactly one view and one binding class.
 */
internal class SportLiveEventLargeViewFactoryImpl : SportLiveEventLargeViewFactory {

    /**
     * Every branch either returns a fully bound view or throws. No branch returns a partially
     * bound view.
     */
    private fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewModel: SportLiveEventLargeViewModel
    ): SportLiveEventLargeView {
        when (viewModel) {
            is SportLiveEventLargeFormula1ViewModel -> {
                // attachToRoot is false, so the view is not added to parent. The caller must
                // attach it; parent only supplies layout params when it is non-null.
                val view: View? = inflater.inflate(2131624458, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Throws ClassCastException if the inflated root is not a FrameLayout. The binding
                // constructor accepts nothing else.
                val layout = view as FrameLayout
                // The same FrameLayout is passed for both constructor arguments.
                val binding = SportLiveEventLargeFormula1Binding(layout, layout)
                return SportLiveEventLargeFormula1View(binding)
            }

            is SportLiveEventLargeHockeyViewModel -> {
                val view = inflater.inflate(2131624462, parent, false)
                // Tracks the id being looked up so a missing child view can be reported
                var missingId = 2131429435
                // The lookups are nested, so the first null result stops the chain. missingId is
                // set just before each lookup, so the error names the first absent child.
                // Reordering the assignment and the lookup would report the wrong name.
                val firstImageView = ViewBindings.findChildViewById<ImageView>(view, 2131429435)
                if (firstImageView != null) {
                    // The root is cast only after the first child is found. A missing first child
                    // is therefore reported by name rather than as a ClassCastException.
                    val layout = view as ConstraintLayout
                    missingId = 2131429437
                    val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131429437)
                    if (firstTextView != null) {
                        missingId = 2131429438
                        val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131429438)
                        if (secondTextView != null) {
                            missingId = 2131429439
                            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131429439)
                            if (thirdTextView != null) {
                                missingId = 2131429440
                                val secondImageView = ViewBindings.findChildViewById<ImageView>(view, 2131429440)
                                if (secondImageView != null) {
                                    missingId = 2131429441
                                    val fourthTextView = ViewBindings.findChildViewById<TextView>(view, 2131429441)
                                    if (fourthTextView != null) {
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
                // Reached only when a lookup returned null. getResourceName throws
                // Resources.NotFoundException if missingId has no resource name.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            is SportLiveEventLargeSkiViewModel -> {
                val view: View? = inflater.inflate(2131624463, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val layout = view as FrameLayout
                val binding = SportLiveEventLargeSkiBinding(layout, layout)
                return SportLiveEventLargeSkiView(binding)
            }

            is SportLiveEventLargeSoccerViewModel -> {
                // Same chain as the hockey branch with different ids. Each missingId must equal
                // the id passed to the lookup that follows it.
                val view = inflater.inflate(2131624467, parent, false)
                // Tracks the id being looked up so a missing child view can be reported
                var missingId = 2131429446
                val firstImageView = ViewBindings.findChildViewById<ImageView>(view, 2131429446)
                if (firstImageView != null) {
                    val layout = view as ConstraintLayout
                    missingId = 2131429448
                    val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131429448)
                    if (firstTextView != null) {
                        missingId = 2131429449
                        val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131429449)
                        if (secondTextView != null) {
                            missingId = 2131429450
                            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131429450)
                            if (thirdTextView != null) {
                                missingId = 2131429451
                                val secondImageView = ViewBindings.findChildViewById<ImageView>(view, 2131429451)
                                if (secondImageView != null) {
                                    missingId = 2131429452
                                    val fourthTextView = ViewBindings.findChildViewById<TextView>(view, 2131429452)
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
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            is SportLiveEventLargeTennisViewModel -> {
                val view: View? = inflater.inflate(2131624468, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val layout = view as FrameLayout
                val binding = SportLiveEventLargeTennisBinding(layout, layout)
                return SportLiveEventLargeTennisView(binding)
            }

            else -> {
                // SportLiveEventLargeViewModelFactoryImpl creates only the five handled
                // subclasses, so this is reached only by some other implementation. A new subclass
                // needs its own branch here.
                throw IllegalArgumentException("Unsupported view model type: $viewModel")
            }
        }
    }

    override fun createView(
        context: Context,
        parent: ViewGroup?,
        viewModel: SportLiveEventLargeViewModel
    ): SportLiveEventLargeView {
        // A new LayoutInflater is obtained from the given context on every call. Its theme is the
        // one the inflated views get.
        val inflater = LayoutInflater.from(context)
        return inflateView(inflater, parent, viewModel)
    }
}
