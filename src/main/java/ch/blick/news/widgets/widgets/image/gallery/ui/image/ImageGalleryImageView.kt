/*
 * Shows one image of a gallery in a recycled list row, either in a plain image view or in a
 * zoomable photo view. The view model's layout stream picks the view. The first photo layout
 * creates the photo view and adds it to the container, and later photo layouts reuse it. The
 * progress indicator is re-anchored to whichever view is active and follows that view's load
 * callbacks. Scale actions from the view model go to the photo view, and its taps and scale
 * changes go back to the view model. Both subscriptions live in one composite that onRecycled
 * clears and release disposes.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions.load
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.loader.ImageRequest.BitmapImage
import ch.blick.news.image.loader.ImageRequest.DrawableImage
import ch.blick.news.image.loader.ImageRequest.Image
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.ImageGalleryImageItemBinding
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview.ImageGalleryItemViewHolder
import com.github.chrisbanes.photoview.PhotoView
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ImageGalleryImageView(
    private val binding: ImageGalleryImageItemBinding
) : ImageGalleryItemViewHolder(binding.root) {

    /**
     * Assigned in bind before any subscription starts, so the photo view listeners created later
     * can read it; reading it before the first bind throws.
     */
    lateinit var viewModel: ImageGalleryImageViewModel

    /**
     * Null until the first PhotoView layout arrives; after that it stays in the container and is
     * shown or hidden rather than recreated.
     */
    private var photoView: PhotoView? = null

    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from Koin under the "uiScheduler" qualifier, on first use in bindViewModel.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private fun bindViewModel(viewModel: ImageGalleryImageViewModel) {
        // Both streams are observed on uiScheduler, so view changes run there; errors are only
        // logged, which ends that stream's subscription.
        viewModel.layouts.observeOn(uiScheduler).subscribe(
            { layout ->
                setImageLayout(layout)
            },
            Timber::e
        ).addTo(disposables)

        viewModel.actions.observeOn(uiScheduler).subscribe(
            { action ->
                handleViewModelAction(action)
            },
            Timber::e
        ).addTo(disposables)
    }

    private fun createPhotoView(): PhotoView {
        return PhotoView(binding.root.context).apply {
            // The id is needed because anchorProgressTo constrains the indicator to the anchor's
            // id.
            id = R.id.cslPhotoView
            isClickable = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun getImageContainer(): ViewGroup = binding.imageGalleryImageContainer

    // Wide images fill the view, all others are fitted into it.
    private fun computeScaleType(image: Image): ImageView.ScaleType {
        // Integer sizes are converted before dividing, so 1200x800 gives 1.5 rather than 1; a zero
        // bitmap height with a positive width gives Infinity.
        val aspectRatio = when (image) {
            is BitmapImage -> image.bitmap.width.toDouble() / image.bitmap.height
            is DrawableImage -> image.drawable.intrinsicWidth.toDouble() / image.drawable.intrinsicHeight
        }

        return when {
            // For example, 800x600 gives 1.33 and FIT_CENTER, while 1200x800 gives exactly 1.5,
            // which falls to CENTER_CROP.
            aspectRatio < 1.5 -> ImageView.ScaleType.FIT_CENTER
            else -> ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun getImageView(): ImageView = binding.imageGalleryImage

    private fun getProgressIndicator(): View = binding.imageGalleryImageProgressIndicator

    private fun handleViewModelAction(action: ImageGalleryImageViewModelAction) = when (action) {
        is ImageGalleryImageViewModelAction.SetScale -> {
            setScale(action.scale)
        }
    }

    /**
     * Hides the photo view, which may not exist yet, and loads into the plain view.
     */
    private fun bindImageView(imageLayout: ImageLayout.ImageView) {
        getImageView().visibility = View.VISIBLE
        photoView?.visibility = View.GONE
        getImageView().load(
            ImageRequest.Builder(imageLayout.imageSource).apply {
                setErrorResId(R.drawable.ic_image_gallery_image_error)
                setListener(object : ImageRequest.Listener {
                    override fun onSuccess(image: Image) {
                        // Scale type is chosen only once the real image is known, because the
                        // ratio depends on the loaded bitmap or drawable.
                        getImageView().scaleType = computeScaleType(image)
                        getProgressIndicator().visibility = View.GONE
                    }

                    override fun onStart(placeholderImage: Image?) {
                        getProgressIndicator().visibility = View.VISIBLE
                    }

                    override fun onError(error: Throwable, errorImage: Image?) {
                        getProgressIndicator().visibility = View.GONE
                    }

                    // A cancelled load leaves the indicator as it was.
                    override fun onCancel() = Unit
                })
            }.build()
        )
    }

    /**
     * Relies on setImageLayout having attached the photo view first; if it is null, the load call
     * is skipped.
     */
    private fun bindPhotoView(imageLayout: ImageLayout.PhotoView) {
        getImageView().visibility = View.GONE
        photoView?.visibility = View.VISIBLE

        photoView?.load(
            ImageRequest.Builder(imageLayout.imageSource).apply {
                setErrorResId(R.drawable.ic_image_gallery_image_error)
                setListener(object : ImageRequest.Listener {
                    override fun onSuccess(image: Image) {
                        getProgressIndicator().visibility = View.GONE
                    }

                    override fun onStart(placeholderImage: Image?) {
                        getProgressIndicator().visibility = View.VISIBLE
                    }

                    override fun onError(error: Throwable, errorImage: Image?) {
                        getProgressIndicator().visibility = View.GONE
                    }

                    override fun onCancel() = Unit
                })
            }.build()
        )
    }

    private fun setImageLayout(imageLayout: ImageLayout) {
        when (imageLayout) {
            is ImageLayout.ImageView -> {
                anchorProgressTo(getImageView())
                bindImageView(imageLayout)
            }
            is ImageLayout.PhotoView -> {
                // Created once and reused, so repeated photo layouts do not stack extra views in
                // the container.
                if (photoView == null) {
                    attachPhotoView()
                }
                photoView?.let {
                    anchorProgressTo(it)
                }
                bindPhotoView(imageLayout)
            }
        }
    }

    private fun setScale(scale: Float) {
        // Ignored while no photo view exists, for example under an ImageView layout.
        photoView?.scale = scale
    }

    // Constrains the progress indicator relative to the given anchor view.
    private fun anchorProgressTo(anchorView: View) {
        with(getProgressIndicator()) {
            // Only ConstraintLayout params have the anchor fields; any other type is logged and
            // left unchanged.
            val constraints = layoutParams as? ConstraintLayout.LayoutParams
            if (constraints == null) {
                Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
                return
            }

            with(constraints) {
                // Pinning all four sides to the same view centres the indicator over it.
                bottomToBottom = anchorView.id
                endToEnd = anchorView.id
                startToStart = anchorView.id
                topToTop = anchorView.id
            }

            // Assigning the params back makes the view apply the new constraints.
            layoutParams = constraints
        }
    }

    private fun attachPhotoView() {
        val photoView = createPhotoView().apply {
            setOnViewTapListener { _, _, _ ->
                viewModel.onPhotoClick()
            }
            // Reports the photo view's current scale rather than the listener's scale factor
            // argument.
            setOnScaleChangeListener { _, _, _ ->
                viewModel.onPhotoScaleChanged(scale)
            }
        }

        // Index 0 places it first among the container's children, so it draws beneath the views
        // already there.
        getImageContainer().addView(
            photoView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        this.photoView = photoView
    }

    /**
     * Once disposed, the composite disposes anything added later immediately, so this holder
     * cannot be bound again.
     */
    override fun release() = disposables.dispose()

    /**
     * clear() leaves the composite usable, so the next bind can add new subscriptions. dispose()
     * in release would drop any later additions at once.
     */
    override fun onRecycled() = disposables.clear()

    override fun bind(viewModel: ImageGalleryItemViewModel) {
        // Throws ClassCastException if the row is given any other item view model type.
        this.viewModel = viewModel as ImageGalleryImageViewModel

        getImageView().setThrottledClickHandler {
            viewModel.onImageClick()
        }

        // Runs after the field is set, because the first emitted layout may attach the photo view,
        // whose listeners use the field.
        bindViewModel(viewModel)
    }

    /**
     * Each case holds only value fields and implements equality by them, so two layouts with the
     * same fields compare equal.
     */
    sealed interface ImageLayout {
        class ImageView(val height: Int, val imageSource: ImageSource) : ImageLayout {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ImageView) return false

                if (height != other.height) return false
                if (imageSource != other.imageSource) return false

                return true
            }

            override fun hashCode(): Int {
                // For example, height 400 gives 31 * 400 + imageSource.hashCode(), which is 12400
                // plus the source's hash.
                var result = height
                result = 31 * result + imageSource.hashCode()
                return result
            }

            override fun toString(): String = "ImageView(height=$height, imageSource=$imageSource)"
        }

        class PhotoView(val imageSource: ImageSource) : ImageLayout {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PhotoView) return false

                if (imageSource != other.imageSource) return false

                return true
            }

            override fun hashCode(): Int = imageSource.hashCode()

            override fun toString(): String = "PhotoView(imageSource=$imageSource)"
        }
    }
}
