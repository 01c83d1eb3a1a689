package ch.blick.news.cydevo.data.parser

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.cydevo.data.datasource.remote.BitesService
import org.junit.Assert.assertEquals
import org.junit.Test

class BiteVideoDtoParserTest {

    @Test
    fun readsTheJwVideosOfTheBitesWithTheArticlesOwnFirst() {
        val bites = backendRetrofit("search").create(BitesService::class.java).getBites("201", "blick").blockingGet()

        val videos = bites.getAsJsonArray("content").map { BiteVideoDtoParser().parseVideo(it.asJsonObject.getAsJsonObject("video")) }

        assertEquals(listOf("vid-1", "vid-2", "vid-3"), videos.map { it.videoId })
        assertEquals(95, videos.first().duration)
    }
}
