/*
 * Converts an AiAnswerDto into an AiAnswer by checking each field and throwing
 * MissingDtoParameterException when a required one is null or blank. The per-entry converters
 * toArticle and toSentence catch that exception, log it at debug level and return null, so one bad
 * link or sentence is dropped without failing the whole answer. toAiAnswer then needs at least one
 * surviving article and one surviving sentence, and otherwise throws to its caller.
 */
package ch.blick.news.news.data.ai.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.ai.AiAnswer
import ch.blick.news.news.data.ai.dto.AiAnswerDto
import timber.log.Timber

class AiAnswerDtoMapper {

    /**
     * A failure in any parse call turns this link into null, which mapNotNull in toAiAnswer then
     * filters out.
     */
    private fun toArticle(linkDto: AiAnswerDto.Link): AiAnswer.Article? = try {
        AiAnswer.Article(
            isPlus = parseIsPlus(linkDto),
            number = parseNumber(linkDto),
            title = parseTitle(linkDto),
            link = parseUrl(linkDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    /**
     * Category is optional and never reaches the catch, so only a missing number or text drops the
     * sentence.
     */
    private fun toSentence(sentenceDto: AiAnswerDto.Sentence): AiAnswer.Sentence? = try {
        AiAnswer.Sentence(
            articleNumber = parseSentenceNumber(sentenceDto),
            category = getSentenceCategory(sentenceDto),
            text = parseSentenceText(sentenceDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun parseIsPlus(linkDto: AiAnswerDto.Link): Boolean = linkDto.isPlus ?: throw MissingDtoParameterException(
        "Unable to provide the article is plus because it is missing. dto: $linkDto"
    )

    @VisibleForTesting
    fun parseUrl(linkDto: AiAnswerDto.Link): Link = linkDto.url?.takeIf { it.isNotBlank() }?.toLink() ?: throw MissingDtoParameterException(
        "Unable to provide the article url because it is missing or invalid. dto: $linkDto"
    )

    @VisibleForTesting
    fun parseNumber(linkDto: AiAnswerDto.Link): String = linkDto.number?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
        "Unable to provide the article number because it is missing. dto: $linkDto"
    )

    @VisibleForTesting
    fun parseTitle(linkDto: AiAnswerDto.Link): String = linkDto.title?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
        "Unable to provide the article title because it is missing. dto: $linkDto"
    )

    @VisibleForTesting
    fun parseSentenceNumber(sentenceDto: AiAnswerDto.Sentence): String = sentenceDto.number?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
        "Unable to provide the sentence article number because it is missing. dto: $sentenceDto"
    )

    @VisibleForTesting
    fun getSentenceCategory(sentenceDto: AiAnswerDto.Sentence): String? = sentenceDto.category

    @VisibleForTesting
    fun parseSentenceText(sentenceDto: AiAnswerDto.Sentence): String = sentenceDto.text?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
        "Unable to provide the sentence text because it is missing. dto: $sentenceDto"
    )

    fun toAiAnswer(aiAnswerDto: AiAnswerDto): AiAnswer {
        // Example: with three links where one lacks a title, two articles remain; if all three
        // fail, the empty list is treated like a missing one and this throws.
        val articles = aiAnswerDto.linkDtos?.mapNotNull { toArticle(it) }?.takeIf { it.isNotEmpty() } ?: throw MissingDtoParameterException(
            "Unable to provide AiAnswer because articles are missing. dto: $aiAnswerDto"
        )
        // Sentences are checked only after articles pass, so a dto missing both reports the
        // articles error.
        val sentences = aiAnswerDto.sentenceDtos?.mapNotNull { toSentence(it) }?.takeIf { it.isNotEmpty() } ?: throw MissingDtoParameterException(
            "Unable to provide AiAnswer because summaries are missing. dto: $aiAnswerDto"
        )
        return AiAnswer(
            articles = articles,
            sentences = sentences,
        )
    }
}
