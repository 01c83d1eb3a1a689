package ch.blick.news.topic.data

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.widgets.domain.entity.teaser.TeaserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicPageRepositoryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsATopicPageWithTheEntityHeaderAndTheTopicsArticles() {
        val koin = startAppKoin()
        val repository = koin.get<TopicPageRepository>()

        val page = repository.fetchPage(false, 0, "/topic/super-league/").blockingGet() as TopicPage.ListPage

        assertEquals("Super League", page.header?.title)
        assertEquals("sr:competition:1", page.topicEntityId)
        assertEquals(listOf("201"), page.widgetModels.filterIsInstance<TeaserModel>().map { it.articleId })
        assertEquals("sr:competition:1", repository.getMetadata()?.id)
    }
}
