/*
 * Checks one TopicDto and builds a Page.Topic from it, requiring a non-blank link href and
 * non-blank text. Any failure is logged and yields null instead of throwing.
 */
package ch.blick.news.news.data.page.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.page.dto.PageDto.TopicDto
import timber.log.Timber

class PageTopicDtoMapper {

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun toLink(topicDto: TopicDto): Link = topicDto.linkDto?.href
        .takeIf { href -> href.isNullOrBlank() == false }
        ?.toLink()
        ?: throw MissingDtoParameterException("Unable to get linkModel from topicDto: $topicDto")

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun extractText(topicDto: TopicDto): String = topicDto.text
        .takeIf { text -> text.isNullOrBlank() == false }
        ?: throw MissingDtoParameterException("Unable to get text from topicDto: $topicDto")

    fun mapTopic(topicDto: TopicDto): Page.Topic? = try {
        val link = toLink(topicDto)
        val text = extractText(topicDto)
        Page.Topic(link = link, text = text)
    } catch (e: MissingDtoParameterException) {
        // PageDtoMapper's mapNotNull relies on this null to skip the topic.
        Timber.d(e)
        null
    }

}
