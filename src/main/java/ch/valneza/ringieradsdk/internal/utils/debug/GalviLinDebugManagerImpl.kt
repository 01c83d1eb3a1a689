/*
 * Attaches a tappable debug icon to an ad banner view, but only when tracking is allowed. Tapping
 * the icon serializes the banner's debug info to JSON with the service locator's Gson and shows it
 * in a bottom sheet. The sheet opens only if the context is still a live FragmentActivity. The
 * click listener reaches that context through a weak reference, so a cleared reference means no
 * sheet.
 */
package ch.valneza.ringieradsdk.internal.utils.debug

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.dpToPx
import ch.valneza.ringieradsdk.internal.extensions.dpToPxRounded
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.ui.DebugInfoBottomSheetFragmentContainer
import java.lang.ref.WeakReference

internal class GalviLinDebugManagerImpl : GalviLinDebugManager {

    override fun addDebugButton(
        adBannerView: GalviLinBaseView?,
        galviLinBannerDebugInfo: GalviLinBannerDebugInfo
    ) {
        // Nothing is attached unless GalviLin.isTrackingAllowed is true.
        if (!GalviLin.isTrackingAllowed()) return

        val weakContext = WeakReference(adBannerView?.context)

        // When adBannerView is null, the safe call skips addView and its argument, so no button is
        // created. The service locator context is used only when the view's own context is null.
        adBannerView?.addView(
            createDebugButton(
                context = weakContext.get() ?: GalviLinServiceLocator.getContext(),
                galviLinBannerDebugInfo = galviLinBannerDebugInfo
            )
        )
    }

    /**
     * Create ImageView button for debugging Ads
     */
    fun createDebugButton(
        context: Context,
        galviLinBannerDebugInfo: GalviLinBannerDebugInfo
    ): ImageView = WeakReference(context).let { weakContext ->
        ImageView(weakContext.get()).apply {
            setImageResource(R.drawable.ic_debug)

            // Both sizes fall back to 0 below if the weak context has already been cleared.
            val rightMargin = weakContext.get()?.dpToPxRounded(12f)
            val elevationValue = weakContext.get()?.dpToPx(1f)
            layoutParams = FrameLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                // Pins the icon to the end edge and centers it vertically, which assumes the
                // banner lays children out as a FrameLayout.
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                marginEnd = rightMargin ?: 0
            }
            // A nonzero elevation makes the icon draw above sibling views that have zero
            // elevation.
            elevation = elevationValue ?: 0f

            setOnClickListener { view -> showDebugInfoSheet(weakContext, galviLinBannerDebugInfo, view) }
        }
    }

    companion object {
        private fun showDebugInfoSheet(reference: WeakReference<Context>, info: GalviLinBannerDebugInfo, view: View) {
            val context = reference.get() as? FragmentActivity
            // Showing a fragment on a finishing or destroyed activity would be unsafe, so those
            // cases are logged and dropped. A non-activity context also ends here, because the
            // cast yields null.
            val isActivityNullOrDestroyed = context == null || context.isDestroyed || context.isFinishing

            if (isActivityNullOrDestroyed) {
                Logger.logError("GalviLinDebugManager: Failed to open debug info screen. Activity is null or destroyed")
                return
            }

            // The fragment is shown with a null tag, so repeated taps each add a new sheet.
            DebugInfoBottomSheetFragmentContainer.newInstance(GalviLinServiceLocator.getGson().toJson(info))
                .show(context.supportFragmentManager, null)
        }
    }
}
