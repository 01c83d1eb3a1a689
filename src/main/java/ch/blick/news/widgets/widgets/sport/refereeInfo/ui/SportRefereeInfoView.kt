/*
 * Shows a referee's name, nationality and photo in a widget, driven by a
 * SportRefereeInfoViewModel. bind must run first, since it sets the lateinit viewModel, fills the
 * section header once, and subscribes to the layout and image-visibility streams on the UI
 * scheduler. A failed image load calls back into the view model, whose visibility stream then
 * hides the photo views. onRecycled clears the subscriptions so the view can be bound again, and
 * release disposes them for good.
 */
package ch.blick.news.widgets.widgets.sport.refereeInfo.ui

import android.view.View
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportRefereeInfoBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportRefereeInfoView(private val binding: SportRefereeInfoBinding) :
        WidgetView(binding.root), ReleasableView {

    private val disposables = CompositeDisposable()
    /**
     * Set only in bind; reading it earlier, even from the image error listener, throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: SportRefereeInfoViewModel
    /**
     * Resolved from Koin under the "uiScheduler" qualifier on first access, which happens in
     * subscribeToViewModel.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    data class Layout(
            val firstName: String,
            val lastName: String,
            val nationality: String,
            val refereeImageSrc: ImageSource?
    )

    data class SectionHeaderLayout(val title: String)

    private fun loadRefereeImage(refereeImageSrc: ImageSource?) {
        val imageView = binding.sportRefereeInfoRefereeImage

        val imageRequest = ImageRequest.Builder(refereeImageSrc)
                .setListener(object : ImageRequest.Listener {
                    // Pushes false into the view model's visibility stream, which comes back
                    // through applyImageVisibility and hides both image views.
                    override fun onError(error: Throwable, errorImage: ImageRequest.Image?) {
                        viewModel.hideImage()
                    }

                    override fun onCancel() {}
                    override fun onStart(placeholderImage: ImageRequest.Image?) {}
                    override fun onSuccess(image: ImageRequest.Image) {}
                })
                .setPlaceholderResId(R.drawable.referee_placeholder)
                .build()

        with(ImageViewExtensions) { imageView.load(imageRequest) }
    }

    /**
     * The photo and its icon always share one visibility; GONE also removes them from the layout.
     */
    private fun applyImageVisibility(isVisible: Boolean) {
        binding.sportRefereeInfoRefereeImage.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.sportRefereeInfoRefereeIconImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun bindLayout(layout: Layout) {
        loadRefereeImage(layout.refereeImageSrc)
        binding.sportRefereeInfoFirstName.text = layout.firstName
        binding.sportRefereeInfoLastName.text = layout.lastName
        binding.sportRefereeInfoNationality.text = layout.nationality
    }

    private fun bindSectionHeader(layout: SectionHeaderLayout) {
        binding.sportRefereeInfoHeader.setTitle(layout.title)
    }

    private fun subscribeToViewModel(viewModel: SportRefereeInfoViewModel) {
        // This stream does not replay, so a layout emitted before bind subscribes never reaches
        // this view.
        viewModel.getLayoutObservable()
                .observeOn(uiScheduler)
                .subscribe({ bindLayout(it) }, { Timber.e(it) })
                .addTo(disposables)

        // This stream replays its latest value, starting at true, and drops repeated values.
        viewModel.visibilityObservable
                .observeOn(uiScheduler)
                .subscribe(
                        { boolean -> applyImageVisibility(boolean) },
                        { Timber.e(it) }
                ).addTo(disposables)
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if a different WidgetViewModel type is passed.
        this.viewModel = viewModel as SportRefereeInfoViewModel
        // The header is set once from a cached value rather than from a stream, so it does not
        // change while the view stays bound.
        bindSectionHeader(this.viewModel.sectionHeaderLayoutValue)
        subscribeToViewModel(this.viewModel)
    }

    override fun onRecycled() {
        super.onRecycled()
        // clear, unlike dispose, keeps the container usable, so a later bind can add new
        // subscriptions; after release, anything added is disposed at once.
        disposables.clear()
    }

    override fun release() {
        disposables.dispose()
    }

}
