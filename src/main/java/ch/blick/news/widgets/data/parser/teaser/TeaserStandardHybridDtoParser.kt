/*
 * Chooses which teaser parser handles a hybrid teaser by looking at its variant string. The chosen
 * parser receives the full, unchanged JsonObject.
 */
package ch.blick.news.widgets.data.parser.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

internal class TeaserStandardHybridDtoParser(
    private val teaserStandardHorizontalDtoParser: TeaserStandardHorizontalDtoParser,
    private val teaserToiMiddleDtoParser: TeaserToiMiddleDtoParser
) : WidgetDtoParser {

    companion object {

        private object Keys {
            const val VARIANT = "variant"
        }

        private object Values {
            const val VARIANT_MIDDLE_TOI = "middle-toi"
        }

    }

    /**
     * Only the exact value "middle-toi" goes to teaserToiMiddleDtoParser. Any other variant,
     * including null, falls back to the horizontal parser, so the returned WidgetDto's concrete
     * type depends on the variant.
     */
    override fun parse(jsonObject: JsonObject): WidgetDto =
        when (parseVariant(jsonObject)) {
            Values.VARIANT_MIDDLE_TOI -> teaserToiMiddleDtoParser.parse(jsonObject)
            else -> teaserStandardHorizontalDtoParser.parse(jsonObject)
        }

    /**
     * This reads only the variant key, and no other field affects the routing.
     */
    @VisibleForTesting
    internal fun parseVariant(jsonObject: JsonObject): String? = jsonObject.getString(Keys.VARIANT)

}
