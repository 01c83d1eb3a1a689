/*
 * Builds the JW Player advertising config for Google IMA. It uses a single pre-roll ad break for
 * the given ad tag URL, with IMA SDK settings taken from the required dependency.
 */
package ch.blick.news.seldato.blu.provider

import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.seldato.di.SeldaToRequiredDependency
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig
import com.jwplayer.pub.api.media.ads.AdBreak
import com.jwplayer.pub.api.media.ads.AdClient

class ImaAdvertisingConfigProvider(private val seldaToRequiredDependency: SeldaToRequiredDependency) {

    fun createAdvertisingConfig(adTagUrl: String): ImaAdvertisingConfig {
        return ImaAdvertisingConfig.Builder().setAdClient(AdClient.IMA)
                .setImaSdkSettings(createSdkSettings())
                .setAdBreaks(listOf(AdBreak.Builder()
                        .setAdTags(adTagUrl)
                        .setOffset(AD_BREAK_OFFSET_PRE)
                        .build()))
                .build()
    }

    private fun createSdkSettings(): ImaSdkSettings {
        // A new settings object is created from the IMA SDK factory singleton on every call.
        val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        sdkSettings.language = getLanguageCode()
        // Debug mode follows the isTvEnabled flag, so it is on whenever that flag is true.
        sdkSettings.isDebugMode = seldaToRequiredDependency.isTvEnabled
        return sdkSettings
    }

    /**
     * The when expression has no else branch, so a new Language value will not compile until it is
     * given a code here.
     */
    private fun getLanguageCode(): String = when (seldaToRequiredDependency.language) {
        Language.GERMAN -> "de"
        Language.FRENCH -> "fr"
    }

    companion object {
        /**
         * The "pre" offset puts the break before content playback starts.
         */
        private const val AD_BREAK_OFFSET_PRE = "pre"
    }
}
