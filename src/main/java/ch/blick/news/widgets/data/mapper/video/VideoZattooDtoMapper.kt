package ch.blick.news.widgets.data.mapper.video

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.blu.provider.CalendarProvider
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.video.VideoZattooDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.video.VideoZattooModel
import timber.log.Timber
import java.util.Date

/**
 * Turns a VideoZattooDto into a model only while the stream is live; otherwise it returns null.
 */
class VideoZattooDtoMapper(
    private val calendarProvider: CalendarProvider,
    private val dateParser: DateParser
) {

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun extractChannel(videoZattooDto: VideoZattooDto): String {
        // A null channel and a blank channel are treated alike, and both throw.
        return videoZattooDto.channel?.takeUnless { it.isBlank() } ?: throw MissingDtoParameterException(
            "Unable to extract VideoZattooModel from VideoZattooDto because channel is missing: $videoZattooDto"
        )
    }

    @VisibleForTesting
    fun extractEndTime(videoZattooDto: VideoZattooDto): Date {
        return videoZattooDto.endTime?.let {
            // An absent endTime throws MissingDtoParameterException, and so does a null result
            // from the parser. The trailing X in the pattern expects a zone offset such as Z.
            dateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssX")
        } ?: throw MissingDtoParameterException(
            "Unable to extract VideoZattooModel from VideoZattooDto because endTime is missing: $videoZattooDto"
        )
    }

    @VisibleForTesting
    fun extractStartTime(videoZattooDto: VideoZattooDto): Date {
        return videoZattooDto.startTime?.let {
            dateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssX")
        } ?: throw MissingDtoParameterException(
            "Unable to extract VideoZattooModel from VideoZattooDto because startTime is missing: $videoZattooDto"
        )
    }

    @VisibleForTesting
    fun isWithinRange(startTime: Date, endTime: Date): Boolean {
        return calendarProvider.calendar.time.let {
            it >= startTime && it <= endTime
        }
    }

    @VisibleForTesting
    fun extractPlusContent(forcedValues: ForcedValues?, videoZattooDto: VideoZattooDto): Boolean? {
        // A non-null forced value wins, even a forced false over a DTO true. The result is null
        // only when both are null.
        return forcedValues?.subscriptionRequired ?: videoZattooDto.isSubscriptionRequired
    }

    fun mapToModel(
        forcedValues: ForcedValues?,
        videoZattooDto: VideoZattooDto
    ): VideoZattooModel? {
        var videoZattooModel: VideoZattooModel? = null
        try {
            // The times are checked before the channel, so an out-of-range stream is logged as
            // such even when its channel is blank.
            val isWithinRange = isWithinRange(
                startTime = extractStartTime(videoZattooDto),
                endTime = extractEndTime(videoZattooDto)
            )
            if (isWithinRange) {
                videoZattooModel = VideoZattooModel(
                    block = extractBlock(forcedValues),
                    channel = extractChannel(videoZattooDto),
                    isPlusContent = extractPlusContent(
                        forcedValues,
                        videoZattooDto
                    )
                )
            } else {
                Timber.i("Unable to extract VideoZattooModel from VideoZattooDto because stream has not been started yet or has already finished: $videoZattooDto")
            }
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
        }
        return videoZattooModel
    }

    companion object
}
