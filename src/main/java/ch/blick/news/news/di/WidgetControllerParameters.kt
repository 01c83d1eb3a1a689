/*
 * Bundles the dependencies a widget controller needs into one holder with no logic of its own, so
 * callers pass a single object instead of thirteen separate arguments. The references are only
 * passed along, and every property is read-only and fixed at construction.
 */
package ch.blick.news.news.di

import ch.blick.news.base.event.Event
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TeaserTracker
import ch.blick.news.news.tracking.WebViewTracker
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * The Subject properties can be subscribed to and also pushed into, so anything that holds these
 * parameters can emit events, actions or controller events. The properties typed as Observable,
 * events and screenViewModels, can only be observed.
 */
internal class WidgetControllerParameters(
    val repository: NewsCmpRepository,
    val events: Observable<Event>,
    val eventSubject: Subject<Event>,
    val floatingPlayerController: FloatingPlayerController,
    val metadataProvider: MetadataProvider,
    val navigationController: NavigationController,
    val screenViewModels: Observable<ScreenViewModels>,
    private val teaserTracker: TeaserTracker,
    val webViewTracker: WebViewTracker,
    val widgetControllerActions: Subject<WidgetControllerAction>,
    val widgetControllerEvents: Subject<WidgetControllerEvent>,
    val widgetViewModelFactory: WidgetViewModelFactory,
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider,
)
