/*
 * Shows an ad banner widget driven by a GalviLinViewModel. bind stores the model, sets the
 * container's minimum height from the model's fallback width, subscribes to the model's action and
 * layout streams on the UI scheduler, then requests an ad. A LoadAdAction applies the ad to the
 * banner and attaches a listener that reports successful loads back to the model. Layout emissions
 * move the banner and its label and show or hide them. release cancels the subscriptions and
 * destroys the banner.
 */
package ch.blick.news.widgets.widgets.ads.ringierads.ui

import android.view.View
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.ads.extensions.applyGalviLin
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.GalviLinBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView
import ch.valneza.ringieradsdk.external.ads.base.GalviLinView.AdLoadListener
import ch.valneza.ringieradsdk.external.error.GalviLinError
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class GalviLinView(private val binding: GalviLinBinding) : WidgetView(binding.root), ReleasableView {

    /**
     * Holds both view-model subscriptions so that release can cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in bind before any subscription, so the load listener created later can reach it.
     */
    override lateinit var viewModel: GalviLinViewModel
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Only adLoaded reports back to the view model; failures and errors are just logged with the
     * SDK's waterfall and refresh flags.
     */
    private fun createAdLoadListener() = object : AdLoadListener<GalviLinBannerView>{
        override fun adFailed(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
            Timber.w("GalviLinBanner: failed with error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
        }

        override fun adError(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
            Timber.d("GalviLinBanner: error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
        }

        override fun adLoaded(galviLinBannerView: GalviLinBannerView) {
            Timber.d("GalviLinBanner: loaded")
            viewModel.onAdLoaded()
        }
    }

    private fun applyAction(action: GalviLinViewModelAction) = when(action) {
        is LoadAdAction -> bindAd(action.galviLin)
    }

    /**
     * Gives the label's bottomToBottom target: CENTER pins it to the parent and TOP clears it;
     * null means the constraint is left unchanged.
     */
    private fun mapLabelPosition(position: Layout.Label.Position?) = when(position) {
        null -> null
        Layout.Label.Position.CENTER -> ConstraintSet.PARENT_ID
        Layout.Label.Position.TOP -> ConstraintSet.UNSET
    }

    /**
     * Each load action attaches a new listener to the banner.
     */
    private fun bindAd(galviLin: GalviLin) = with(binding.adBannerView) {
        applyGalviLin(galviLin)
        bannerAdLoadListener = createAdLoadListener()
    }

    private fun applyAdBannerLayout(layout: Layout.AdBanner) = with(binding.adBannerView) {
        (layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.topMargin = layout.marginTopResId?.let { context.getDimensionPixelSizeOrNull(it) }.orZero()

            // Each case clears the other top constraint, so the banner is anchored either below
            // the label or to the parent's top, never both.
            when(layout.position) {
                Layout.AdBanner.Position.BELOW_LABEL -> {
                    lp.topToBottom = binding.adLabel.id
                    lp.topToTop = ConstraintSet.UNSET
                }
                Layout.AdBanner.Position.CENTER -> {
                    lp.topToBottom = ConstraintSet.UNSET
                    lp.topToTop = ConstraintSet.PARENT_ID
                }
                null -> {} // position not changed
            }

            // Assigning the params back makes the changed constraints take effect.
            layoutParams = lp
        } ?: Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")

        // Visibility is still applied when the params are not ConstraintLayout params.
        visibility = if(layout.isVisible) View.VISIBLE else View.GONE
    }

    private fun applyLabelLayout(layout: Layout.Label) = with(binding.adLabel) {
        (layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            mapLabelPosition(layout.position)?.let { labelPosition ->
                lp.bottomToBottom = labelPosition
            }

            lp.topMargin = layout.marginTopResId?.let { context.getDimensionPixelSizeOrNull(it) }.orZero()

            layoutParams = lp
        } ?: Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")

        visibility = if(layout.isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Banner and label are laid out independently, each from its own part of the layout.
     */
    private fun applyLayout(layout: Layout) {
        applyAdBannerLayout(layout.adBanner)
        applyLabelLayout(layout.label)
    }

    private fun bindViewModel(viewModel: GalviLinViewModel) {
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(::applyAction, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getLayout()
            .observeOn(uiScheduler)
            .subscribe(::applyLayout) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * The cast throws if any other WidgetViewModel is passed.
     */
    override fun bind(viewModel: WidgetViewModel) {
        (viewModel as GalviLinViewModel).also {
            this.viewModel = it
            binding.adContainer.minHeight = it.getFallbackWidth()

            // Subscribing first means the actions that follow the ad request already have an
            // observer.
            bindViewModel(it)
            it.requestAd()
        }
    }

    override fun release() {
        // Stops further actions and layouts from reaching a released view.
        disposables.dispose()

        with(binding.adBannerView) {
            destroy()
            isActivated = false
            // Clearing the listener keeps banner callbacks from reaching the view model after
            // release.
            bannerAdLoadListener = null
        }
    }

    /**
     * One emission from the view model; each null position or margin resource leaves that part of
     * the layout unchanged or unset.
     */
    data class Layout (
        val adBanner: AdBanner,
        val label: Label,
    ) {
        data class AdBanner (
            val isVisible: Boolean,
            @DimenRes val marginTopResId: Int?,
            val position: Position?,
        ) {
            enum class Position {
                BELOW_LABEL, CENTER
            }
        }

        data class Label (
            val isVisible: Boolean,
            @DimenRes val marginTopResId: Int?,
            val position: Position?,
        ) {
            enum class Position {
                CENTER, TOP
            }
        }
    }
}
