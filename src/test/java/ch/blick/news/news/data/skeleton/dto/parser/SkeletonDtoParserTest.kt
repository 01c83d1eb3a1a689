package ch.blick.news.news.data.skeleton.dto.parser

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.news.data.NewsService
import ch.blick.news.news.data.mapper.LinkDtoMapper
import ch.blick.news.news.data.skeleton.blu.normalizer.MenuModelNormalizer
import ch.blick.news.news.data.skeleton.dto.SkeletonDto
import ch.blick.news.news.data.skeleton.dto.mapper.MenuDtoMapper
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class SkeletonDtoParserTest {

    @Test
    fun readsTheSkeletonFlagsAndBuildsTheMenuFromIt() {
        val json = backendRetrofit("latest").create(NewsService::class.java).getSkeleton().blockingGet()
        val skeleton = SkeletonDtoParser(AdRingierDtoParser(), BlickPlusDtoParser(), MenuDtoParser(LinkDtoParser())).parse(json)

        assertEquals(SkeletonDto.FeatureFlagsDto(true, true, true, false), skeleton.featureFlagsDto)
        assertEquals(5, skeleton.blickPlusDto?.plusSharingLinkGenerationAmount)
        assertEquals(90, skeleton.videoDto?.videoTypeThresholdInSeconds)
        assertNotNull(skeleton.adsDto?.cydeVoAdRingierDto)
        val menu = MenuModelNormalizer().normalizeMenu(MenuDtoMapper(LinkDtoMapper()).mapMenu(skeleton.menuDto!!)!!)
        assertEquals(listOf("/", "/news/", "/sport/", "/economie/", "/video/", "/blickplus/"), menu.items.map { it.linkModel?.href })
    }
}
