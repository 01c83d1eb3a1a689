/*
 * Implements AdLoadListener by forwarding each of its four callbacks to an optional lambda stored
 * in its own field and set through the matching setter. A callback arrives with no lambda set, or
 * after clearListeners, is dropped with no effect. Each setter replaces the earlier lambda, so
 * only the last one registered for an event is called.
 */
package ch.valneza.ringieradsdk.internal.ads

import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase.AdLoadListener
import ch.valneza.ringieradsdk.internal.ads.welcomead.WelcomeAdWebInterface.ButtonClickPayload

internal class AdLoadListenerDelegate : AdLoadListener {
    /**
     * adErrorListener and adFailedListener have the same signature but are separate slots: adError
     * reaches only the first and adFailed only the second.
     */
    private var adErrorListener: ((error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) -> Unit)? = null
    private var adLoadedListener: ((galviLinBaseView: GalviLinBaseView) -> Unit)? = null
    private var adFailedListener: ((error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) -> Unit)? =
        null
    private var buttonClickListener: ((event: ButtonClickPayload) -> Unit)? = null

    override fun adLoaded(galviLinBaseView: GalviLinBaseView) {
        adLoadedListener?.invoke(galviLinBaseView)
    }

    override fun adError(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
        adErrorListener?.invoke(error, willWaterfall, willRefresh)
    }

    override fun adFailed(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
        adFailedListener?.invoke(error, willWaterfall, willRefresh)
    }

    override fun onButtonClick(event: ButtonClickPayload) {
        buttonClickListener?.invoke(event)
    }

    fun setAdLoadedListener(listener: (galviLinBaseView: GalviLinBaseView) -> Unit) {
        adLoadedListener = listener
    }

    fun setAdErrorListener(listener: (error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) -> Unit) {
        adErrorListener = listener
    }

    fun setAdFailedListener(listener: (error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) -> Unit) {
        adFailedListener = listener
    }

    fun setButtonClickListener(listener: (event: ButtonClickPayload) -> Unit) {
        buttonClickListener = listener
    }

    /**
     * GalviLinBaseView.destroy calls this so that callbacks arriving after teardown no longer
     * reach the caller's lambdas.
     */
    fun clearListeners() {
        adLoadedListener = null
        adFailedListener = null
        adErrorListener = null
        buttonClickListener = null
    }
}
