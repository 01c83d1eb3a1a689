/*
 * Builds GalviLinModel values for ad slots: both entry points get a GalviLin from GalviLinFactory,
 * either straight from a slot code or through the DTO extension that may reject the ad, then share
 * buildModel. buildModel derives a minimum height and a layout type from the page metadata and the
 * GalviLin's slot code, using the companion constants.
 */
package ch.blick.news.widgets.data.factory

import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isArticle
import ch.blick.news.news.domain.extensions.isHome
import ch.blick.news.news.domain.extensions.isSportSection
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.extensions.createGalviLin
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel

class GalviLinModelFactory(
    private val galviLinFactory: GalviLinFactory,
) {

    /**
     * Does no DTO checks, so its result is never null; placement may be null and is passed on
     * unchanged.
     */
    fun createFromSlot(
        block: Block?,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
        placement: String?,
        slotCode: String,
    ): GalviLinModel = galviLinFactory.createAd(
        metadata = metadata,
        placement = placement,
        slotCode = slotCode,
    ).let { galviLin ->
        buildModel(
            block = block,
            isSubscriptionRequired = isSubscriptionRequired,
            metadata = metadata,
            galviLin = galviLin,
        )
    }

    /**
     * Null when createGalviLin rejects the DTO; otherwise the model is built exactly as in
     * createFromSlot.
     */
    fun fromDto(
        adRingierDto: AdRingierDto,
        block: Block?,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
    ): GalviLinModel? {
        return galviLinFactory.createGalviLin(adRingierDto, metadata)?.let { galviLin ->
            buildModel(
                block = block,
                isSubscriptionRequired = isSubscriptionRequired,
                metadata = metadata,
                galviLin = galviLin,
            )
        }
    }

    private fun buildModel(
        block: Block?,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
        galviLin: GalviLin,
    ): GalviLinModel {
        return GalviLinModel(
            block = block,
            isSubscriptionRequired = isSubscriptionRequired,
            minimumHeightDp = getSlotHeight(
                metadata = metadata,
                slotCode = galviLin.slotCode,
            ),
            null,
            galviLin = galviLin,
            type = getAdType(
                metadata = metadata,
                slotCode = galviLin.slotCode,
            ),
        )
    }

    /**
     * Unknown slot codes fall back to BANNER_1 (250), and the two article recommendation slots get
     * null. Example: banner4 gives 600, and banner1 on a home page gives 480.
     */
    fun getSlotHeight(
        metadata: Metadata,
        slotCode: String,
    ): Int? {
        return when (slotCode) {
            "banner1" -> getBannerHeight(metadata)
            "banner2" -> MinimumHeight.BANNER_2
            "banner3" -> MinimumHeight.BANNER_3
            "banner4" -> MinimumHeight.BANNER_4
            "banner5" -> MinimumHeight.BANNER_5
            "banner10" -> MinimumHeight.BANNER_10
            "banner11" -> MinimumHeight.BANNER_11
            "gallery1" -> MinimumHeight.GALLERY_1
            "gallery2" -> MinimumHeight.GALLERY_2
            "articleRecommendationAd1",
            "articleRecommendationAd2",
            -> null

            else -> MinimumHeight.BANNER_1
        }
    }

    /**
     * For banner1, home and sport section pages get 480 and all other pages get 250.
     */
    @VisibleForTesting
    fun getBannerHeight(metadata: Metadata) = if (metadata.isHome() || metadata.isSportSection()) {
        MinimumHeight.BANNER_1_ON_HOME_AND_SPORT_SECTION
    } else {
        MinimumHeight.BANNER_1
    }

    /**
     * On article pages only banner1 is COMPACT and every other slot, null included, is REGULAR; on
     * any other page every slot is COMPACT. Example: banner2 is REGULAR on an article but COMPACT
     * on the home page.
     */
    @VisibleForTesting
    fun getAdType(
        metadata: Metadata,
        slotCode: String?,
    ): GalviLinModel.Type {
        return when {
            metadata.isArticle() -> when (slotCode) {
                SlotCode.BANNER_1 -> GalviLinModel.Type.COMPACT
                else -> GalviLinModel.Type.REGULAR
            }

            else -> GalviLinModel.Type.COMPACT
        }
    }

    companion object {
        object MinimumHeight {
            const val BANNER_1_ON_HOME_AND_SPORT_SECTION = 480
            const val BANNER_1 = 250
            const val BANNER_2 = 480
            const val BANNER_3 = 250
            const val BANNER_4 = 600
            const val BANNER_5 = 250
            const val BANNER_10 = 250
            const val BANNER_11 = 250
            const val GALLERY_1 = 250
            const val GALLERY_2 = 250
        }

        /**
         * getAdType compares against this constant while getSlotHeight matches the literal string,
         * so both must stay equal.
         */
        object SlotCode {
            const val BANNER_1 = "banner1"
        }
    }
}
