/*
 * Holds the graphics overlay state for a player: captions, a text style resource and three
 * metadata layouts (headline, name and function, source). Each is kept in a BehaviorSubject, so a
 * new observer at once gets the latest value. Callers push state through the show, clear, reset
 * and set methods. Views read it through the observe methods, which deliver on the injected
 * scheduler. After any showMetadata call exactly one metadata layout is visible, because the other
 * two are sent hidden layouts. One-shot actions go through a PublishSubject, which replays
 * nothing.
 */
package ch.blick.news.seldato.ui.graphics

import androidx.annotation.StyleRes
import ch.blick.news.R
import ch.blick.news.seldato.model.CaptionsCueModel
import ch.blick.news.seldato.model.MetadataCueModel
import ch.blick.news.seldato.model.MetadataHeadlineCueModel
import ch.blick.news.seldato.model.MetadataNameAndFunctionCueModel
import ch.blick.news.seldato.model.MetadataSourceCueModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Only delivery to observers moves to the scheduler; the subjects receive values on whichever
 * thread calls the public methods.
 */
class GraphicsViewModel(private val scheduler: Scheduler) {
    companion object {
        // Style resource used until a text appearance is set
        private val initialTextAppearance = R.style.SeldaToGraphicsTextAppearance
        /**
         * Each factory needs the instance because the build methods are private members; the
         * default value is a hidden layout with null text.
         */
        private fun createHeadlineSubject(model: GraphicsViewModel) =
            BehaviorSubject.createDefault(
                model.buildHeadlineLayout(isVisible = false),
            )
        private fun createNameAndFunctionSubject(model: GraphicsViewModel) =
            BehaviorSubject.createDefault(
                model.buildNameAndFunctionLayout(isVisible = false),
            )
        private fun createSourceSubject(model: GraphicsViewModel) =
            BehaviorSubject.createDefault(
                model.buildSourceLayout(isVisible = false),
            )
        private fun createCaptionsSubject(model: GraphicsViewModel) =
            BehaviorSubject.createDefault(
                model.buildCaptionsLayout(isVisible = false),
            )
        private fun createTextAppearanceSubject(): BehaviorSubject<Int> =
            BehaviorSubject.createDefault(initialTextAppearance)
    }

    /**
     * Actions emitted while nobody is subscribed to observeActions are lost, since a
     * PublishSubject keeps no last value.
     */
    private val actions: Subject<GraphicsViewModelAction> =
        PublishSubject.create<GraphicsViewModelAction>()
    /**
     * Created on first use by either a push or an observe call; Kotlin's default lazy mode
     * synchronizes this, so concurrent first calls share one subject.
     */
    private val captionsSubject by lazy {
        createCaptionsSubject(this)
    }
    private val textAppearanceSubject by lazy {
        createTextAppearanceSubject()
    }
    private val headlineSubject by lazy {
        createHeadlineSubject(this)
    }
    private val nameAndFunctionSubject by lazy {
        createNameAndFunctionSubject(this)
    }
    private val sourceSubject by lazy {
        createSourceSubject(this)
    }

    private fun buildCaptionsLayout(captions: String? = null, isVisible: Boolean) =
        GraphicsView.CaptionsLayout(captions = captions, isVisible = isVisible)

    private fun buildHeadlineLayout(headline: String? = null, isVisible: Boolean) =
        GraphicsView.HeadlineLayout(headline = headline, isVisible = isVisible)

    private fun buildNameAndFunctionLayout(
        function: String? = null,
        isVisible: Boolean,
        name: String? = null,
    ) =
        GraphicsView.NameAndFunctionLayout(
            function = function,
            isVisible = isVisible,
            name = name
        )

    private fun buildSourceLayout(isVisible: Boolean, source: String? = null) =
        GraphicsView.SourceLayout(
            isVisible = isVisible,
            source = source,
        )

    /**
     * Pushes and observe calls both go through these getters, so they always reach the same lazily
     * created subject.
     */
    private val getCaptionsSubject
        get() =
            captionsSubject

    private val getTextAppearanceSubject
        get() =
            textAppearanceSubject

    private val getHeadlineSubject
        get() = headlineSubject

    private val getNameAndFunctionSubject
        get() = nameAndFunctionSubject

    private val getSourceSubject
        get() = sourceSubject

    fun clearCaptions() {
        // The hidden layout replaces the last caption, so later subscribers no longer receive
        // stale text.
        getCaptionsSubject.onNext(buildCaptionsLayout(isVisible = false))
    }

    /**
     * Only the metadata layouts are hidden; captions and text appearance keep their current
     * values.
     */
    fun resetLayouts() {
        getHeadlineSubject.onNext(buildHeadlineLayout(isVisible = false))
        getNameAndFunctionSubject.onNext(buildNameAndFunctionLayout(isVisible = false))
        getSourceSubject.onNext(buildSourceLayout(isVisible = false))
    }

    private fun toMetadataLayout(metadataCue: MetadataCueModel): GraphicsView.MetadataLayout {
        // The when has no else branch, so it compiles only while these three cases cover every
        // MetadataCueModel; a new cue type needs a branch here.
        return when (metadataCue) {
            is MetadataHeadlineCueModel -> {
                buildHeadlineLayout(headline = metadataCue.headline, isVisible = true)
            }

            is MetadataNameAndFunctionCueModel -> {
                buildNameAndFunctionLayout(
                    function = metadataCue.function,
                    isVisible = true,
                    name = metadataCue.name
                )
            }

            is MetadataSourceCueModel -> {
                buildSourceLayout(isVisible = true, source = metadataCue.source)
            }
        }
    }

    fun releaseResources() {
        // Only current subscribers to observeActions receive this.
        actions.onNext(ReleaseResourcesAction)
    }

    fun setTextAppearance(@StyleRes textAppearance: Int) {
        getTextAppearanceSubject.onNext(textAppearance)
    }

    fun showCaptions(captionsCue: CaptionsCueModel) {
        getCaptionsSubject.onNext(buildCaptionsLayout(captions = captionsCue.captions, isVisible = true))
    }

    /**
     * For example, a MetadataSourceCueModel with source "A" hides the headline and name layouts
     * and shows a source layout holding "A". The three subjects are separate streams, so observers
     * see the hide and show as distinct emissions.
     */
    fun showMetadata(metadataCue: MetadataCueModel) {
        val metadataLayout = toMetadataLayout(metadataCue)
        when (metadataLayout) {
            is GraphicsView.HeadlineLayout -> {
                getHeadlineSubject.onNext(metadataLayout)
                getNameAndFunctionSubject.onNext(buildNameAndFunctionLayout(isVisible = false))
                getSourceSubject.onNext(buildSourceLayout(isVisible = false))
            }

            is GraphicsView.NameAndFunctionLayout -> {
                getHeadlineSubject.onNext(buildHeadlineLayout(isVisible = false))
                getNameAndFunctionSubject.onNext(metadataLayout)
                getSourceSubject.onNext(buildSourceLayout(isVisible = false))
            }

            is GraphicsView.SourceLayout -> {
                getHeadlineSubject.onNext(buildHeadlineLayout(isVisible = false))
                getNameAndFunctionSubject.onNext(buildNameAndFunctionLayout(isVisible = false))
                getSourceSubject.onNext(metadataLayout)
            }
        }
    }

    /**
     * hide() stops callers from casting the stream back to a Subject and emitting into it.
     */
    fun observeActions(): Observable<GraphicsViewModelAction> = actions
        .hide()
        .observeOn(scheduler)

    fun observeCaptions(): Observable<GraphicsView.CaptionsLayout> = getCaptionsSubject
        .hide()
        .observeOn(scheduler)

    /**
     * A new subscriber first gets the style from the latest setTextAppearance call, or
     * initialTextAppearance if there was none.
     */
    fun observeTextAppearance(): Observable<Int> = getTextAppearanceSubject
        .hide()
        .observeOn(scheduler)

    fun observeHeadline(): Observable<GraphicsView.HeadlineLayout> = getHeadlineSubject
        .hide()
        .observeOn(scheduler)

    fun observeNameAndFunction(): Observable<GraphicsView.NameAndFunctionLayout> = getNameAndFunctionSubject
        .hide()
        .observeOn(scheduler)

    fun observeSource(): Observable<GraphicsView.SourceLayout> = getSourceSubject
        .hide()
        .observeOn(scheduler)
}
