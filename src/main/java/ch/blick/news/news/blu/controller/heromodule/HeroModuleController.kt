/*
 * Rebuilds a hero module's widgets when its call-to-action button is clicked. Button click events
 * whose view model carries a non-blank hero module id are taken from the shared event stream. The
 * button's collapsible widget models and that id go to an update provider, which builds an
 * updater. The updater is then applied to the current widget view model repository. Subscription
 * follows start, reset and stop, with a guard against subscribing twice.
 */
package ch.blick.news.news.blu.controller.heromodule

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.blu.provider.HeroModuleWidgetViewModelUpdateProvider
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.HeroModuleBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaClickEvent
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaEvent
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class HeroModuleController(
    private val events: Observable<Event>,
    private val eventSubject: Subject<Event>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider,
) : WidgetController {

    /**
     * Holds at most one CTA subscription; its size drives the guard in subscribeToEvents.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily through Koin on first access, so the provider is built, with the event
     * subject and widget view model factory as parameters, only when the first update runs.
     */
    @get:JvmName("updateProviderDelegate")
    private val updateProvider: HeroModuleWidgetViewModelUpdateProvider by KoinJavaComponent.inject(
        HeroModuleWidgetViewModelUpdateProvider::class.java,
        parameters = { buildParameters() },
    )

    private fun subscribeToEvents() {
        // A non-empty composite means start already ran; subscribing again would apply every
        // update twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToCtaClicks(events.ofType(HeroModuleButtonCtaEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Drops clicks whose block is not a HeroModuleBlock or whose id is null, empty or blank, e.g.
     * an id of a single space. This filter is what makes the non-null assertion in updateFromCta
     * hold. An error ends the subscription until reset.
     */
    @VisibleForTesting
    fun subscribeToCtaClicks(events: Observable<HeroModuleButtonCtaEvent>): Disposable = events
        .ofType(HeroModuleButtonCtaClickEvent::class.java)
        .map { it.viewModel }
        .filter { !it.getHeroModuleId().isNullOrBlank() }
        .subscribe(this::updateFromCta, Timber::e)

    private fun getUpdateProvider() = updateProvider

    private fun getRepository() = widgetViewModelRepositoryProvider.getRepository()

    private fun updateFromCta(model: HeroModuleButtonCtaViewModel) {
        updateRepository(
            model.getWidgetModels(),
            model.getHeroModuleId()!!,
        )
    }

    private fun buildParameters(): ParametersHolder = parametersOf(eventSubject, widgetViewModelFactory)

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        // Clearing first lets the size guard accept the new subscription.
        disposables.clear()
        subscribeToEvents()
    }

    @VisibleForTesting
    fun updateRepository(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String,
    ) {
        // The updater is built from the given models and id before the repository is looked up.
        val updater = getUpdateProvider()
            .createUpdater(collapsibleRelatedItemModels, heroModuleId)
        // If no repository is available, the updater is discarded and no widget view models
        // change.
        getRepository()?.updateWidgetViewModels(updater)
    }

    companion object {

        /**
         * Extension functions are declared in the companion so tests can call them on a view model
         * directly.
         */
        @VisibleForTesting
        fun HeroModuleButtonCtaViewModel.getWidgetModels(): List<WidgetModel> = model.collapsibleWidgetModels

        /**
         * Yields null for any other block type, which the click filter treats like a blank id.
         */
        @VisibleForTesting
        fun HeroModuleButtonCtaViewModel.getHeroModuleId() = (block as? HeroModuleBlock)?.heroModuleId
    }
}
