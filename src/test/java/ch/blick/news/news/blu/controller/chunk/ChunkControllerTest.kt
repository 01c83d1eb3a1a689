package ch.blick.news.news.blu.controller.chunk

import android.app.Application
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel
import io.reactivex.subjects.PublishSubject
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChunkControllerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aClickedToiTeaserIsDeboostedByItsArticleIdAndOfferId() {
        startAppKoinWithoutBackend()
        val deboosted = mutableListOf<Pair<String, String>>()
        loadKoinModules(module {
            single<DeboostRecommendedContentUseCase> {
                object : DeboostRecommendedContentUseCase {
                    override fun deboostContent(aureusOfferId: String, contentId: String, recommendationsType: RecommendationsType) {
                        deboosted += contentId to aureusOfferId
                    }
                }
            }
        })
        val link = Link.HttpUrl("https://www.news.example/news/zuerich-id201.html".toHttpUrl())
        val model = TeaserToiModel(
            accentColorHex = null, articleId = "201", aureusOfferId = "offer-7", badge = null, block = null,
            bulletPoints = null, catchword = null, commercialModel = null, ralraFenId = null,
            imageModel = ImageModel(caption = null, credit = null, crops = emptyMap(), link = link, linkDark = null),
            isImmersive = false, isPlus = false, isSubscriptionRequired = null, label = null, link = link,
            pictureOverPicture = null, sport = null, subtitle = null, targetContentType = TargetContentType.STORY,
            title = "Zürich und Basel trennen sich remis", track = false, video = null, videoLabel = null,
        )
        val factory = WidgetViewModelFactory()
        val controller = ChunkController(PublishSubject.create(), PublishSubject.create(), object : MetadataProvider {}, factory) { null }

        controller.deboost(factory.createViewModel(model, PublishSubject.create()) as TeaserToiViewModel)

        assertEquals(listOf("201" to "offer-7"), deboosted)
    }
}
