/*
 * Groups the dependencies for a widget coordinator into one holder with no logic of its own. Each
 * property has the same name and type as one in WidgetControllerParameters, but this holder leaves
 * out the repository, the trackers, the read-only events stream and the action and event subjects.
 */
package ch.blick.news.news.di

import ch.blick.news.base.event.Event
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.Observable
import io.reactivex.subjects.Subject

internal class WidgetCoordinatorParameters(
    val eventSubject: Subject<Event>,
    val floatingPlayerController: FloatingPlayerController,
    val metadataProvider: MetadataProvider,
    val navigationController: NavigationController,
    val screenViewModels: Observable<ScreenViewModels>,
    val widgetViewModelFactory: WidgetViewModelFactory,
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider,
)
