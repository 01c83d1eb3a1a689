/*
 * Builds image request URLs. The base comes from the link: an absolute URL is used as it is, a
 * path is appended to the environment base URL, and a URI is rejected. Query parameters are then
 * added: density always, and width, crop and ratio only when they are given. The density string is
 * computed once per instance from the device density.
 */
package ch.blick.news.image.blu.provider

import androidx.annotation.VisibleForTesting
import androidx.core.math.MathUtils
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.CropModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageWidth
import ch.obmerel.news.image.config.EnvironmentConfiguration
import okhttp3.HttpUrl
import kotlin.math.floor

class ImageUrlProvider(
    private val deviceInformationProvider: DeviceInformationProvider
) {

    /**
     * Computed on the first buildUrl call and reused, so a later change in the device density is
     * not reflected.
     */
    private val densityLazy by lazy {
        getDeviceDensity().toString()
    }

    @Throws(UnsupportedLinkException::class)
    fun buildUrl(
        cropModel: CropModel?,
        ratio: ImageRatio?,
        imageWidth: ImageWidth?,
        link: Link
    ): HttpUrl {
        return createUrlBuilder(link)
            .apply(
                cropModel,
                densityLazy,
                ratio,
                imageWidth
            )
            .build()
    }

    @VisibleForTesting
    @Throws(UnsupportedLinkException::class)
    fun createUrlBuilder(link: Link): HttpUrl.Builder {
        return when (link) {
            is Link.HttpUrl -> link.httpUrl.newBuilder()
            is Link.Path -> EnvironmentConfiguration.baseUrl.newBuilder()
                .addPathSegments(link.path.trimSlash())

            is Link.Uri -> throw UnsupportedLinkException("Unable to create HttpUrl from URI.")
        }
    }

    // Device density floored and limited to the range 1..3
    @VisibleForTesting
    fun getDeviceDensity(): Int {
        // Example: 2.75 floors to 2; 0.75 floors to 0 and is raised to 1; 4.0 is lowered to 3.
        return MathUtils.clamp(floor(deviceInformationProvider.density).toInt(), 1, 3)
    }

    companion object {

        /**
         * Adds the crop box as four query parameters. "width" is the crop width, separate from
         * "imwidth", the requested output width.
         */
        @VisibleForTesting
        fun HttpUrl.Builder.addCropParams(crop: CropModel) {
            this.addQueryParameter(Keys.CROP_HEIGHT, crop.imageHeight.toString())
            this.addQueryParameter(Keys.CROP_WIDTH, crop.imageWidth.toString())
            this.addQueryParameter(Keys.CROP_POSITION_X, crop.imageX.toString())
            this.addQueryParameter(Keys.CROP_POSITION_Y, crop.imageY.toString())
        }

        @VisibleForTesting
        fun HttpUrl.Builder.addDensityParam(deviceDensity: String) {
            this.addQueryParameter(Keys.DENSITY, deviceDensity)
        }

        @VisibleForTesting
        fun HttpUrl.Builder.addRatioParam(ratio: ImageRatio) {
            this.addQueryParameter(Keys.RATIO, ratio.value)
        }

        @VisibleForTesting
        fun HttpUrl.Builder.addWidthParam(width: ImageWidth) {
            this.addQueryParameter(Keys.WIDTH, width.value.toString())
        }

        @VisibleForTesting
        fun String.trimSlash(): String {
            return this.removePrefix("/")
        }

        /**
         * Query order follows the call order below, for example
         * "?imdensity=2&imwidth=400&height=…&ratio=…". Null options are skipped and do not appear
         * as empty parameters.
         */
        @VisibleForTesting
        fun HttpUrl.Builder.apply(
            cropModel: CropModel?,
            deviceDensity: String,
            ratio: ImageRatio?,
            imageWidth: ImageWidth?
        ): HttpUrl.Builder {
            this.addDensityParam(deviceDensity)
            imageWidth?.let { this.addWidthParam(it) }
            cropModel?.let { this.addCropParams(it) }
            ratio?.let { this.addRatioParam(it) }
            return this
        }

        object Keys {
            const val CROP_HEIGHT = "height"
            const val CROP_WIDTH = "width"
            const val CROP_POSITION_X = "x"
            const val CROP_POSITION_Y = "y"
            const val DENSITY = "imdensity"
            const val RATIO = "ratio"
            const val WIDTH = "imwidth"
        }

        object Default {
        }
    }

    /**
     * Raised when a link type cannot be turned into an HttpUrl; currently this is only Link.Uri.
     */
    class UnsupportedLinkException(message: String) : Exception(message)
}
