/*
 * Builds the extra-small live event view for a given view model by choosing a layout binding from
 * the view model's concrete class. createView gets a LayoutInflater from the context and passes
 * the parent and view model to a private extension. That extension inflates the matching hockey or
 * soccer binding and wraps it in the corresponding view.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.blick.news.sport.ui.contract.api.SportLiveEventXSmallViewFactory
import ch.blick.news.sport.ui.databinding.SportLiveEventXsmallHockeyBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventXsmallSoccerBinding
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallView
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyView
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyViewModel
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerView
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerViewModel

internal class SportLiveEventXSmallViewFactoryImpl : SportLiveEventXSmallViewFactory {
    override fun createView(
        context: Context,
        parent: ViewGroup?,
        viewModel: SportLiveEventXSmallViewModel
    ): SportLiveEventXSmallView {
        val inflater = LayoutInflater.from(context)
        return inflater.inflateView(parent, viewModel)
    }

    /**
     * Each binding is inflated with attachToParent false, so parent only supplies layout params
     * and the caller must add the returned view itself. Any view model other than hockey or soccer
     * throws IllegalArgumentException.
     */
    private fun LayoutInflater.inflateView(
        parent: ViewGroup?,
        viewModel: SportLiveEventXSmallViewModel
    ): SportLiveEventXSmallView = when (viewModel) {
        is SportLiveEventXSmallHockeyViewModel -> SportLiveEventXSmallHockeyView(
            SportLiveEventXsmallHockeyBinding.inflate(this, parent, false)
        )
        is SportLiveEventXSmallSoccerViewModel -> SportLiveEventXSmallSoccerView(
            SportLiveEventXsmallSoccerBinding.inflate(this, parent, false)
        )
        else -> throw IllegalArgumentException("Unsupported view model type: $viewModel")
    }
}
