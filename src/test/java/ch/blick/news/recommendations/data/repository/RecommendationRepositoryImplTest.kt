package ch.blick.news.recommendations.data.repository

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.image.data.dto.mapper.ImageCropDtoMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.data.dto.parser.ImageCropDtoParser
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.recommendations.data.contract.dependency.RecommendationsDataConfiguration
import ch.blick.news.recommendations.data.datasource.remote.AureusRecommendationsService
import ch.blick.news.recommendations.data.datasource.remote.RecommendationsRemoteDataSource
import ch.blick.news.recommendations.data.datasource.remote.parser.RecommendationsParser
import ch.blick.news.recommendations.data.datasource.remote.provider.AureusRecommendationsPayloadProvider
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.sport.data.source.SportTypeParserImpl
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class RecommendationRepositoryImplTest {

    init {
        // The parser takes its teaser parser and mapper from Koin, as the widget module defines them.
        val imageDtoMapper = ImageDtoMapper(ImageCropDtoMapper())
        startKoin {
            modules(module {
                factory { TeaserStandardHorizontalDtoParser(CommercialDtoParser(), ImageDtoParser(ImageCropDtoParser()), LinkDtoParser(), VideoDtoParser()) }
                factory { TeaserStandardHorizontalDtoMapper(CommercialDtoMapper(imageDtoMapper), imageDtoMapper, SportTypeParserImpl(), TargetContentTypeMapper(), VideoDurationMapper()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // As the recommendations data module builds it; the configuration is what the app supplies (no tracking id here).
    private val repository = RecommendationRepositoryImpl(
        RecommendationsRemoteDataSource(
            AureusRecommendationsPayloadProvider(object : RecommendationsDataConfiguration {
                override val isEnabled = false
                override val url: String? = null
            }),
            backendRetrofit("recommendations").create(AureusRecommendationsService::class.java),
            Schedulers.trampoline(),
            RecommendationsParser()
        )
    )

    @Test
    fun recommendsOtherArticlesThanTheOpenAndBlacklistedOnesSameSectionFirst() {
        val recommendations = repository.fetchRecommendations(setOf("102"), "101", emptySet(), null, RecommendationsType.ARTICLE, 3, null)
            .blockingGet() as Recommendations.TeaserStandardHorizontal

        val articleIds = recommendations.teaserStandardHorizontalModels.map { it.articleId }
        // 101 to 104 are the news section's articles.
        assertEquals(setOf("103", "104"), articleIds.take(2).toSet())
        assertEquals(3, articleIds.size)
    }
}
