/*
 * A ConstraintLayout that inflates a graphics layout and fills its caption, headline,
 * name/function and source text views from streams supplied by a GraphicsViewModel. Calling
 * setViewModel subscribes to each stream, and each emitted layout object sets one view's text and
 * visibility. All subscriptions share one CompositeDisposable, which is cleared when the view
 * model emits a ReleaseResourcesAction. Text sizes for the function, headline and name views are
 * scaled from the view's width whenever that width changes.
 */
package ch.blick.news.seldato.ui.graphics

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.ui.span.PaddingLineBackgroundSpan
import ch.blick.news.seldato.R
import ch.blick.news.seldato.databinding.GraphicsViewBinding
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class GraphicsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned only in setViewModel; every observe method reads it, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: GraphicsViewModel
    private val binding: GraphicsViewBinding

    /**
     * Holds every subscription made by the observe methods; clear() disposes them but leaves the
     * container usable for later subscriptions.
     */
    private val disposables = CompositeDisposable()

    init {
        // Inflating with this as the root attaches the layout's views as children, which
        // bind(this) then looks up, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.graphics_view, this)
        binding = GraphicsViewBinding.bind(this)
    }

    private fun handleViewModelAction(action: GraphicsViewModelAction) =
        when (action) {
            is ReleaseResourcesAction -> {
                // This also disposes the action subscription itself, so no further actions are
                // handled until setViewModel subscribes again.
                clearDisposables()
            }
        }


    /**
     * An error is logged and ends this stream; later actions are not received.
     */
    private fun observeViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                { action -> handleViewModelAction(action) },
                { t -> Timber.e(t) }
            )
            .addTo(disposables)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    private fun observeCaptions() {
        viewModel.observeCaptions()
            .subscribe(
                { captions -> setCaptionsLayout(captions) },
                { t -> Timber.e(t) }
            )
            .addTo(disposables)
    }

    private fun observeTextAppearance() {
        viewModel.observeTextAppearance()
            .subscribe(
                { textAppearance ->
                    binding.captions.setTextAppearance(textAppearance)
                },
                { t -> Timber.e(t) }
            )
            .addTo(disposables)
    }

    private fun observeHeadline() {
        viewModel.observeHeadline()
            .subscribe(
                { headline -> handleHeadlineLayoutChange(headline) },
                { t -> Timber.e(t) }
            )
            .addTo(disposables)
    }

    /**
     * Falls back to white and 12 px when the color or dimension resource lookup returns null.
     */
    private fun handleHeadlineLayoutChange(headlineLayout: HeadlineLayout) {
        binding.headline.also { headline ->
            val headlineBackgroundColor = headline.context.getColorOrNull(R.color.ui_5)
                ?: Color.WHITE
            val headlineBackgroundPadding: Int =
                headline.context.getDimensionPixelSizeOrNull(R.dimen.decent_spacing)
                    ?: 12


            applyHeadlineStyle(
                headline,
                headlineBackgroundColor,
                headlineBackgroundPadding,
                headlineLayout.headline
            )
            headline.isVisible = headlineLayout.isVisible
        }
    }

    private fun applyHeadlineStyle(
        textView: TextView,
        @ColorInt backgroundColor: Int,
        backgroundPadding: Int,
        text: String?
    ) {
        // Shadow color 0 is fully transparent, so no shadow is drawn; its radius is set equal to
        // the background padding.
        textView.setShadowLayer(backgroundPadding.toFloat(), 0f, 0f, 0)
        // Null text clears the view; otherwise one span covers the whole string, from 0 to length,
        // and paints the padded background behind it.
        textView.text = text?.let { value ->
            SpannableString(value).apply {
                setSpan(
                    PaddingLineBackgroundSpan(backgroundColor, backgroundPadding),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun observeNameAndFunction() {
        viewModel.observeNameAndFunction()
            .subscribe(
                { nameAndFunction -> setNameAndFunctionLayout(nameAndFunction) },
                { t -> Timber.e(t) }
            )
            .addTo(disposables)
    }

    private fun observeSource() {
        viewModel.observeSource()
            .subscribe(
                { source -> sourceLayout(source) },
                { t -> Timber.e(t) }
            )
            .addTo(disposables)
    }

    private fun setCaptionsLayout(captions: CaptionsLayout) {
        binding.captions.also { captionsView ->
            captionsView.text = captions.captions
            captionsView.isVisible = captions.isVisible
        }
    }


    private fun setNameAndFunctionLayout(nameAndFunction: NameAndFunctionLayout) {
        binding.function.text = nameAndFunction.function
        binding.name.text = nameAndFunction.name
        // Visibility goes on the group rather than on each view, so name and function are shown or
        // hidden together.
        binding.nameAndFunctionGroup.isVisible = nameAndFunction.isVisible
    }


    private fun sourceLayout(source: SourceLayout) {
        binding.source.apply {
            text = source.source
            isVisible = source.isVisible
        }
    }

    /**
     * Sizes are raw pixels proportional to the width: for a width of 1000 px, function and
     * headline get 30 px and name gets 50 px.
     */
    private fun setTextSizes(@Dimension containerWidth: Int) {
        binding.run {
            val functionTextSize = containerWidth * 0.03f
            function.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize)

            val headlineTextSize = containerWidth * 0.03f
            headline.setTextSize(TypedValue.COMPLEX_UNIT_PX, headlineTextSize)

            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, containerWidth * 0.05f)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Skips zero or negative widths and changes that leave the width the same, such as a
        // height-only change.
        if (w <= 0 || w == oldw) return

        // Text sizes are applied in a posted task rather than during the size change
        binding.root.post { setTextSizes(w) }
    }

    /**
     * Each call adds a new set of subscriptions without clearing earlier ones, so calling it twice
     * makes each stream update the views twice.
     */
    fun setViewModel(viewModel: GraphicsViewModel) {
        this.viewModel = viewModel
        observeViewModelActions()
        observeCaptions()
        observeTextAppearance()
        observeHeadline()
        observeNameAndFunction()
        observeSource()
    }

    /**
     * Unlike the layouts below, this does not implement MetadataLayout.
     */
    data class CaptionsLayout(
        val captions: String?,
        val isVisible: Boolean
    )

    /**
     * Has no members; it only groups the headline, name/function and source layout types.
     */
    interface MetadataLayout

    data class HeadlineLayout(
        val headline: String?,
        val isVisible: Boolean
    ) : MetadataLayout

    data class NameAndFunctionLayout(
        val function: String?,
        val isVisible: Boolean,
        val name: String?
    ) : MetadataLayout

    data class SourceLayout(
        val isVisible: Boolean,
        val source: String?
    ) : MetadataLayout

    companion object
}
