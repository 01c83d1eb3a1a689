/*
 * Builds a TopicFmtOverviewDto from a title and two image objects, each parsed by the injected
 * ImageDtoParser. The field readers can be called separately by tests, and parse only collects
 * their results.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.TopicFmtOverviewDto
import com.google.gson.JsonObject

class TopicFmtOverviewDtoParser(private val imageDtoParser: ImageDtoParser) : WidgetDtoParser {

    companion object {

        object Keys {

            const val BackgroundImage = "backgroundImage"
            /**
             * The "image" key fills logosImageDto rather than a field called image, so renaming
             * either side means changing parse.
             */
            const val Image = "image"
            const val Title = "title"
        }
    }

    /**
     * The background image and the image are independent, so one may be missing while the other is
     * parsed. The parser only runs on objects that getObject actually returns.
     */
    @VisibleForTesting
    fun parseBackgroundImage(jsonObject: JsonObject): ImageDto? {
        val backgroundImage = jsonObject.getObject(Keys.BackgroundImage)
            ?.let { imageDtoParser.parse(it) }

        return backgroundImage
    }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? {
        val image = jsonObject.getObject(Keys.Image)
            ?.let { imageDtoParser.parse(it) }

        return image
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Title)
    }

    override fun parse(jsonObject: JsonObject): TopicFmtOverviewDto {
        val backgroundImage = parseBackgroundImage(jsonObject)
        val image = parseImage(jsonObject)
        val title = parseTitle(jsonObject)

        return TopicFmtOverviewDto(
            backgroundImageDto = backgroundImage,
            logosImageDto = image,
            title = title,
        )
    }
}
