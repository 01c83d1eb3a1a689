package ch.valneza.ringieradsdk.internal.extensions

import android.content.Context
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import java.lang.ref.WeakReference

/**
 * Callable only within a GalviLinBase scope; the view is held weakly so it can be collected once
 * no strong reference remains.
 */
internal fun GalviLinBase.createWeakAdView(context: Context): WeakReference<GalviLinBaseView> =
    WeakReference(GalviLinBaseView(context))
