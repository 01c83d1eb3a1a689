/*
 * Renders a hero teaser widget from an immutable Layout snapshot held by a
 * HeadLineLeadHeroViewModel. The snapshot has four parts: a catchword with an optional logo, an
 * image with a credit, a lead and a title. bind casts the generic view model and pushes each part
 * into its own view. It then subscribes to the model's action stream on an injected UI scheduler.
 * If the image fails to load, the view tells the view model, and it hides image and credit only
 * when a HideImageAndCreditAction comes back through that stream. Subscriptions sit in one
 * CompositeDisposable: onRecycled clears it between binds and release disposes it for good.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui.hero

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.ImageViewExtensions.load
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.HeadLineLeadHeroBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class HeadLineLeadHeroView(private val binding: HeadLineLeadHeroBinding) :
    WidgetView(binding.root), ReleasableView {
    /**
     * Value snapshot of everything the view shows. Each part has an isVisible flag apart from its
     * content, so a part can be hidden while its text or source stays set. Equality is field by
     * field down to resource ids and strings.
     */
    class Layout(
        val catchword: Catchword,
        val image: Image,
        val lead: Lead,
        val title: Title
    ) {
        /**
         * A null logo means the text is set with no drawable, because both ids passed to
         * setTextWithDrawableRes become null.
         */
        class Catchword(val isVisible: Boolean, val logo: Logo?, val text: String?) {
            class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Logo) return false

                    if (drawableResId != other.drawableResId) return false
                    if (heightResId != other.heightResId) return false

                    return true
                }

                /**
                 * Example: drawableResId 3 and heightResId 5 give 31 * 3 + 5 = 98.
                 */
                override fun hashCode(): Int {
                    var result = drawableResId
                    result = 31 * result + heightResId
                    return result
                }

                override fun toString(): String {
                    return "Logo(drawableResId=$drawableResId, heightResId=$heightResId)"
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Catchword) return false

                if (isVisible != other.isVisible) return false
                if (logo != other.logo) return false
                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                // Boolean.hashCode gives 1231 for true and 1237 for false, and a null logo or text
                // adds 0 before the multiply.
                var result = isVisible.hashCode()
                result = 31 * result + (logo?.hashCode() ?: 0)
                result = 31 * result + (text?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Catchword(isVisible=$isVisible, logo=$logo, text=$text)"
            }
        }

        class Image(
            val credit: Credit,
            val isVisible: Boolean,
            val source: ImageSource?
        ) {
            /**
             * A null layout does not reset the credit view; bindCredit then keeps whatever layout
             * the view last had.
             */
            class Credit(val isVisible: Boolean, val layout: ImageCreditTextView.Layout?) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Credit) return false

                    if (isVisible != other.isVisible) return false
                    if (layout != other.layout) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = isVisible.hashCode()
                    result = 31 * result + (layout?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "Credit(isVisible=$isVisible, layout=$layout)"
                }
            }

            /**
             * Equality also depends on ImageSource's own equals, so two images count as equal only
             * if their sources compare equal too.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Image) return false

                if (credit != other.credit) return false
                if (isVisible != other.isVisible) return false
                if (source != other.source) return false

                return true
            }

            override fun hashCode(): Int {
                var result = credit.hashCode()
                result = 31 * result + isVisible.hashCode()
                result = 31 * result + (source?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Image(credit=$credit, isVisible=$isVisible, source=$source)"
            }
        }

        class Lead(val isVisible: Boolean, val text: String?) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Lead) return false

                if (isVisible != other.isVisible) return false
                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                var result = isVisible.hashCode()
                result = 31 * result + (text?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Lead(isVisible=$isVisible, text=$text)"
            }
        }

        class Title(val isVisible: Boolean, val text: String?) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Title) return false

                if (isVisible != other.isVisible) return false
                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                var result = isVisible.hashCode()
                result = 31 * result + (text?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Title(isVisible=$isVisible, text=$text)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Layout) return false

            if (catchword != other.catchword) return false
            if (image != other.image) return false
            if (lead != other.lead) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = catchword.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + lead.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "Layout(catchword=$catchword, image=$image, lead=$lead, title=$title)"
        }
    }

    /**
     * Set only in bind. The credit click handler and the image error listener read it when they
     * fire, so they always reach the model bound most recently.
     */
    override lateinit var viewModel: HeadLineLeadHeroViewModel

    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin under the "uiScheduler" qualifier, at its first use in
     * subscribeToViewModel.
     */
    private val scheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other WidgetViewModel type; after the cast, viewModel
        // is smart-cast for the rest of the method.
        viewModel as HeadLineLeadHeroViewModel
        this.viewModel = viewModel
        val layout = viewModel.layout
        bindCatchword(layout.catchword)
        bindLead(layout.lead)
        bindImage(layout.image)
        bindTitle(layout.title)
        // Subscribing last means a hide action is applied on top of the visibility just set from
        // the layout rather than being overwritten by it.
        subscribeToViewModel(viewModel)
    }

    override fun onRecycled() {
        // clear disposes the current subscriptions but keeps the container usable, so the next
        // bind can add a new one.
        disposables.clear()
    }

    override fun release() {
        // After dispose the container is terminal: anything added later is disposed at once, so
        // the view should not be bound again.
        disposables.dispose()
    }

    private fun bindCatchword(layout: Layout.Catchword) {
        binding.headLineLeadHeroCatchwordTxt.setTextWithDrawableRes(
            text = layout.text,
            drawableResId = layout.logo?.drawableResId,
            drawableHeightResId = layout.logo?.heightResId
        )
        // Visibility comes only from the flag, so a visible catchword with null text and no logo
        // shows an empty view.
        binding.headLineLeadHeroCatchwordTxt.isVisible = layout.isVisible
    }

    private fun bindCredit(layout: Layout.Image.Credit) {
        binding.headLineLeadHeroCreditText.run {
            layout.layout?.let { setLayout(it) }
            isVisible = layout.isVisible
            // The handler is set again on every bind; it reads the viewModel property at click
            // time, not the model passed into this bind.
            setThrottledClickHandler { viewModel.emitImageCreditLinkClick() }
        }
    }

    private fun bindImage(layout: Layout.Image) {
        val image = binding.headLineLeadHeroImage
        when (val source = layout.source) {
            // Clearing the drawable keeps a recycled view from showing the image of the item it
            // showed before.
            null -> image.setImageDrawable(null)
            else -> image.load(ImageRequest.Builder(source).apply {
                setListener(object : ImageRequest.Listener {
                    override fun onCancel() = Unit
                    override fun onError(error: Throwable, errorImage: ImageRequest.Image?) {
                        // The views are not touched here; image and credit are hidden only once
                        // the resulting action arrives through getActions on the UI scheduler.
                        viewModel.hideImageAndCredit()
                    }

                    override fun onStart(placeholderImage: ImageRequest.Image?) = Unit
                    override fun onSuccess(image: ImageRequest.Image) = Unit
                })
            }.build())
        }
        // Set whatever the source is, so a visible image with a null source shows an empty image
        // view.
        image.isVisible = layout.isVisible
        // Called after the image's own visibility is set, so image and credit each follow their
        // own flag.
        bindCredit(layout.credit)
    }

    private fun bindLead(layout: Layout.Lead) {
        // The subtitle view holds the lead text.
        binding.subtitle.run {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    private fun bindTitle(layout: Layout.Title) {
        // The caption view holds the title text.
        binding.caption.run {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    private fun subscribeToViewModel(viewModel: HeadLineLeadHeroViewModel) {
        // Errors are logged with Timber. Under RxJava rules an error ends the stream, so no more
        // actions reach this view until the next bind subscribes again.
        viewModel.getActions()
            .observeOn(scheduler)
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: HeadLineLeadHeroViewModelAction) {
        when (action) {
            HideImageAndCreditAction -> hideImageAndCredit()
        }
    }

    private fun hideImageAndCredit() {
        // Only the views change, not the layout, so the next bind with the same layout makes image
        // and credit visible again if its flags say so.
        binding.headLineLeadHeroImage.isVisible = false
        binding.headLineLeadHeroCreditText.isVisible = false
    }
}
