/*
 * Turns a TextBoxModel into a cached Layout for the text box widget and drives its show-more
 * toggle. On construction, the model's expansion flag is copied into mutable state. Show-more
 * visibility is fixed from that flag, and a BehaviorSubject is seeded with the matching button
 * layout. The Layout is built lazily on first read from title, body, button and optional image
 * parts. Clicks on body links, the button and the image credit go to the shared widget event
 * subject with this view model attached, while toggleExpanded updates the button stream and
 * publishes an expand or collapse action on a separate stream.
 */
package ch.blick.news.widgets.widgets.textbox.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.domain.entity.TextBoxModel
import ch.blick.news.widgets.extensions.toSizeString
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView.Layout
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView.Layout.Body
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView.Layout.Button
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView.Layout.Image
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView.Layout.Title
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView.ShowMoreButtonLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class TextBoxViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TextBoxModel,
    private val resourcesProvider: ResourcesProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    val link: Link? by lazy { model.link }
    /**
     * A null in the model counts as collapsed. This is the only state toggleExpanded changes, and
     * it must be initialised before the lazy values and the button subject below read it.
     */
    private var isExpanded: Boolean = model.isExpanded ?: false

    /**
     * Built once on first access, so isImageOnTop reflects isExpanded at that moment, and later
     * toggles do not rebuild the layout.
     */
    val layout: Layout by lazy {
        createLayout(link, model)
    }

    /**
     * A PublishSubject does not replay, so actions emitted before a subscriber attaches are lost.
     */
    private val actionSubject = PublishSubject.create<TextBoxViewModelAction>()

    // Evaluated once, from the initial expansion state
    private val isShowMoreVisible: Boolean by lazy {
        isCollapsedValue(isExpanded)
    }

    /**
     * A BehaviorSubject hands each new subscriber the latest button layout, so a rebound view gets
     * the current state without waiting for a toggle. This initializer reads isShowMoreVisible,
     * which forces that lazy value during construction.
     */
    private val showMoreButtonSubject: BehaviorSubject<ShowMoreButtonLayout> =
        BehaviorSubject.createDefault(
            createShowMoreButtonLayout(isExpanded, isShowMoreVisible)
        )

    fun getShowMoreButtonObservable(): Observable<ShowMoreButtonLayout> =
        showMoreButtonSubject

    @VisibleForTesting
    fun formatTitle(model: TextBoxModel): String =
        htmlTextFormatter.format(model.title)

    @VisibleForTesting
    fun emitExpandAction(isExpanded: Boolean) =
        when {
            isExpanded -> actionSubject.onNext(ExpandAction)
            else -> actionSubject.onNext(CollapseAction)
        }

    @VisibleForTesting
    fun shouldShowButton(link: Link?, shouldButtonBeVisible: Boolean, text: String?): Boolean =
        !text.isNullOrBlank() && shouldButtonBeVisible && link != null

    @VisibleForTesting
    fun isButtonVisible(model: TextBoxModel): Boolean =
        model.isLinkButtonVisible ?: false

    @VisibleForTesting
    fun isCollapsedValue(isExpanded: Boolean?): Boolean =
        isExpanded?.not() ?: true

    @VisibleForTesting
    fun hasCaption(text: String?): Boolean =
        !text.isNullOrBlank()

    @VisibleForTesting
    fun hasCreditText(text: String?): Boolean =
        !text.isNullOrBlank()

    @VisibleForTesting
    fun hasCreditLink(link: Link?): Boolean =
        link != null

    fun isExpanded() =
        isExpanded

    fun observeActions(): Observable<TextBoxViewModelAction> =
        actionSubject

    fun onBodyLinkClicked(href: String) {
        // The raw href is converted to a Link and sent together with this view model, so the event
        // carries the widget it came from.
        widgetEventSubject.onNext(
            TextBoxBodyLinkClickEvent(
                link = href.toLink(),
                viewModel = this,
            )
        )
    }

    fun onButtonClicked() {
        widgetEventSubject.onNext(
            TextBoxButtonClickEvent(
                viewModel = this,
            )
        )
    }

    fun onImageCreditClicked() {
        widgetEventSubject.onNext(
            TextBoxImageCreditClickEvent(
                viewModel = this,
            )
        )
    }

    /**
     * The flag flips first, so both the new button layout and the emitted action describe the new
     * state. For example, starting collapsed with the button visible, one call sets isExpanded to
     * true, pushes the chevron-up show-less layout and emits ExpandAction.
     */
    fun toggleExpanded() {
        isExpanded = !isExpanded
        showMoreButtonSubject.onNext(
            createShowMoreButtonLayout(isExpanded, isShowMoreVisible)
        )
        emitExpandAction(isExpanded)
    }

    @VisibleForTesting
    fun getButtonText(model: TextBoxModel): String =
        model.buttonLabel.takeIf { !it.isNullOrBlank() } ?: getDefaultButtonText()

    @VisibleForTesting
    fun getDefaultButtonText(): String =
        resourcesProvider.getString(R.string.widget_text_box_button_default) ?: ""

    @VisibleForTesting
    fun getCaptionText(imageModel: ImageModel?) =
        imageModel?.caption

    @VisibleForTesting
    fun getCreditLink(credit: ImageModel.Credit?) =
        credit?.link

    /**
     * Reads the credit link straight from the model's image, and gives null when there is no image
     * or no credit.
     */
    fun getCreditLink() =
        getCreditLink(model.imageModel?.credit)

    @VisibleForTesting
    fun getCreditText(credit: ImageModel.Credit?) =
        credit?.text

    @VisibleForTesting
    fun getImageSource(imageModel: ImageModel, ratio: ImageRatio): ImageSource =
        imageModel.toImageSource(ratio, ImageWidth.IMAGE_BIG)

    @VisibleForTesting
    fun createShowMoreButtonLayout(isExpanded: Boolean, isVisible: Boolean): ShowMoreButtonLayout =
        when {
            isVisible -> {
                when {
                    isExpanded -> {
                        ShowMoreButtonLayout(
                            drawableLeftResId = R.drawable.ic_chevron_up,
                            isVisible = isVisible,
                            textResId = R.string.widget_text_box_text_show_more_button_show_less,
                        )
                    }
                    else -> {
                        ShowMoreButtonLayout(
                            drawableLeftResId = R.drawable.ic_chevron_down,
                            isVisible = isVisible,
                            textResId = R.string.widget_text_box_text_show_more_button_show_more,
                        )
                    }
                }
            }
            else -> {
                ShowMoreButtonLayout(
                    drawableLeftResId = null,
                    isVisible = false,
                    textResId = null,
                )
            }
        }

    private fun createImageCaption(imageModel: ImageModel): Image.Caption {
        val caption = getCaptionText(imageModel)
        return Image.Caption(
            isVisible = hasCaption(caption),
            text = caption
        )
    }

    private fun createImageCredit(credit: ImageModel.Credit?): Image.Credit {
        val link = getCreditLink(credit)
        val creditText = getCreditText(credit)
        // Credit visibility depends only on non-blank text, and whether a link exists is passed to
        // the credit text layout separately.
        return Image.Credit(
            isVisible = hasCreditText(creditText),
            layout = ImageCreditTextView.Layout(
                hasCreditLink(link),
                creditText
            ),
        )
    }

    private fun createImage(model: TextBoxModel): Image? {
        val imageRatio = ImageRatio.FREE
        // Without an image model there is no image section at all. The dimension ratio is null
        // when the image has no crop for the free ratio.
        return model.imageModel?.let { imageModel ->
            val credit = imageModel.credit
            Image(
                caption = createImageCaption(imageModel),
                credit = createImageCredit(credit),
                dimensionRatio = imageModel.crops[imageRatio]?.toSizeString(),
                isImageOnTop = isExpanded,
                source = getImageSource(imageModel, imageRatio),
            )
        }
    }

    private fun createButton(link: Link?, model: TextBoxModel): Button {
        val buttonLabel = getButtonText(model)
        val isButtonVisible = isButtonVisible(model)
        return Button(
            isVisible = shouldShowButton(link, isButtonVisible, buttonLabel),
            text = buttonLabel,
        )
    }

    private fun createBody(model: TextBoxModel): Body =
        Body(
            htmlText = model.body,
        )

    private fun createTitle(model: TextBoxModel): Title =
        Title(
            text = formatTitle(model)
        )

    private fun createLayout(link: Link?, model: TextBoxModel): Layout =
        Layout(
            body = createBody(model),
            button = createButton(link, model),
            image = createImage(model),
            title = createTitle(model),
        )

    companion object

}
