package ch.blick.news.news.data.ralrafen.dto.parser

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import ch.blick.news.news.data.ralrafen.dto.RalraFenTeaserPostsDto
import org.junit.Assert.assertEquals
import org.junit.Test

class RalraFenTeaserPostsDtoParserTest {

    @Test
    fun readsTheNewestLiveTeaserPostsAndTheRefreshRate() {
        val json = backendRetrofit("ralrafen").create(RalraFenService::class.java).getRalraFenTeaserPosts("live-1").blockingGet()

        val teasers = RalraFenTeaserPostsDtoParser().parseTeaserPosts(json)

        assertEquals(300000, teasers.refreshRate)
        assertEquals(listOf(5004, 5003, 5002), teasers.posts?.map { it.id })
        assertEquals(RalraFenTeaserPostsDto.Post("1735729200000+0", 9004, 5004, 1735729200000, "Schlusspfiff"), teasers.posts?.first())
    }
}
