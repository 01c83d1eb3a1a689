/*
 * Creates the small live-event view that matches a view model's concrete type. It gets a
 * LayoutInflater from the context, inflates the hockey or soccer view binding, and wraps it in the
 * matching view class.
 */
package ch.blick.news.sport.ui.liveEvent.small.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.blick.news.sport.ui.contract.api.SportLiveEventSmallViewFactory
import ch.blick.news.sport.ui.databinding.SportLiveEventSmallHockeyBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventSmallSoccerBinding
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallView
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyView
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerView
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerViewModel

class SportLiveEventSmallViewFactoryImpl: SportLiveEventSmallViewFactory {
    override fun createView(
        context: Context,
        parent: ViewGroup?,
        viewModel: SportLiveEventSmallViewModel,
    ): SportLiveEventSmallView {
        val inflater = LayoutInflater.from(context)
        return inflateView(inflater, parent, viewModel)
    }

    /**
     * Here the view model only selects the view class and is not bound to the returned view. Any
     * other implementation throws IllegalArgumentException.
     */
    private fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewModel: SportLiveEventSmallViewModel,
    ): SportLiveEventSmallView = when (viewModel) {
        is SportLiveEventSmallHockeyViewModel -> {
            // attachToRoot is false, so the inflated view is not added to parent. The parent,
            // which may be null, only supplies layout parameters.
            val binding = SportLiveEventSmallHockeyBinding.inflate(inflater, parent, false)
            SportLiveEventSmallHockeyView(binding)
        }
        is SportLiveEventSmallSoccerViewModel -> {
            val binding = SportLiveEventSmallSoccerBinding.inflate(inflater, parent, false)
            SportLiveEventSmallSoccerView(binding)
        }
        else -> throw IllegalArgumentException("Unsupported view model type: $viewModel")
    }
}
