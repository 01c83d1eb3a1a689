/*
 * Maps each feed item model to its view model, which is an ad, a bite or an end view model. The ad
 * and end view models get only the shared event subject, and the ad also gets its model. Every
 * dependency held here goes only to bite view models: the controls factory, the error layout and
 * video URL providers, the computation scheduler and the caption fetching use case. Every view
 * model created here receives the same event subject passed in, so events from all items flow into
 * one stream.
 */
package ch.blick.news.cydevo.ui.factory

import ch.blick.news.base.event.Event
import ch.blick.news.cydevo.domain.contract.api.FetchCaptionsUseCase
import ch.blick.news.cydevo.domain.entity.CydeVoAdModel
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.cydevo.domain.entity.CydeVoEndModel
import ch.blick.news.cydevo.domain.entity.CydeVoItemModel
import ch.blick.news.cydevo.ui.provider.CydeVoErrorLayoutProvider
import ch.blick.news.cydevo.ui.provider.CydeVoVideoUrlProvider
import ch.blick.news.cydevo.ui.ui.CydeVoItemViewModel
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdViewModel
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndViewModel
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

/**
 * Holds no state of its own, so every bite view model it creates gets the same dependency
 * instances.
 */
class CydeVoItemViewModelFactory(
    private val cydeVoControlsViewModelFactory: CydeVoControlsViewModelFactory,
    private val cydeVoErrorLayoutProvider: CydeVoErrorLayoutProvider,
    private val cydeVoVideoUrlProvider: CydeVoVideoUrlProvider,
    private val computationScheduler: Scheduler,
    private val fetchCaptionsUseCase: FetchCaptionsUseCase
) {

    /**
     * This when has no else branch and is used as a value, so it compiles only while every
     * CydeVoItemModel subtype has a branch. A new subtype makes this fail to build until it
     * is mapped here.
     */
    fun createItemViewModel(
        eventSubject: Subject<Event>,
        model: CydeVoItemModel
    ): CydeVoItemViewModel =
        when (model) {
            is CydeVoAdModel -> CydeVoAdViewModel(
                eventSubject,
                model
            )
            is CydeVoBiteModel -> CydeVoBiteViewModel(
                cydeVoControlsViewModelFactory,
                cydeVoErrorLayoutProvider,
                cydeVoVideoUrlProvider,
                computationScheduler,
                eventSubject,
                fetchCaptionsUseCase,
                model
            )
            is CydeVoEndModel -> CydeVoEndViewModel(eventSubject)
        }
}
