/*
 * Passes the SDK's consent JavaScript for web views straight through; the result may be null.
 */
package ch.blick.news.core.cmp.blu.provider

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class CmpConsentJsProvider constructor(private val oneTrustSdk: OTPublishersHeadlessSDK) {
    fun getConsentJs(): String? = oneTrustSdk.getOTConsentJSForWebView()
}
