/*
 * Shows a banner ad as one item of the image gallery list, driven by an ImageGalleryAdViewModel.
 * bind casts the generic item view model, stores it and subscribes to four streams (background
 * colour, loaded flag, label layout, actions), each observed on the injected UI scheduler and
 * collected in one CompositeDisposable. A LoadAd action configures the banner with a GalviLin and
 * a listener whose adLoaded callback reports back to the view model, whose loaded stream in turn
 * sets the banner's visibility. Attach and detach calls are forwarded to the view model, recycling
 * clears the subscriptions, and release disposes them and destroys the banner.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.ad

import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.ads.extensions.applyGalviLin
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.ImageGalleryAdItemBinding
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview.ImageGalleryItemViewHolder
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView
import ch.valneza.ringieradsdk.external.ads.base.GalviLinView
import ch.valneza.ringieradsdk.external.error.GalviLinError
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class ImageGalleryAdView(
    private val binding: ImageGalleryAdItemBinding
) : ImageGalleryItemViewHolder(binding.root), ReleasableView {

    /**
     * Holds every subscription from subscribeToViewModel; clear in onRecycled lets the next bind
     * add new ones, while dispose in release makes any later addition be disposed at once.
     */
    private val disposables = CompositeDisposable()

    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Set only in bind; onAttached, onDetached and adLoaded read it, so reaching them before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ImageGalleryAdViewModel

    /**
     * Margins are given as dimension resource ids; a null id, or one getDimensionPixelSizeOrNull
     * cannot resolve, becomes a 0 px margin through orZero.
     */
    data class LabelLayout(
        @DimenRes val marginBottomResId: Int?,
        @DimenRes val marginTopResId: Int?,
        val position: Position
    ) {
        enum class Position {
            ABOVE_BANNER,
            CENTER,
            TOP
        }
    }

    private fun updateBannerVisibility(loaded: Boolean) {
        binding.imageGalleryAdBannerView.isVisible = loaded
    }

    /**
     * A fresh listener is built for each load; only adLoaded reaches the view model, while
     * failures and errors are only logged, so visibility stays whatever observeLoaded last
     * emitted.
     */
    private fun createAdLoadListener() = object : GalviLinView.AdLoadListener<GalviLinBannerView> {

        override fun adFailed(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
            Timber.d("GalviLinBanner: failed with error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
        }

        override fun adError(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
            Timber.i("GalviLinBanner: error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
        }

        override fun adLoaded(galviLinBannerView: GalviLinBannerView) {
            Timber.i("GalviLinBanner: loaded")
            viewModel.onAdLoaded()
        }

    }

    private fun handleAction(action: ImageGalleryAdViewModelAction) = when (action) {
        is ImageGalleryAdViewModelAction.LoadAd -> loadAd(action.galviLin)
    }

    private fun loadAd(galviLin: GalviLin) {
        binding.imageGalleryAdBannerView.run {
            applyGalviLin(galviLin)
            bannerAdLoadListener = createAdLoadListener()
        }
    }

    private fun setBackgroundColor(@ColorRes colorResId: Int) {
        val context = binding.container.context
        binding.container.setBackgroundColor(context.getColorOrDefault(colorResId))
    }

    private fun setLabelLayout(layout: LabelLayout) {
        with(binding.imageGalleryAdLabelText) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = layout.marginBottomResId?.let { resId ->
                    context.getDimensionPixelSizeOrNull(resId)
                }.orZero()
                topMargin = layout.marginTopResId?.let { resId ->
                    context.getDimensionPixelSizeOrNull(resId)
                }.orZero()
                // Assigning the edited params back makes the view lay itself out again; if the
                // params are not MarginLayoutParams, the margins stay as they were and only a log
                // line is written.
                layoutParams = this
            }
                ?: Timber.i("Unable to update LayoutParams since the class is not matching: $layoutParams")
        }

        // Runs after the margins, so both edits end up on the same layoutParams object.
        setLabelPosition(layout.position)
    }

    private fun setLabelPosition(position: LabelLayout.Position) {
        with(binding.imageGalleryAdLabelText) {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Each branch sets all three constraints so none survives from an earlier bind of
                // this reused holder. For example, going from CENTER to TOP resets bottomToBottom
                // to UNSET, leaving the label pinned only to the parent's top, while ABOVE_BANNER
                // ties the label's bottom to the banner's top.
                when (position) {
                    LabelLayout.Position.CENTER -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    LabelLayout.Position.TOP -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    LabelLayout.Position.ABOVE_BANNER -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        bottomToTop = R.id.imageGalleryAdBannerView
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                }
                layoutParams = this
            }
                ?: Timber.i("Unable to update LayoutParams since the class is not matching: $layoutParams")
        }
    }

    /**
     * An error in any stream is logged and ends that subscription, so that property stops updating
     * until the next bind.
     */
    private fun subscribeToViewModel(viewModel: ImageGalleryAdViewModel) {

        viewModel.observeBackgroundColorResId()
            .observeOn(uiScheduler)
            .subscribe({ colorResId ->
                setBackgroundColor(colorResId)
            }, { throwable ->
                Timber.e(throwable)
            })
            .addTo(disposables)

        viewModel.observeLoaded()
            .observeOn(uiScheduler)
            .subscribe({ loaded ->
                updateBannerVisibility(loaded)
            }, { throwable ->
                Timber.e(throwable)
            })
            .addTo(disposables)

        viewModel.observeLabelLayout()
            .observeOn(uiScheduler)
            .subscribe({ layout ->
                setLabelLayout(layout)
            }, { throwable ->
                Timber.e(throwable)
            })
            .addTo(disposables)

        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe({ action ->
                handleAction(action)
            }, { throwable ->
                Timber.e(throwable)
            })
            .addTo(disposables)
    }

    /**
     * Requires an ImageGalleryAdViewModel; any other item view model makes the cast throw
     * ClassCastException.
     */
    override fun bind(viewModel: ImageGalleryItemViewModel) = with(viewModel as ImageGalleryAdViewModel) {
        this@ImageGalleryAdView.viewModel = this
        subscribeToViewModel(this)
    }

    /**
     * Destroying the banner and dropping its listener stops later adLoaded callbacks from reaching
     * the view model.
     */
    override fun release() {
        disposables.dispose()
        binding.imageGalleryAdBannerView.run {
            destroy()
            bannerAdLoadListener = null
        }
    }

    /**
     * Loading begins only once the item is attached, and detaching reports the ad to the view
     * model as failed.
     */
    override fun onAttached() {
        viewModel.loadCurrentAd()
    }

    override fun onDetached() {
        viewModel.onAdFailed()
    }

    /**
     * clear rather than dispose, because the holder is bound again after recycling.
     */
    override fun onRecycled() {
        disposables.clear()
    }

}
