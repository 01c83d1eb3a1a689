/*
 * Turns a medium live-event view model into a matching view by inflating the layout binding for
 * its concrete sport type. createView builds a LayoutInflater from the given context and hands off
 * to inflateBinding, which picks hockey or soccer by the runtime type of the view model.
 */
package ch.blick.news.sport.ui.liveEvent.medium.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewFactory
import ch.blick.news.sport.ui.databinding.SportLiveEventMediumHockeyBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventMediumSoccerBinding
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumView
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyView
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerView
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerViewModel

class SportLiveEventMediumViewFactoryImpl : SportLiveEventMediumViewFactory {
    override fun createView(
        context: Context,
        parent: ViewGroup?,
        viewModel: SportLiveEventMediumViewModel
    ): SportLiveEventMediumView {
        val inflater = LayoutInflater.from(context)
        return inflateBinding(inflater, parent, viewModel)
    }

    /**
     * Bindings inflate with attachToParent false, so parent only supplies layout params and the
     * caller must add the returned view itself; the view model is only inspected here, never
     * bound.
     */
    private fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewModel: SportLiveEventMediumViewModel
    ): SportLiveEventMediumView = when (viewModel) {
        is SportLiveEventMediumHockeyViewModel -> SportLiveEventMediumHockeyView(
            SportLiveEventMediumHockeyBinding.inflate(inflater, parent, false)
        )
        is SportLiveEventMediumSoccerViewModel -> SportLiveEventMediumSoccerView(
            SportLiveEventMediumSoccerBinding.inflate(inflater, parent, false)
        )
        else -> {
            // Any other medium view model subtype fails here rather than yielding an empty view.
            throw IllegalArgumentException("Unsupported view model type: $viewModel")
        }
    }
}
