/*
 * Fetches AI questions and answers through AiService on the io scheduler and turns the JSON into
 * AiQuestion and AiAnswer. Responses pass from the raw fetch methods to parse methods, which use
 * Koin-injected parsers and mappers resolved on first use. A questions response without a
 * questions array fails the Single with MissingQuestionJsonListException. Single questions with
 * missing parameters are dropped, while an answer with missing parameters fails its whole Single.
 * Every request sends the fixed publication from Keys.
 */
package ch.blick.news.news.data.ai.dataSource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.ai.AiAnswer
import ch.blick.news.news.data.ai.AiQuestion
import ch.blick.news.news.data.ai.dto.mapper.AiAnswerDtoMapper
import ch.blick.news.news.data.ai.dto.mapper.AiQuestionDtoMapper
import ch.blick.news.news.data.ai.dto.parser.AiAnswerDtoParser
import ch.blick.news.news.data.ai.dto.parser.AiQuestionDtoParser
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class AiRemoteDataSource(
    private val aiService: AiService,
    private val ioScheduler: Scheduler,
) {
    /**
     * Resolved from the global Koin context on first access, so Koin must already hold these
     * definitions before any parse runs.
     */
    private val questionParser: AiQuestionDtoParser by KoinJavaComponent.inject(AiQuestionDtoParser::class.java)
    private val questionMapper: AiQuestionDtoMapper by KoinJavaComponent.inject(AiQuestionDtoMapper::class.java)
    private val answerParser: AiAnswerDtoParser by KoinJavaComponent.inject(AiAnswerDtoParser::class.java)
    private val answerMapper: AiAnswerDtoMapper by KoinJavaComponent.inject(AiAnswerDtoMapper::class.java)

    /**
     * subscribeOn runs the request on ioScheduler; the questions array is extracted in the same
     * chain, so a response without it errors this Single.
     */
    @VisibleForTesting
    fun fetchQuestionJsons(context: String, widgetId: String): Single<List<JsonObject>> =
        aiService.getQuestions(context, Keys.DEFAULT_PUBLICATION, widgetId)
            .subscribeOn(ioScheduler)
            .map(::parseQuestionJsonList)

    @VisibleForTesting
    fun fetchAnswerJson(context: String, questionId: String, widgetId: String): Single<JsonObject> =
        aiService.getAnswer(
            context = context,
            publication = Keys.DEFAULT_PUBLICATION,
            questionId = questionId,
            widgetId = widgetId,
        ).subscribeOn(ioScheduler)

    /**
     * Entries that fail to parse are filtered out, so the result can be shorter than the array, or
     * empty.
     */
    fun fetchQuestions(context: String, widgetId: String): Single<List<AiQuestion>> =
        fetchQuestionJsons(context, widgetId)
            .map { jsons -> jsons.mapNotNull(::parseQuestionOrNull) }

    fun fetchAnswer(context: String, questionId: String, widgetId: String): Single<AiAnswer> =
        fetchAnswerJson(context, questionId, widgetId)
            .map(::parseAnswer)

    /**
     * Throws when getArray finds nothing under questions; inside map this becomes an error of the
     * Single.
     */
    @VisibleForTesting
    fun parseQuestionJsonList(response: JsonObject): List<JsonObject> =
        response.getArray("questions")
            ?.toJsonObjects()
            ?: throw MissingQuestionJsonListException("Unable to parse questions from $response")

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseQuestion(json: JsonObject): AiQuestion =
        questionMapper.toAiQuestion(questionParser.parse(json))

    // Questions with missing parameters are logged and skipped.
    private fun parseQuestionOrNull(json: JsonObject): AiQuestion? =
        try {
            parseQuestion(json)
        } catch (exception: MissingDtoParameterException) {
            Timber.i(exception)
            null
        }

    /**
     * Unlike questions, a MissingDtoParameterException here is not caught and reaches
     * fetchAnswer's subscriber as an error.
     */
    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseAnswer(json: JsonObject): AiAnswer =
        answerMapper.toAiAnswer(answerParser.parse(json))

    class MissingQuestionJsonListException(message: String) : Exception(message)

    companion object {
        object Keys {
            /**
             * Sent as the publication query parameter on both AiService calls.
             */
            const val DEFAULT_PUBLICATION = "blick"
        }
    }
}
