/*
 * Converts a WelriTorDto plus optional forced values into a WelriTorModel, returning null when the
 * event id or sport type cannot be derived. toTableModel builds the model from helper methods.
 * mapEventId and mapSportType throw MissingDtoParameterException, which is caught, logged at info
 * level and turned into null. The sponsor is optional: mapSponsor combines an image from
 * ImageDtoMapper, a link and a text, and returns null instead of throwing, so a bad sponsor
 * removes only the sponsor. Forced values supply the block and override the DTO's subscription
 * flag.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.WelriTorDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.WelriTorModel
import timber.log.Timber

class WelriTorDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
) {

    fun toTableModel(forcedValues: ForcedValues?, welriTorDto: WelriTorDto): WelriTorModel? {
        return try {
            WelriTorModel(
                block = extractBlock(forcedValues),
                customTitles = welriTorDto.customTitles,
                eventId = mapEventId(welriTorDto),
                isSubscriptionRequired = resolveFlag(forcedValues, welriTorDto),
                numOfTeams = welriTorDto.numOfTeams,
                sponsor = welriTorDto.sponsor?.let { mapSponsor(it) },
                sportType = mapSportType(welriTorDto)
            )
        } catch (e: MissingDtoParameterException) {
            // Constructor arguments are evaluated in order, so the first missing required field
            // aborts the build; exceptions of other types are not caught here.
            Timber.i(e)
            null
        }
    }

    @VisibleForTesting
    internal fun mapEventId(welriTorDto: WelriTorDto): String {
        // currentSeasonId wins when it is non-blank, otherwise currentSeasonIdOther is used; for
        // example "  " and "123" give "123", and when both are null or blank the method throws.
        return welriTorDto.currentSeasonId?.ifBlank { null }
            ?: welriTorDto.currentSeasonIdOther?.ifBlank { null }
            ?: throw MissingDtoParameterException(
                "Unable to extract WelriTorModel from WelriTorDto because eventId is missing " +
                    "on both 'currentSeasonId' and 'currentSeasonIdOther' properties: $welriTorDto"
            )
    }

    @VisibleForTesting
    internal fun mapSportType(welriTorDto: WelriTorDto): SportType {
        return welriTorDto.typeOfSport?.let { typeOfSport ->
            sportTypeParser.parse(typeOfSport)
        } ?: throw MissingDtoParameterException("Unable to extract WelriTorModel from WelriTorDto because sportType is unknown: $welriTorDto")
    }

    @VisibleForTesting
    internal fun mapSponsor(sponsorDto: WelriTorDto.Sponsor): WelriTorModel.Sponsor? {
        val image: ImageModel? = mapSponsorImage(sponsorDto)
        val link = mapSponsorLink(sponsorDto)
        val text = mapSponsorText(sponsorDto)
        // A sponsor needs at least an image or a text to be shown
        if (image == null && text.isNullOrBlank()) {
            // A link alone is not enough. A null image together with a text that is null, "" or
            // spaces drops the sponsor, while an image without any text is kept.
            Timber.i("Unable to extract WelriTorModel.Sponsor from WelriTorDto.Sponsor because image and text are missing: $sponsorDto")
            return null
        }
        return WelriTorModel.Sponsor(
            imageModel = image,
            link = link,
            text = text,
        )
    }

    @VisibleForTesting
    internal fun mapSponsorLink(sponsorDto: WelriTorDto.Sponsor): Link? {
        return sponsorDto.linkDto?.toLink()
    }

    @VisibleForTesting
    internal fun mapSponsorImage(sponsorDto: WelriTorDto.Sponsor): ImageModel? {
        return sponsorDto.imageDto?.let {
            // The dark variant is passed as is and may be null; no image is built at all unless
            // the regular imageDto exists.
            imageDtoMapper.toImageModelWithDark(
                imageDarkDto = sponsorDto.imageDarkDto,
                imageDto = it
            )
        }
    }

    @VisibleForTesting
    internal fun mapSponsorText(sponsorDto: WelriTorDto.Sponsor): String? {
        return sponsorDto.text
    }

    @VisibleForTesting
    internal fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    internal fun resolveFlag(forcedValues: ForcedValues?, welriTorDto: WelriTorDto): Boolean? {
        // A non-null forced value wins even when it is false: forced false with DTO true gives
        // false. Only a null forcedValues or a null forced flag falls back to the DTO's own flag.
        return forcedValues?.subscriptionRequired ?: welriTorDto.isSubscriptionRequired
    }
}
