package ch.blick.news.topic.ui

import android.app.Application
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.topic.data.TopicPageRepository
import ch.blick.news.topic.ui.content.TopicContentViewModel
import ch.blick.news.topic.ui.header.TopicHeaderView
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicViewModelTest {

    @After
    fun tearDown() = stopKoin()

    private val calls = mutableListOf<String>()

    /** A topic view model showing content that records what it is asked to do. */
    private fun topicViewModelShowingContent(): TopicViewModel {
        val koin = startAppKoinWithoutBackend()
        val path = "/topic/super-league/"
        val navigationController = Proxy.newProxyInstance(
            NavigationController::class.java.classLoader, arrayOf(NavigationController::class.java)
        ) { _, _, _ -> null } as NavigationController
        val topicPageRepository = koin.get<TopicPageRepository>()
        val viewModel = TopicViewModel(
            Schedulers.trampoline(),
            PublishSubject.create(),
            navigationController,
            koin.get { parametersOf(topicPageRepository, navigationController) },
            path,
            koin.get(),
            PublishSubject.create(),
            koin.get(),
            koin.get { parametersOf(path, koin.get<WidgetViewModelFactory>()) },
            topicPageRepository,
            koin.get(),
            koin.get(),
            UserToolbarIconLayoutMapper(),
        )
        viewModel.scope.declare(
            WidgetCoordinator(Schedulers.trampoline(), koin.get(), emptyList(), Observable.never(), Observable.never())
        )
        val content = object : TopicContentViewModel {
            override val id = "content"
            override fun getRepository() = null
            override fun refresh(): Completable = Completable.fromAction { calls.add("refresh") }
            override fun observeScreenViewModels() = Observable.never<ScreenViewModels>()
            override fun scrollToTop() { calls.add("scrollToTop") }
            override fun scrollBy(distance: Int) { calls.add("scrollBy") }
            override fun pause() { calls.add("pause") }
            override fun scrollToWidget(millisecondsPerInch: Float?, widgetId: String) { calls.add("scrollToWidget") }
        }
        val header = TopicHeaderView.Layout(null, null, null, null, "Super League", TopicHeaderView.Layout.Toolbar({}, {}))
        viewModel.updateLayout(TopicFragment.Layout.Content(content, header))
        return viewModel
    }

    @Test
    fun aScrollToTopActionScrollsTheShownContentToTheTop() {
        val viewModel = topicViewModelShowingContent()

        viewModel.handleAction(WidgetCoordinator.ScrollToTopAction)

        assertEquals(listOf("scrollToTop"), calls)
    }

    @Test
    fun closingTheScopeShutsTheShownContentDown() {
        val viewModel = topicViewModelShowingContent()

        viewModel.onCloseScope()

        assertEquals(listOf("pause"), calls)
    }
}
