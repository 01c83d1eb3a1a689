/*
 * Maps a social-post DTO to a SocialModel, or to null when the network kind or the post URL can't
 * be read. Block and subscription flag come from the optional forced values, and the flag falls
 * back to the DTO.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.SocialDto
import ch.blick.news.widgets.data.enums.WidgetKind
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.SocialModel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

class SocialDtoMapper {

    fun toSocialModel(
        forcedValues: ForcedValues?,
        socialDto: SocialDto
    ): SocialModel? {
        // The kind is resolved first, so an unknown kind fails before the URL is parsed. Both
        // MissingDtoParameterException and IllegalArgumentException end in a logged null instead
        // of reaching the caller.
        return try {
            val social = toSocial(widgetKind = socialDto.widgetKind)
            SocialModel(
                block = toBlock(forcedValues),
                isSubscriptionRequired = resolveFlag(forcedValues = forcedValues, socialDto = socialDto),
                postUrl = toPostUrl(socialDto = socialDto),
                social = social
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, socialDto: SocialDto): Boolean? {
        // The elvis operator only replaces null, so a forced false still overrides a DTO true. The
        // DTO value, possibly null, applies only when there are no forced values or their flag is
        // null.
        return forcedValues?.subscriptionRequired ?: socialDto.isSubscriptionRequired
    }

    @VisibleForTesting
    fun toPostUrl(socialDto: SocialDto): HttpUrl {
        // A null URL and a string that isn't a valid http or https URL both throw, which makes
        // toSocialModel return null.
        return socialDto.url?.let { it.toHttpUrlOrNull() } ?: throw MissingDtoParameterException("Unable to extract postUrl from this socialDto: $socialDto")
    }

    @VisibleForTesting
    fun toBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun toSocial(widgetKind: WidgetKind?): SocialModel.Social {
        // A null kind or any non-social kind falls to the else branch and throws.
        return when (widgetKind) {
            WidgetKind.SOCIAL_FACEBOOK -> SocialModel.Social.FACEBOOK
            WidgetKind.SOCIAL_INSTAGRAM -> SocialModel.Social.INSTAGRAM
            WidgetKind.SOCIAL_TWITTER -> SocialModel.Social.TWITTER
            WidgetKind.SOCIAL_TIKTOK -> SocialModel.Social.TIKTOK
            WidgetKind.SOCIAL_BLUE_SKY -> SocialModel.Social.BLUE_SKY
            else -> throw MissingDtoParameterException("Unable to extract Social from the following widgetKind: $widgetKind")
        }
    }
}
