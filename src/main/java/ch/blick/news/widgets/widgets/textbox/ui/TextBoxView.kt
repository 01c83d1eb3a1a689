/*
 * Renders a recycled text box widget: a title, an HTML body with tappable links, an optional
 * button, an optional image, and a content area that a show-more button collapses or expands. bind
 * casts the generic view model, subscribes to its show-more layout and collapse/expand action
 * streams on the injected UI scheduler, and then builds the views from the Layout snapshot. The
 * initial height is applied without animation, based on isExpanded. Placing an image rewrites the
 * constraints of the title, button and content container. onRecycled therefore detaches the image,
 * restores those constraints and clears the subscriptions before the next bind, while release
 * disposes them for good.
 */
package ch.blick.news.widgets.widgets.textbox.ui

import android.animation.ValueAnimator
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.*
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TextBoxBinding
import ch.blick.news.widgets.databinding.TextBoxImageBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TextBoxView(
    private val binding: TextBoxBinding,
) : WidgetView(binding.root), ReleasableView {
    /**
     * Read lazily because it needs the item view's context; it is resolved once per instance and
     * shared by the animated collapse and the instant applyCollapsedHeight.
     */
    private val collapsedHeight by lazy {
        viewContext.resources.getDimensionPixelSize(R.dimen.text_box_collapsed_height)
    }
    /**
     * Holds both subscriptions from observeViewModel. clear() in onRecycled leaves it usable for
     * the next bind, whereas dispose() in release makes any later addTo dispose the new
     * subscription immediately.
     */
    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    /**
     * Set only when the bound layout has an image, so removeImageView can detach that root later;
     * it stays null otherwise.
     */
    private var imageBinding: TextBoxImageBinding? = null

    override lateinit var viewModel: TextBoxViewModel

    override fun release() {
        disposables.dispose()
        removeImageView()
    }

    /**
     * Each reset undoes one placement step: the container undoes addImageInline, the title undoes
     * constrainTitleBelowImage, and the button undoes constrainButtonBelowImage. Container height
     * is not reset here because bindLayout sets it on every bind.
     */
    override fun onRecycled() {
        removeImageView()
        resetContainerConstraints()
        resetTitleConstraints()
        resetButtonConstraints()
        disposables.clear()
    }

    /**
     * The cast throws if another WidgetViewModel type is passed. The field must be assigned before
     * bindLayout, because bindLayout and bindBody read this.viewModel for isExpanded and the link
     * callback.
     */
    override fun bind(viewModel: WidgetViewModel) {
        viewModel as TextBoxViewModel
        this.viewModel = viewModel

        observeViewModel(viewModel)

        bindLayout(viewModel.layout)
        buttonView.setThrottledOnClickListener {
            viewModel.onButtonClicked()
        }
        // The 300 ms throttle equals the duration of the height animation built in
        // createHeightAnimator.
        showMoreButton.setThrottledClickHandler(300L) {
            viewModel.toggleExpanded()
        }
    }

    /**
     * Errors are logged through Timber instead of reaching the default handler, and under RxJava
     * rules an error ends that subscription until the next bind.
     */
    private fun observeViewModel(viewModel: TextBoxViewModel) {
        viewModel
            .getShowMoreButtonObservable()
            .observeOn(uiScheduler)
            .subscribe(::setShowMoreButtonLayout, Timber.Forest::e)
            .addTo(disposables)

        viewModel
            .observeActions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber.Forest::e)
            .addTo(disposables)
    }

    /**
     * Actions from the stream are animated, while bindLayout uses the instant variants for the
     * state present at bind time.
     */
    private fun handleViewModelAction(action: TextBoxViewModelAction) {
        when (action) {
            is CollapseAction -> collapse()
            is ExpandAction -> expand()
        }
    }

    /**
     * Animates from the current laid-out height down to collapsedHeight. The shader is made
     * visible before the animation starts and stays visible while collapsed.
     */
    private fun collapse() {
        contentShader.visibility = View.VISIBLE
        createHeightAnimator(
            initialHeight = collapsibleContainer.height,
            targetHeight = collapsedHeight,
            view = collapsibleContainer,
        ).start()
    }

    /**
     * Instant variant used during bind; it only writes the height and does not call requestLayout
     * itself.
     */
    private fun applyCollapsedHeight() {
        contentShader.visibility = View.VISIBLE
        collapsibleContainer.layoutParams.height = collapsedHeight
    }


    /**
     * Uses WRAP_CONTENT rather than a measured pixel value, so the container keeps following its
     * content's size afterwards.
     */
    private fun expandWithoutAnimation() {
        contentShader.visibility = View.GONE
        collapsibleContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The animation ends on a fixed measured pixel height, not WRAP_CONTENT, so after an animated
     * expand the container keeps that height until the next bind.
     */
    private fun expand() {
        contentShader.visibility = View.GONE
        createHeightAnimator(
            initialHeight = collapsibleContainer.height,
            targetHeight = measureContentHeight(),
            view = collapsibleContainer,
        ).start()
    }

    /**
     * Measures at the current width exactly and with unbounded height, which yields the full
     * content height whatever the current height params are. For example, a 1000 px wide container
     * is measured with its text wrapped at 1000 px. Before the first layout the width is 0, so the
     * result would be measured at zero width.
     */
    private fun measureContentHeight(): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            /* size = */ collapsibleContainer.width,
            /* mode = */ View.MeasureSpec.EXACTLY,
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            /* size = */ 0,
            /* mode = */ View.MeasureSpec.UNSPECIFIED,
        )

        collapsibleContainer.measure(widthSpec, heightSpec)
        return collapsibleContainer.measuredHeight
    }

    /**
     * For example, going from 600 to 240 px over 300 ms, each frame writes the interpolated int
     * into layoutParams.height and requests layout. AccelerateInterpolator makes the change start
     * slowly and finish fast.
     */
    private fun createHeightAnimator(
        initialHeight: Int,
        targetHeight: Int,
        view: View,
    ): ValueAnimator {
        return ValueAnimator.ofInt(initialHeight, targetHeight).apply {
            duration = 300L
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
        }
    }

    /**
     * Text is bound first and image placement follows. Height is chosen last from the view model,
     * so a recycled view never keeps the previous item's collapsed or expanded height.
     */
    private fun bindLayout(layout: Layout) {
        bindTitle(layout.title)
        bindBody(layout.body)
        bindButton(layout.button)
        setContainerBackground(R.drawable.blick_base_background)
        layout.image?.let { inflateImage(it) }
        if (viewModel.isExpanded()) {
            expandWithoutAnimation()
        } else {
            applyCollapsedHeight()
        }
    }

    private fun setContainerBackground(@DrawableRes drawableResId: Int) {
        contentShader.setBackgroundResource(drawableResId)
    }

    private val buttonView
        get() = binding.textBoxButton

    private val titleView
        get() = binding.textBoxTitleText

    private val bodyTextView
        get() = binding.textBoxBodyText

    private val contentShader
        get() = binding.textBoxContentContainerShader

    private val showMoreButton
        get() = binding.textBoxShowMoreButton

    private val collapsibleContainer
        get() = binding.textBoxCollapsableContainerConstraintLayout

    /**
     * When textResId is null, text is set to null. The icon is only changed when an id is given,
     * so otherwise the earlier icon remains.
     */
    private fun setShowMoreButtonLayout(layout: ShowMoreButtonLayout) {
        showMoreButton.run {
            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
            text = layout.textResId?.let { context.getStringOrNull(it) }
            layout.drawableLeftResId?.let { setIconResource(it) }
        }
    }

    private fun bindTitle(layoutTitle: Layout.Title) {
        titleView.text = layoutTitle.text
    }

    /**
     * setHtmlText routes link taps to onBodyLinkClicked, and LinkMovementMethod is needed for link
     * spans in the TextView to receive those taps.
     */
    private fun bindBody(layoutBody: Layout.Body) {
        bodyTextView.run {
            with(TextViewExtensions) {
                setHtmlText(layoutBody.htmlText, viewModel::onBodyLinkClicked, null)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindButton(layoutButton: Layout.Button) {
        buttonView.run {
            visibility = if (layoutButton.isVisible) View.VISIBLE else View.GONE
            // A null button text becomes an empty string, so setUnderlinedText always gets a
            // non-null value.
            val cleanText = layoutButton.text ?: ""
            setUnderlinedText(cleanText)
        }
    }

    /**
     * Inflating with the container as parent but attachToRoot false gives the root layout params
     * generated by that container. The later withLayoutParams casts need these to be
     * ConstraintLayout params, or the changes are only logged and skipped.
     */
    private fun inflateImage(layoutImage: Layout.Image) {
        val container = collapsibleContainer
        val binding = TextBoxImageBinding.inflate(
            LayoutInflater.from(viewContext),
            container,
            false,
        )
        this.imageBinding = binding

        binding.bindCaption(layoutImage.caption)
        binding.bindCredit(layoutImage.credit, viewModel::onImageCreditClicked)
        bindImage(
            imageView = binding.textBoxImage,
            layoutImage = layoutImage,
        )

        placeImage(
            binding = binding,
            imageLayout = layoutImage,
        )
    }

    /**
     * The root's id is what the title or button gets chained to. Image on top goes into
     * textBoxImageContainer with the title below it; otherwise the image goes into the collapsible
     * container below the body, with the button below the image.
     */
    private fun placeImage(
        binding: TextBoxImageBinding,
        imageLayout: Layout.Image,
    ) {
        val containerId = binding.root.id
        if (imageLayout.isImageOnTop) {
            addImageInline(binding)
            constrainTitleBelowImage(containerId)
        } else {
            addImageView(binding)
            constrainButtonBelowImage(containerId)
        }
    }

    /**
     * The image root is pinned to the parent's top, start and end. The content container's top is
     * then moved from the parent's top to the image's bottom, and topToTop is cleared so only one
     * top anchor applies.
     */
    private fun addImageInline(binding: TextBoxImageBinding) {
        val root = binding.root
        root.withLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            root.layoutParams = this
        }
        val contentContainer = collapsibleContainer
        contentContainer.withLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = root.id
            contentContainer.layoutParams = this
        }
        textBoxImageContainer.addView(root)
    }

    /**
     * Placed below the body text with the default spacing as top margin and stretched between the
     * parent's start and end.
     */
    private fun addImageView(binding: TextBoxImageBinding) {
        val root = binding.root
        root.withLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = bodyTextView.id
            topMargin =
                root.context.resources.getDimensionPixelSize(R.dimen.text_box_spacing_default)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            root.layoutParams = this
        }
        collapsibleContainer.addView(root)
    }

    private val textBoxImageContainer
        get() = binding.textBoxImageContainer

    /**
     * topToTop is cleared so that the title is anchored only to the image's bottom instead of to
     * both it and the parent.
     */
    private fun constrainTitleBelowImage(inlineImageId: Int) {
        titleView.withLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin =
                viewContext.resources.getDimensionPixelSize(R.dimen.text_box_spacing_default)
            topToBottom = inlineImageId
            topToTop = ConstraintLayout.LayoutParams.UNSET
            titleView.layoutParams = this
        }
    }

    private fun constrainButtonBelowImage(imageId: Int) {
        buttonView.withLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = imageId
            buttonView.layoutParams = this
        }
    }

    /**
     * A null or blank ratio gives wrap-content height. Otherwise MATCH_CONSTRAINT lets
     * ConstraintLayout derive height from width, e.g. ratio "16:9" at 1080 px width gives about
     * 608 px.
     */
    private fun updateImageLayout(
        imageView: ImageView,
        layoutImage: Layout.Image,
    ) {
        imageView.withLayoutParams<ConstraintLayout.LayoutParams> {
            if (layoutImage.dimensionRatio.isNullOrBlank()) {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                dimensionRatio = null
            } else {
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                dimensionRatio = layoutImage.dimensionRatio
            }
            imageView.layoutParams = this
        }
    }

    /**
     * Removes the root from whatever parent it has, which covers both placements. If the root is
     * unattached or no image was bound, nothing is removed, and the reference is dropped either
     * way.
     */
    private fun removeImageView() {
        imageBinding
            ?.root
            ?.let { root ->
                (root.parent as? ViewGroup)
                    ?.removeView(root)
            }
        imageBinding = null
    }

    /**
     * Puts the title back on the parent's top with zero margin and no link to an image.
     */
    private fun resetTitleConstraints() {
        titleView.withLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = 0
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            titleView.layoutParams = this
        }
    }

    /**
     * Chains the button back below the body text.
     */
    private fun resetButtonConstraints() {
        buttonView.withLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = bodyTextView.id
            buttonView.layoutParams = this
        }
    }

    /**
     * Re-anchors the container to the parent's top and drops the link to an inline image.
     */
    private fun resetContainerConstraints() {
        collapsibleContainer.withLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            collapsibleContainer.layoutParams = this
        }
    }

    /**
     * Ratio-dependent sizing is applied before loading starts, and the same placeholder drawable
     * is passed for both drawable arguments.
     */
    private fun bindImage(
        imageView: ImageView,
        layoutImage: Layout.Image,
    ) {
        val imageSource = layoutImage.source
        updateImageLayout(
            imageView = imageView,
            layoutImage = layoutImage,
        )
        with(ImageViewExtensions) {
            imageView.loadImage(
                imageSource,
                R.drawable.blick_placeholder_text_boxes_blue,
                R.drawable.blick_placeholder_text_boxes_blue,
            )
        }
    }

    // Runs the block on the view's layout params if they have the expected type, otherwise logs the mismatch.
    private inline fun <reified T : ViewGroup.LayoutParams> View.withLayoutParams(block: T.() -> Unit) {
        val params = layoutParams as? T
        if (params == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
        } else {
            // The block edits the existing params object in place; each caller ends by reassigning
            // it to the view's layoutParams, which is what makes the view request a new layout.
            params.block()
        }
    }

    private val viewContext: Context
        get() = itemView.context

    companion object {
        /**
         * A hidden caption still receives its text, so the two fields are applied independently.
         */
        private fun TextBoxImageBinding.bindCaption(caption: Layout.Image.Caption) = with(text) {
            visibility = if (caption.isVisible) View.VISIBLE else View.GONE
            text = caption.text
        }

        /**
         * The credit layout is applied only when present. Because the image binding is freshly
         * inflated on each bind, a null layout leaves the inflated default.
         */
        private fun TextBoxImageBinding.bindCredit(
            credit: Layout.Image.Credit,
            onCreditClicked: () -> Unit,
        ) = with(imageCredit) {
            visibility = if (credit.isVisible) View.VISIBLE else View.GONE
            credit.layout?.let { setLayout(it) }
            setThrottledOnClickListener { onCreditClicked() }
        }
    }

    /**
     * A null drawableLeftResId leaves the current icon in place, and a null textResId clears the
     * text.
     */
    data class ShowMoreButtonLayout(
        val drawableLeftResId: Int?,
        val isVisible: Boolean,
        @StringRes
        val textResId: Int?,
    )

    /**
     * Snapshot of everything bindLayout needs; a null image means nothing is inflated and no
     * constraints are rewritten.
     */
    data class Layout(
        val body: Body,
        val button: Button,
        val image: Image?,
        val title: Title,
    ) {
        data class Body(
            val htmlText: String,
        )

        data class Button(
            val isVisible: Boolean,
            val text: String?,
        )

        /**
         * isImageOnTop chooses between the two placements in placeImage, and dimensionRatio drives
         * the height mode in updateImageLayout.
         */
        data class Image(
            val caption: Caption,
            val credit: Credit,
            val dimensionRatio: String?,
            val isImageOnTop: Boolean,
            val source: ImageSource,
        ) {
            data class Caption(
                val isVisible: Boolean,
                val text: String?,
            )

            data class Credit(
                val isVisible: Boolean,
                val layout: ImageCreditTextView.Layout?,
            )
        }

        data class Title(
            val text: String,
        )
    }
}
