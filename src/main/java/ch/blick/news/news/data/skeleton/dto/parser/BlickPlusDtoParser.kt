/*
 * Turns the object it is given into a BlickPlusDto whose only field is the integer read under
 * plusSharingLinkGenerationAmount.
 */
package ch.blick.news.news.data.skeleton.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.news.data.skeleton.dto.SkeletonDto
import com.google.gson.JsonObject

class BlickPlusDtoParser {

    @VisibleForTesting
    fun parseSharingLinkGenerationAmount(jsonObject: JsonObject): Int? {
        // A null from getInteger is returned as is, so the DTO field stays null and does not
        // default to zero.
        return jsonObject.getInteger(Keys.SHARING_LINK_GENERATION_AMOUNT)
    }

    fun parseBlickPlus(jsonObject: JsonObject): SkeletonDto.BlickPlusDto {
        val sharingLinkGenerationAmount = parseSharingLinkGenerationAmount(jsonObject)

        return SkeletonDto.BlickPlusDto(
            sharingLinkGenerationAmount,
        )
    }

    companion object Keys {
        const val SHARING_LINK_GENERATION_AMOUNT = "plusSharingLinkGenerationAmount"
    }
}
