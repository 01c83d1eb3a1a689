/*
 * Drives one ad page in an image gallery. Callers trigger ad loads as actions and report load
 * results back, and the view reads the background color and the label placement as streams. The
 * loaded flag lives in a BehaviorSubject and the gallery mode comes from the injected observable;
 * both feed the label layout. Loads go out over a PublishSubject, so a LoadAd emitted before
 * anyone subscribes to actions is lost.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.ad

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.widgets.image.gallery.domain.ImageGalleryMode
import ch.blick.news.widgets.widgets.image.gallery.domain.ImageGalleryMode.FULLSCREEN
import ch.blick.news.widgets.widgets.image.gallery.domain.ImageGalleryMode.INLINE
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView.LabelLayout.Position.ABOVE_BANNER
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView.LabelLayout.Position.CENTER
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView.LabelLayout.Position.TOP
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdViewModelAction.LoadAd
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ImageGalleryAdViewModel(
    model: ImageGalleryModel.Item.Ad,
    private val modeObservable: Observable<ImageGalleryMode>
) : ImageGalleryItemViewModel {
    val adModel: ImageGalleryModel.Item.Ad = model

    private val actionSubject: Subject<ImageGalleryAdViewModelAction> by lazy {
        PublishSubject.create<ImageGalleryAdViewModelAction>()
    }
    /**
     * Starts at false, so the label layout can emit CENTER as soon as a mode arrives, before any
     * ad result; each new subscriber gets the latest value.
     */
    private val loadedSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /**
     * Requests the ad from the model this view model was built with; loadAd stays public so tests
     * can pass another GalviLin.
     */
    fun loadCurrentAd() = loadAd(adModel.galviLin)

    @VisibleForTesting
    fun loadAd(galviLin: GalviLin) = actionSubject.onNext(LoadAd(galviLin = galviLin))

    val actions: Observable<ImageGalleryAdViewModelAction>
        get() = actionSubject

    @ColorRes
    @VisibleForTesting
    fun getBackgroundColorResId(mode: ImageGalleryMode) =
            when (mode) {
                FULLSCREEN -> android.R.color.transparent
                INLINE -> R.color.featurepage_background_color
            }

    /**
     * Maps each mode emission to a color: FULLSCREEN gives transparent, and INLINE gives the
     * feature page background.
     */
    fun observeBackgroundColorResId(): Observable<Int> = modeObservable.map { getBackgroundColorResId(it) }

    fun onAdLoaded() = markLoaded()
    /**
     * A failure resets the flag to false, so a label that followed a loaded ad moves back to
     * CENTER.
     */
    fun onAdFailed() = markUnloaded()
    private fun markLoaded() = loadedSubject.onNext(true)
    private fun markUnloaded() = loadedSubject.onNext(false)
    fun observeLoaded(): Observable<Boolean> = loadedSubject

    /**
     * Emits only after both sources have emitted once, then again on every change of either. For
     * example, loaded true with INLINE gives TOP, with a top margin and no bottom margin.
     */
    fun observeLabelLayout(): Observable<ImageGalleryAdView.LabelLayout> =
            Observable.combineLatest(
                    loadedSubject,
                    modeObservable,
                    { isAdLoaded, mode ->
                        createLabelLayout(isAdLoaded = isAdLoaded, mode = mode)
                    })

    private fun createLabelLayout(
        isAdLoaded: Boolean,
        mode: ImageGalleryMode
    ): ImageGalleryAdView.LabelLayout = getLabelPosition(isAdLoaded, mode).let { labelPosition ->
        ImageGalleryAdView.LabelLayout(
                marginBottomResId = getAboveBannerMarginResId(labelPosition),
                marginTopResId = getTopMarginResId(labelPosition),
                position = labelPosition
        )
    }

    /**
     * Null means no margin; only ABOVE_BANNER gets a bottom margin.
     */
    @DimenRes
    @VisibleForTesting
    fun getAboveBannerMarginResId(
        labelPosition: ImageGalleryAdView.LabelLayout.Position
    ): Int? = when (labelPosition) {
        ABOVE_BANNER -> R.dimen.defaultOuterMargin
        CENTER, TOP  -> null
    }

    @DimenRes
    @VisibleForTesting
    fun getTopMarginResId(
        labelPosition: ImageGalleryAdView.LabelLayout.Position
    ): Int? = when (labelPosition) {
        TOP                -> R.dimen.defaultOuterMargin
        ABOVE_BANNER, CENTER -> null
    }

    /**
     * An unloaded ad centers its label in either mode. A loaded ad puts its label above the banner
     * in fullscreen and at the top inline.
     */
    @VisibleForTesting
    fun getLabelPosition(
        isAdLoaded: Boolean,
        mode: ImageGalleryMode
    ): ImageGalleryAdView.LabelLayout.Position = when (mode) {
        FULLSCREEN -> when (isAdLoaded) {
            true  -> ABOVE_BANNER
            false -> CENTER
        }
        INLINE     -> when (isAdLoaded) {
            true  -> TOP
            false -> CENTER
        }
    }

    companion object
}
