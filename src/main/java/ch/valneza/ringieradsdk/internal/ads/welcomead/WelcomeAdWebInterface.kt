/*
 * Receives JSON strings from page JavaScript through a bridge method and parses them with the
 * service locator's Gson into a ButtonClickPayload. The parsed value goes to the listener lambda
 * given at construction, and malformed JSON is dropped silently.
 */
package ch.valneza.ringieradsdk.internal.ads.welcomead

import android.webkit.JavascriptInterface
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import com.google.gson.JsonParseException

class WelcomeAdWebInterface(
    private val listener: (ButtonClickPayload) -> Unit
) {
    interface ButtonClickListener {
        fun onButtonClick(event: ButtonClickPayload)
    }

    data class ButtonClickPayload(
        val action: String,
        val timestamp: Long,
        val payload: Map<String, Any>?
    )

    @JavascriptInterface
    fun handleButtonClickEvent(data: String) {
        val eventPayload = try {
            GalviLinServiceLocator.getGson().fromJson(data, ButtonClickPayload::class.java)
        } catch (e: JsonParseException) {
            return
        }
        /**
         * Gson's fromJson yields null for empty or literal null input, and such calls end here
         * without reaching the listener.
         */
        listener(eventPayload ?: return)
    }
}
