/*
 * Shows one image inside a widget and can move the same image container into a fullscreen
 * container where a zoomable PhotoView replaces the inline image. bind stores the view model,
 * wires the image tap to enterFullscreen, and subscribes to two view model streams on the UI
 * scheduler. Layout emissions style the caption, credit, separator and guidelines, and pick which
 * image view is shown. Action emissions move imageSingleContainer between rootContainer and the
 * fullscreen container, register or remove a back-press callback, fade the info views and set the
 * zoom. Subscriptions live in one CompositeDisposable, which is cleared on recycle only in INLINE
 * mode and disposed on release.
 */
package ch.blick.news.widgets.widgets.image.single.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.ImageFullscreenContainerBinding
import ch.blick.news.widgets.databinding.ImageSingleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.image.single.domain.ImageSingleMode
import com.github.chrisbanes.photoview.PhotoView
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ImageSingleView(
    private val binding: ImageSingleBinding
) : WidgetView(binding.root), ReleasableView {

    /**
     * Everything observeLayout emits except the image itself; setLayout reads the image source and
     * ratio separately from viewModel.imageLayout().
     */
    data class Layout(
        val caption: Caption,
        val credit: Credit,
        val imageTarget: ImageTarget,
        @DimenRes val infoMarginHorizontalResId: Int?,
        val isSeparatorVisible: Boolean,
    ) {

        /**
         * Chooses the plain image view in the widget or a PhotoView, which is created on first use
         * and supports pinch zoom.
         */
        enum class ImageTarget {
            IMAGE_VIEW,
            PHOTO_VIEW
        }

        /**
         * textColorResId goes through getColorOrNull, and when that gives null the title keeps
         * whatever color it had before.
         */
        data class Caption(
            val isVisible: Boolean,
            val maxLines: Int,
            val text: String?,
            @ColorRes val textColorResId: Int,
        )

        /**
         * layout is applied only while the credit is visible, and a null layout leaves the
         * credit's current layout in place.
         */
        data class Credit(
            val isVisible: Boolean,
            val layout: ImageCreditTextView.Layout?,
        )
    }

    /**
     * dimensionRatio is handed to ConstraintLayout as is; null means the image height wraps its
     * content.
     */
    data class ImageLayout(
        val dimensionRatio: String?,
        val source: ImageSource,
    )

    /**
     * Assigned in bind; onRecycled and every click or tap handler read it, so they throw if they
     * run before bind.
     */
    override lateinit var viewModel: ImageSingleViewModel

    /**
     * Resolved from Koin by the "uiScheduler" qualifier; all view changes from the streams run on
     * it.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val context get() = binding.root.context

    private val imageSingleContainer get() = binding.imageSingleContainer

    private val imageSingleImage get() = binding.imageSingleImage

    /**
     * The views faded together by hideInfo and showInfo; the first access also inflates
     * fullscreenBinding because the close button lives there.
     */
    private val imageViews: List<View> by lazy {
        listOf(fullscreenBinding.imageFullscreenContainerCloseButton, binding.title, binding.imageCredit)
    }

    private val rootContainer get() = binding.imageSingleRootContainer

    /**
     * Inflated on first access with rootContainer as parent, and its close button calls
     * exitFullscreen.
     */
    private val fullscreenBinding: ImageFullscreenContainerBinding by lazy { createFullscreenBinding() }

    private val fullscreenContainer: ViewGroup get() = fullscreenBinding.imageFullscreenContainer

    /**
     * Held so removeBackPressedCallback can unregister it; null while none is registered.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Null until the first PHOTO_VIEW layout; after that the same instance stays in
     * imageSingleContainer and is reused.
     */
    private var photoView: PhotoView? = null

    /**
     * Once disposed in release, RxJava disposes anything added later right away, so a later bind
     * receives no emissions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as ImageSingleViewModel

        imageSingleImage.setThrottledClickHandler { viewModel.enterFullscreen() }
        subscribeToModel(viewModel = viewModel)
    }

    /**
     * In any mode other than INLINE the subscriptions outlive recycling and keep driving this
     * view.
     */
    override fun onRecycled() {
        if (viewModel.mode == ImageSingleMode.INLINE) {
            disposables.clear()
        }
    }

    override fun release() {
        disposables.dispose()
    }

    /**
     * A null resource id, or one that cannot be resolved, yields 0 through orZero; for example a
     * null margin puts both guidelines at 0 px, so the info area spans the full width.
     */
    private fun getDimenPixels(context: Context, @DimenRes dimensionResId: Int?): Int =
        dimensionResId?.let { context.getDimensionPixelSizeOrNull(it) }.orZero()

    /**
     * Errors are only logged; an error ends that stream, so no further layouts or actions reach
     * this view.
     */
    private fun subscribeToModel(viewModel: ImageSingleViewModel) {
        viewModel.observeLayout()
            .observeOn(uiScheduler)
            .subscribe(this::setLayout, Timber.Forest::e)
            .addTo(disposables)

        viewModel.observeActions()
            .observeOn(uiScheduler)
            .subscribe(this::handleViewModelAction, Timber.Forest::e)
            .addTo(disposables)
    }

    /**
     * Styles the text parts first, then the guidelines, and finally sizes and loads the chosen
     * image view.
     */
    private fun setLayout(layout: Layout) {
        layout.caption.bind()
        layout.credit.bind()
        layout.bind()
        applyGuidelines(
            layout = layout,
        )
        when (layout.imageTarget) {
            Layout.ImageTarget.IMAGE_VIEW -> {
                // The ratio is applied before loading so the image view already has its final
                // size.
                applyImageLayout(imageLayout = viewModel.imageLayout())
                showImageView(imageLayout = viewModel.imageLayout())
            }

            Layout.ImageTarget.PHOTO_VIEW -> {
                // Created only once, so repeated PHOTO_VIEW layouts do not stack several
                // PhotoViews.
                if (photoView == null) {
                    attachPhotoView()
                }
                showPhotoView(imageLayout = viewModel.imageLayout())
            }
        }
    }

    /**
     * this@bind points at the caption because text and maxLines would otherwise resolve to the
     * TextView's own properties.
     */
    private fun Layout.Caption.bind() = with(binding.title) {
        text = this@bind.text
        context.getColorOrNull(textColorResId)?.let { setTextColor(it) }
        visibility = if (isVisible) View.VISIBLE else View.GONE
        maxLines = this@bind.maxLines
    }

    private fun Layout.Credit.bind() = with(binding.imageCredit) {
        // The click handler is set only when visible, and a hidden credit keeps any handler set
        // earlier.
        if (isVisible) {
            this@bind.layout?.let { setLayout(it) }
            setThrottledClickHandler { viewModel.onCreditClick() }
        }
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun Layout.bind() = with(binding.imageSingleSeparator) {
        visibility = if (isSeparatorVisible) View.VISIBLE else View.GONE
    }

    /**
     * Both guidelines use the same margin, so the info area is inset equally on both sides; a
     * guideline whose params are not ConstraintLayout.LayoutParams keeps its position, and that is
     * logged.
     */
    private fun applyGuidelines(
        layout: Layout,
    ) {
        binding.imageSingleInfoLeftGuideline.let {
            val params = it.layoutParams as? ConstraintLayout.LayoutParams
            if (params == null) {
                Timber.d("Unable to update LayoutParams since the class is not matching: ${it.layoutParams}")
            } else {
                params.guideBegin = getDimenPixels(context, layout.infoMarginHorizontalResId)
                it.layoutParams = params
            }
        }

        binding.imageSingleInfoRightGuideline.let {
            val params = it.layoutParams as? ConstraintLayout.LayoutParams
            if (params == null) {
                Timber.d("Unable to update LayoutParams since the class is not matching: ${it.layoutParams}")
            } else {
                params.guideEnd = getDimenPixels(context, layout.infoMarginHorizontalResId)
                it.layoutParams = params
            }
        }
    }

    private fun applyImageLayout(imageLayout: ImageLayout) {
        val params = imageSingleImage.layoutParams as? ConstraintLayout.LayoutParams
        if (params == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: ${imageSingleImage.layoutParams}")
            return
        }
        if (imageLayout.dimensionRatio != null) {
            // A zero height lets the constraint layout size the image by its ratio
            params.height = 0
            params.dimensionRatio = imageLayout.dimensionRatio
        } else {
            // Clearing the ratio matters when the view is rebound, since a ratio from a previous
            // layout would otherwise remain.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.dimensionRatio = null
        }
        imageSingleImage.layoutParams = params
    }

    private fun handleViewModelAction(action: ImageSingleViewModelAction) {
        when (action) {
            AttachImageSingleToWidgetAction -> attachImageView()
            AddImageSingleToFullscreenContainerAction -> moveContainerToFullscreen()
            AddOnBackPressedCallbackAction -> addBackPressedCallback()
            DetachImageSingleFromWidgetAction -> detachImageSingle()
            is HideInfoAction -> hideInfo(action.withAnimation)
            RemoveImageSingleFromFullscreenContainerAction -> removeFromFullscreen()
            RemoveOnBackPressedCallbackAction -> removeBackPressedCallback()
            is SetScaleAction -> setScale(action.scale)
            is ShowInfoAction -> showInfo(action.withAnimation)
        }
    }

    private fun attachImageView() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the root height then goes back to wrap
        // content, undoing the fixed height set by moveContainerToFullscreen.
        rootContainer.addView(imageSingleContainer, ViewGroup.LayoutParams(-1, -2))
        val rootParams: ViewGroup.LayoutParams? = rootContainer.layoutParams
        if (rootParams == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: ${rootContainer.layoutParams}")
            return
        }
        rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        rootContainer.layoutParams = rootParams
    }

    private fun moveContainerToFullscreen() {
        // Keep the widget's height while its content is shown in the fullscreen container
        val rootParams: ViewGroup.LayoutParams? = rootContainer.layoutParams
        if (rootParams == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: ${rootContainer.layoutParams}")
        } else {
            // For example, a 600 px container pins the root at 600 px, so the widget keeps its
            // size while empty.
            rootParams.height = imageSingleContainer.height
            rootContainer.layoutParams = rootParams
        }
        // Android throws IllegalStateException when a view that already has a parent is added
        // elsewhere, so it must be removed first.
        rootContainer.removeView(imageSingleContainer)
        fullscreenContainer.addView(imageSingleContainer, ViewGroup.LayoutParams(-1, -1))
        // When getScreenController() returns null, the container is filled but never shown.
        getScreenController()?.addViewToFullscreenContainer(
            layoutParams = ViewGroup.LayoutParams(-1, -1),
            view = fullscreenContainer
        )
    }

    private fun addBackPressedCallback() {
        // Registered with the screen controller and kept so the matching remove action can
        // unregister it.
        val callback = createBackPressedCallback()
        getScreenController()?.addBackPressedCallback(callback)
        backPressedCallback = callback
    }

    /**
     * Taps toggle the info views and every scale change is reported to the view model, which can
     * answer with SetScaleAction.
     */
    private fun attachPhotoView() {
        photoView = createPhotoView().also {
            it.setOnViewTapListener { _, _, _ ->
                viewModel.toggleInfo()
            }
            it.setOnScaleChangeListener { _, _, _ ->
                viewModel.onScaleChanged(it.scale)
            }
            // Index 0 puts the PhotoView beneath the container's other children, so the overlaid
            // views draw above it.
            imageSingleContainer.addView(it, 0, ViewGroup.LayoutParams(-1, -1))
        }
    }

    private fun createFullscreenBinding(): ImageFullscreenContainerBinding =
        ImageFullscreenContainerBinding.inflate(LayoutInflater.from(context), rootContainer).also {
            it.imageFullscreenContainerCloseButton.setThrottledClickHandler { viewModel.exitFullscreen() }
        }

    private fun detachImageSingle() {
        rootContainer.removeView(imageSingleContainer)
    }

    /**
     * Each fade runs 250 ms, and GONE is set only in the end action, so the fade stays visible;
     * clearAnimation stops a fade still in progress.
     */
    private fun hideInfo(withAnimation: Boolean) {
        if (withAnimation) {
            imageViews.forEach {
                it.clearAnimation()
                it.animate()
                    .alpha(.0f)
                    .setDuration(250)
                    .withEndAction { it.visibility = View.GONE }
                    .start()
            }
        } else {
            imageViews.forEach {
                it.alpha = .0f
                it.visibility = View.GONE
            }
        }
    }

    /**
     * VISIBLE is set before the fade starts, because a GONE view would not show the alpha
     * animation.
     */
    private fun showInfo(withAnimation: Boolean) {
        if (withAnimation) {
            imageViews.forEach {
                it.clearAnimation()
                it.visibility = View.VISIBLE
                it.animate()
                    .alpha(1f)
                    .setDuration(250)
                    .start()
            }
        } else {
            imageViews.forEach {
                it.alpha = 1f
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The same drawable serves as placeholder while loading and as fallback on error.
     */
    private fun loadImage(imageLayout: ImageLayout, into: ImageView) {
        with(ImageViewExtensions) {
            into.loadImage(
                imageSource = imageLayout.source,
                placeholderResId = R.drawable.placeholder_logo_small_light,
                errorResId = R.drawable.placeholder_logo_small_light
            )
        }
    }

    /**
     * Does nothing until a PhotoView exists.
     */
    private fun setScale(scale: Float) {
        photoView?.scale = scale
    }

    private fun createPhotoView() = PhotoView(context).apply {
        isClickable = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun showImageView(imageLayout: ImageLayout) {
        imageSingleImage.visibility = View.VISIBLE
        photoView?.visibility = View.GONE
        loadImage(imageLayout = imageLayout, into = imageSingleImage)
    }

    /**
     * attachPhotoView runs just before this in setLayout, so photoView is set when the image is
     * loaded.
     */
    private fun showPhotoView(imageLayout: ImageLayout) {
        imageSingleImage.visibility = View.GONE
        photoView?.visibility = View.VISIBLE
        photoView?.let { loadImage(imageLayout = imageLayout, into = it) }
    }

    /**
     * This only takes the container out of fullscreen; putting it back into the widget is the
     * separate AttachImageSingleToWidgetAction.
     */
    private fun removeFromFullscreen() {
        fullscreenContainer.removeView(imageSingleContainer)
        getScreenController()?.removeViewFromFullscreenContainer(fullscreenContainer)
    }

    /**
     * Does nothing when no callback is registered, and it clears the reference so the next add
     * starts fresh.
     */
    private fun removeBackPressedCallback() {
        backPressedCallback?.remove()
        backPressedCallback = null
    }

    /**
     * Enabled from creation, so while registered it handles back presses and passes them to
     * exitFullscreenIfActive.
     */
    private fun createBackPressedCallback() = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            viewModel.exitFullscreenIfActive()
        }
    }

    companion object
}
