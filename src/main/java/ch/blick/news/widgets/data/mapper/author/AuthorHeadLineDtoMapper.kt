/*
 * Maps an author headline DTO to its domain model, requiring a non-blank name and keeping only the
 * social media links it can fully resolve. Each social media entry passes through mapSocialMedia,
 * which needs a non-blank src and a type string that parseSocialMedia recognises. Entries failing
 * either check are logged at info level and dropped without failing the whole author. Unlike the
 * AI mappers, the forced subscription flag here takes precedence over the DTO's own value, and the
 * author image is delegated to the injected ImageDtoMapper.
 */
package ch.blick.news.widgets.data.mapper.author

import androidx.annotation.VisibleForTesting
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.dto.author.AuthorHeadLineDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.author.AuthorHeadLineModel
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMedia
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMediaModel
import timber.log.Timber

class AuthorHeadLineDtoMapper(private val imageDtoMapper: ImageDtoMapper) {

    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun resolveEnabled(
        authorHeadLineDto: AuthorHeadLineDto,
        forcedValues: ForcedValues?
    ): Boolean? {
        // The forced value comes first: forced false with DTO true gives false. Only a null forced
        // flag, or null forcedValues, lets the DTO value through.
        return forcedValues?.subscriptionRequired ?: authorHeadLineDto.isSubscriptionRequired
    }

    @VisibleForTesting
    fun mapSocialMedia(socialMediaDto: AuthorHeadLineDto.SocialMediaDto): AuthorSocialMediaModel? {
        val src = socialMediaDto.src
        if (src.isNullOrBlank()) {
            Timber.i("Unable to extract AuthorSocialMediaModel from SocialMediaDto because src is null or empty: $socialMediaDto")
            return null
        }
        // A null type skips parsing entirely, and an unrecognised string such as "Twitter" also
        // yields null, so both end in the same drop path.
        val type = socialMediaDto.type?.let { parseSocialMedia(it) }
        if (type == null) {
            Timber.i("Unable to extract AuthorSocialMediaModel from SocialMediaDto because type is null or unknown: $socialMediaDto")
            return null
        }
        return AuthorSocialMediaModel(src = src!!, type = type)
    }

    fun mapToModel(
        authorHeadLineDto: AuthorHeadLineDto,
        forcedValues: ForcedValues?
    ): AuthorHeadLineModel? {
        val name = authorHeadLineDto.name
        // A missing name logs and returns null directly, with no exception involved, so callers
        // get the same null result as from the other mappers.
        if (name.isNullOrBlank()) {
            Timber.i("Unable to extract AuthorHeadLineModel from AuthorHeadLineDto because name is null or empty: $authorHeadLineDto")
            return null
        }
        // A null list becomes an empty list, so the model never receives null social media, and
        // invalid entries are filtered out.
        val socialMediaModels = authorHeadLineDto.socialMediaDtos
            ?.mapNotNull(::mapSocialMedia)
            .orEmpty()
        return AuthorHeadLineModel(
            authorSocialMediaModels = socialMediaModels,
            bio = authorHeadLineDto.bio,
            block = resolveBlock(forcedValues),
            imageModel = authorHeadLineDto.imageDto?.let {
                imageDtoMapper.toImageModel(it)
            },
            isSubscriptionRequired = resolveEnabled(authorHeadLineDto, forcedValues),
            name = name,
            role = authorHeadLineDto.role,
        )
    }

    fun parseSocialMedia(type: String?): AuthorSocialMedia? {
        // Matching is exact and case-sensitive against the listed keys. For example, "linkedin"
        // maps to LINKED_IN, but "LinkedIn" and any unknown key give null.
        return when (type) {
            "threads" -> {
                AuthorSocialMedia.THREADS
            }

            "whatsappChannel" -> {
                AuthorSocialMedia.WHATSAPP_CHANNEL
            }

            "youtube" -> {
                AuthorSocialMedia.YOUTUBE
            }

            "buzzsumo" -> {
                AuthorSocialMedia.BUZZSUMO
            }

            "twitter" -> {
                AuthorSocialMedia.TWITTER
            }

            "tiktok" -> {
                AuthorSocialMedia.TIK_TOK
            }

            "bluesky" -> {
                AuthorSocialMedia.BLUESKY
            }

            "mail" -> {
                AuthorSocialMedia.MAIL
            }

            "xing" -> {
                AuthorSocialMedia.XING
            }

            "instagram" -> {
                AuthorSocialMedia.INSTAGRAM
            }

            "muckrack" -> {
                AuthorSocialMedia.MUCKRACK
            }

            "facebook" -> {
                AuthorSocialMedia.FACEBOOK
            }

            "linkedin" -> {
                AuthorSocialMedia.LINKED_IN
            }

            "crunchbase" -> {
                AuthorSocialMedia.CRUNCHBASE
            }

            else -> {
                null
            }
        }
    }

    companion object

}
