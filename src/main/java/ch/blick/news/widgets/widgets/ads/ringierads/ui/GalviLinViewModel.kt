/*
 * Turns a GalviLinModel into layout states and ad load requests for an ad widget. The layout
 * stream starts with a not-loaded layout, and each call to onAdLoaded pushes a new one.
 * createLayout builds every layout from visibility, position and top-margin rules for the banner
 * and the label, keyed on the model type. requestAd copies the model's GalviLin with extra
 * targeting keywords and pushes a LoadAdAction onto the actions stream. Both streams are
 * BehaviorSubjects, so a late subscriber still gets the latest layout or action.
 */
package ch.blick.news.widgets.widgets.ads.ringierads.ui

import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting

import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class GalviLinViewModel(
    private val dpPxConverter: DpPxConverter,
    override val model: GalviLinModel
) : WidgetViewModel {

    /**
     * Computed once, on first access, from the model, which is fixed at construction.
     */
    @get:JvmName("fallbackWidthDelegate")
    private val fallbackWidth by lazy { computeAdWidth(model) }

    /**
     * Has no initial value: nothing is replayed until loadAd emits, then the latest action is
     * replayed to each new subscriber.
     */
    private val actions: Subject<GalviLinViewModelAction> = BehaviorSubject.create()
    @get:JvmName("layoutSubjectDelegate")
    private val layoutSubject: Subject<GalviLinView.Layout> by lazy {
        // Seeded with the not-loaded layout so subscribers get one at once; for both types that is
        // a hidden banner and a visible label at CENTER with no margins.
        BehaviorSubject.createDefault(
            createLayout(
                isAdLoaded = false,
                model = model
            )
        )
    }

    fun getActions(): Observable<GalviLinViewModelAction> = actions

    @DimenRes
    @VisibleForTesting
    fun getAdBannerDimenRes(position: GalviLinView.Layout.AdBanner.Position?): Int? {
        // Only BELOW_LABEL gets a top margin; a centred or absent banner gets none.
        return when (position) {
            GalviLinView.Layout.AdBanner.Position.CENTER -> null
            GalviLinView.Layout.AdBanner.Position.BELOW_LABEL -> R.dimen.ringier_ad_label_to_banner_space
            null -> null
        }
    }

    @VisibleForTesting
    fun getAdBannerPosition(
        isVisible: Boolean,
        type: GalviLinModel.Type
    ): GalviLinView.Layout.AdBanner.Position? {
        // A hidden banner has no position; when visible, COMPACT centres it and REGULAR places it
        // under the label.
        return if (isVisible) {
            when (type) {
                GalviLinModel.Type.COMPACT -> GalviLinView.Layout.AdBanner.Position.CENTER
                GalviLinModel.Type.REGULAR -> GalviLinView.Layout.AdBanner.Position.BELOW_LABEL
            }
        } else {
            null
        }
    }

    @DimenRes
    @VisibleForTesting
    fun getLabelDimenRes(position: GalviLinView.Layout.Label.Position?): Int? {
        // Only a TOP label gets the default spacing as its top margin.
        return when (position) {
            GalviLinView.Layout.Label.Position.CENTER -> null
            GalviLinView.Layout.Label.Position.TOP -> R.dimen.spacing_default
            null -> null
        }
    }

    @VisibleForTesting
    fun getLabelPosition(
        isAdLoaded: Boolean,
        isVisible: Boolean,
    ): GalviLinView.Layout.Label.Position? {
        // The label moves from CENTER to TOP once the ad has loaded, and has no position while
        // hidden.
        return if (isVisible) {
            if (isAdLoaded) {
                GalviLinView.Layout.Label.Position.TOP
            } else {
                GalviLinView.Layout.Label.Position.CENTER
            }
        } else {
            null
        }
    }

    fun getLayout(): Observable<GalviLinView.Layout> = layoutSubject

    fun getFallbackWidth() = fallbackWidth

    @VisibleForTesting
    fun computeAdWidth(model: GalviLinModel): Int {
        // Converts minimumHeightDp through dpToPx and truncates it to Int; a null minimumHeightDp
        // skips the conversion and the result goes through orZero.
        return model.minimumHeightDp
            ?.toFloat()
            ?.let { pxToDp -> dpPxConverter.dpToPx(pxToDp).toInt() }.orZero()
    }

    @VisibleForTesting
    fun buildAdParams(galviLin: GalviLin): Map<String, String> {
        val identification = model.previousTeaserIdentification
        // A null or blank identification leaves the keyword map as given; otherwise a new copy of
        // the map gets it under adbblitb, replacing any existing entry, and the original map is
        // not changed.
        return if (identification != null && identification.isNotBlank()) {
            galviLin.targetingKeywordsMap.toMutableMap().apply {
                put("adbblitb", identification)
            }
        } else {
            galviLin.targetingKeywordsMap
        }
    }

    /**
     * The banner is visible exactly when the ad has loaded, for every type.
     */
    @VisibleForTesting
    fun isAdVisible(isAdLoaded: Boolean): Boolean = isAdLoaded

    @VisibleForTesting
    fun isLabelVisible(isAdLoaded: Boolean, type: GalviLinModel.Type): Boolean {
        // COMPACT swaps the label for the loaded banner, while REGULAR keeps it. For example,
        // after load COMPACT shows only the banner at CENTER with no margin, and REGULAR shows the
        // label at TOP with spacing_default and the banner BELOW_LABEL with
        // ringier_ad_label_to_banner_space.
        return when (type) {
            GalviLinModel.Type.COMPACT -> !isAdLoaded
            GalviLinModel.Type.REGULAR -> true
        }
    }

    @VisibleForTesting
    fun loadAd(galviLin: GalviLin) = actions.onNext(LoadAdAction(galviLin))

    /**
     * Position comes from visibility and type, then the margin comes from position, so both stay
     * null while the banner is hidden.
     */
    private fun createAdBanner(isAdLoaded: Boolean, type: GalviLinModel.Type): GalviLinView.Layout.AdBanner =
        isAdVisible(isAdLoaded)
            .let { isVisible ->
                val position = getAdBannerPosition(isVisible, type)
                GalviLinView.Layout.AdBanner(
                    isVisible = isVisible,
                    marginTopResId = getAdBannerDimenRes(position),
                    position = position,
                )
            }

    private fun createLabel(isAdLoaded: Boolean, type: GalviLinModel.Type): GalviLinView.Layout.Label =
        isLabelVisible(isAdLoaded, type)
            .let { isVisible ->
                val position = getLabelPosition(isAdLoaded, isVisible)
                GalviLinView.Layout.Label(
                    isVisible = isVisible,
                    marginTopResId = getLabelDimenRes(position),
                    position = position,
                )
            }


    private fun createLayout(isAdLoaded: Boolean, model: GalviLinModel) =
        GalviLinView.Layout(
            adBanner = createAdBanner(isAdLoaded, model.type),
            label = createLabel(isAdLoaded, model.type),
        )

    /**
     * Calling it again rebuilds the loaded layout and emits it again.
     */
    fun onAdLoaded() {
        emitLayout(isAdLoaded = true)
    }

    /**
     * Sends a copy of the model's GalviLin with the merged targeting keywords; the model's own
     * GalviLin is not replaced.
     */
    fun requestAd() {
        model.galviLin.let { galviLin ->
            loadAd(
                galviLin.copy(targetingKeywordsMap = buildAdParams(galviLin))
            )
        }
    }

    /**
     * Builds from the same model each time, so only isAdLoaded varies between emitted layouts.
     */
    private fun emitLayout(isAdLoaded: Boolean) = getLayoutSubject().onNext(
        createLayout(
            isAdLoaded = isAdLoaded,
            model = model
        )
    )

    private fun getLayoutSubject() = layoutSubject

    companion object
}
