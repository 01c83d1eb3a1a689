package ch.blick.news.news.data.ai.dto.parser

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.ai.dataSource.remote.AiService
import ch.blick.news.news.data.ai.dto.AiQuestionDto
import ch.blick.news.news.data.ai.dto.mapper.AiQuestionDtoMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class AiDtoParsersTest {

    private val service = backendRetrofit("ai").create(AiService::class.java)

    @Test
    fun readsTheArticlesQuestionsAndTheAnswerWithItsLinks() {
        val questions = service.getQuestions("101", "blick", "w1").blockingGet().getAsJsonArray("questions")
            .map { AiQuestionDtoMapper().toAiQuestion(AiQuestionDtoParser().parse(it.asJsonObject)) }
        assertEquals(listOf("q1", "q2", "q3"), questions.map { it.id })

        val answer = AiAnswerDtoParser().parse(service.getAnswer("101", "blick", questions.first().id, "w1").blockingGet())
        assertEquals("summary", answer.sentenceDtos?.first()?.category)
        val link = answer.linkDtos!!.single()
        assertEquals("1", link.number)
        assertFalse(link.isPlus!!)
    }

    @Test
    fun rejectsAQuestionWithoutText() {
        assertThrows(MissingDtoParameterException::class.java) { AiQuestionDtoMapper().toAiQuestion(AiQuestionDto("q1", " ")) }
    }
}
