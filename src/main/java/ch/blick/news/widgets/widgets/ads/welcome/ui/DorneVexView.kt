/*
 * Shows a welcome ad inside the binding's ad view and reports its outcome to the view model. On
 * bind, the view subscribes to the view model's actions on the UI scheduler, then sets up and
 * loads the ad. The ad stays hidden until it loads, then grows from zero to its pixel height. A
 * collapse action shrinks it back to zero, and release tears down both the subscription and the ad
 * view.
 */
package ch.blick.news.widgets.widgets.ads.welcome.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.annotation.Dimension
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.DorneVexBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.valneza.ringieradsdk.external.ads.base.GalviLinView
import ch.valneza.ringieradsdk.external.ads.welcomead.GalviLinWelcomeAdView
import ch.valneza.ringieradsdk.external.error.GalviLinError
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.qualifier
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class DorneVexView(
    private val binding: DorneVexBinding
) : WidgetView(binding.root), ReleasableView {
    /**
     * Resolved lazily from Koin by qualifier. Actions are observed on it because their handler
     * changes layout.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, qualifier("uiScheduler"))

    /**
     * Set only by bind. The ad listeners and the action handler read it, so bind assigns it before
     * anything else.
     */
    override lateinit var viewModel: DorneVexViewModel
    private val disposables = CompositeDisposable()

    /**
     * The cast throws if given any other WidgetViewModel type.
     */
    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as DorneVexViewModel
        subscribeToViewModel(this.viewModel)
        loadWelcomeAd(this.viewModel.getWelcomeAd())
    }

    override fun release() {
        // A disposed CompositeDisposable disposes anything added later, so a bind after release
        // would receive no actions.
        disposables.dispose()
        with(binding.rootAdView) {
            destroy()

            // Listeners are cleared after destroy so no late callback reaches the view model.
            welcomeAdClickListener = null
            welcomeAdLoadListener = null
        }
    }

    private fun subscribeToViewModel(viewModel: DorneVexViewModel) {
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(
                { action ->
                    handleViewModelAction(action)
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: DorneVexViewModelAction) {
        // As an expression, this when must cover every action type.
        return when (action) {
            CollapseAction -> {
                collapseAd()
            }
        }
    }

    private fun loadWelcomeAd(welcomeAd: WelcomeAd) {
        Timber.d("Load welcome ad heightDp=${welcomeAd.heightDp}, heightPx=${welcomeAd.heightPx}, widthDp=${welcomeAd.widthDp}")

        with(binding.rootAdView) {
            // Kept GONE until adLoaded makes it visible and animates its height.
            setVisibility(View.GONE)
            // Sizes are passed as strings, for example a heightDp of 250 becomes "250".
            addKeyword("vheight", welcomeAd.heightDp.toString())
            addKeyword("navigationbar", welcomeAd.offsetTopDp.toString())
            addKeyword("vwidth", welcomeAd.widthDp.toString())
            addKeyword("wf", "2")
            welcomeAdLoadListener = object : GalviLinView.AdLoadListener<GalviLinWelcomeAdView> {
                // A failure and an error lead to different events: load failure versus empty ad.
                override fun adFailed(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
                    viewModel.emitLoadAdFailureEvent()
                }

                override fun adError(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
                    viewModel.emitAdEmptyEvent()
                }

                override fun adLoaded(adView: GalviLinWelcomeAdView) {
                    setVisibility(View.VISIBLE)
                    // The height grows from 0 to heightPx. The pixel value is used directly
                    // because nothing here converts the dp fields.
                    animateHeightTo({}, welcomeAd.heightPx)
                }
            }
            // Only the action is forwarded, after focus is cleared.
            welcomeAdClickListener = { ad, action, timeStamp, details ->
                binding.rootAdView.clearFocus()
                viewModel.handleAction(action)
            }
            loadAd(welcomeAd.placement, welcomeAd.category)
        }
    }

    private fun collapseAd() {
        with(binding.rootAdView) {
            // The animation starts from the current measured height, for example shrinking 600 px
            // to 0 over 300 ms.
            ValueAnimator.ofFloat(measuredHeight.toFloat(), 0F).run {
                addUpdateListener {
                    // The float is truncated, so 599.7 becomes 599.
                    layoutParams.height = (animatedValue as Float).toInt()
                    requestLayout()

                    // True only on the final frame, so views are removed and the collapsed event
                    // is emitted once.
                    if (animatedFraction == 1F) {
                        removeAllViews()
                        viewModel.emitCollapsedEvent()
                    }
                }

                duration = 300
                start()
            }
        }
    }

    /**
     * Mirrors collapseAd, but runs upward from 0 and calls onAnimationEnd on the final frame
     * instead of clearing views.
     */
    private fun animateHeightTo(onAnimationEnd: () -> Unit, @Dimension heightPx: Int) {
        with(binding.rootAdView) {
            ValueAnimator.ofFloat(0F, heightPx.toFloat()).run {
                addUpdateListener {
                    layoutParams.height = (animatedValue as Float).toInt()
                    requestLayout()

                    if (animatedFraction == 1F) {
                        onAnimationEnd()
                    }
                }

                duration = 300
                start()
            }
        }
    }

    companion object {
        object Keywords

        object Value
    }

    /**
     * Both dp and px heights are carried: the dp value only feeds the ad keyword, while the px
     * value drives the expand animation.
     */
    data class WelcomeAd(
        val category: String,
        @Dimension val heightDp: Int,
        @Dimension val heightPx: Int,
        @Dimension val offsetTopDp: Int,
        val placement: String,
        @Dimension val widthDp: Int
    )
}
