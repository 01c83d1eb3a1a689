/*
 * Turns the widget's state into a layout for the view and forwards user clicks as widget events.
 * setState pushes a State into a BehaviorSubject seeded with an empty Banner. observeLayout emits
 * a layout only when the state differs from the previous one. Banner maps to images and a title
 * from the model, and Topics maps to one tile per topic. Each click method emits a
 * TopicFmtOverviewEvent carrying this view model into the shared event subject.
 */
package ch.blick.news.widgets.widgets.topic.fmt.overview.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.isolateHyphens
import ch.blick.news.base.extensions.truncate
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.domain.entity.TopicFmtOverviewModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.model.Topic

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class TopicFmtOverviewViewModel(
    override val model: TopicFmtOverviewModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Seeding with the default banner means a subscriber to observeLayout receives a banner layout
     * at once, before any setState call.
     */
    private val stateSubject: BehaviorSubject<State> by lazy {
        BehaviorSubject.createDefault<State>(Default.defaultBanner)
    }

    /**
     * Falls back to the default banner if the subject holds no value.
     */
    val currentState: State
        get() = stateSubject.value ?: Default.defaultBanner

    private fun bannerLayout(
        model: TopicFmtOverviewModel,
        state: State.Banner
    ): TopicFmtOverviewView.Layout.Banner {
        return TopicFmtOverviewView.Layout.Banner(
            image = model.backgroundImageModel.toImageSource(
                ImageRatio.SIXTEEN_NINE,
                ImageWidth.IMAGE_MEDIUM
            ),
            logoImage = model.logoImageModel.toImageSource(
                ImageRatio.FREE,
                ImageWidth.IMAGE_SMALL
            ),
            bannerTitle(model, state)
        )
    }

    private fun topicsLayout(state: State.Topics): TopicFmtOverviewView.Layout.Topics {
        return TopicFmtOverviewView.Layout.Topics(state.topics.map { topic ->
            toTopicLayout(topic)
        })
    }

    @VisibleForTesting
    fun bannerTitle(model: TopicFmtOverviewModel, state: State.Banner): String {
        // For example, Banner("Live") gives "Live", while Banner() with a null title falls back to
        // the model title passed through isolateHyphens.
        return state.title ?: model.title.isolateHyphens()
    }

    fun observeLayout(): Observable<TopicFmtOverviewView.Layout> {
        // State types are data classes, so setState(State.Banner()) right after the seeded default
        // is equal to it and produces no new layout.
        return stateSubject.distinctUntilChanged().map { state -> mapToLayout(state) }
    }

    /**
     * The abbreviation is used when present, otherwise the title; either one is passed through
     * truncate with 4.
     */
    @VisibleForTesting
    fun topicTitle(topic: Topic) = (topic.abbreviation ?: topic.title).truncate(4)

    fun onBannerClick() {
        widgetEventSubject.onNext(TopicFmtOverviewEvent.BannerClick(this))
    }

    fun onPlusButtonClick() {
        widgetEventSubject.onNext(TopicFmtOverviewEvent.PlusButtonClick(this))
    }

    fun onSettingsClick() {
        widgetEventSubject.onNext(TopicFmtOverviewEvent.SettingsClick(this))
    }

    /**
     * The event carries the clicked tile's layout, not the original Topic model.
     */
    fun onTopicClick(topic: TopicFmtOverviewView.Layout.Topics.Topic) {
        widgetEventSubject.onNext(TopicFmtOverviewEvent.TopicClick(topic, this))
    }

    fun setState(state: State) {
        stateSubject.onNext(state)
    }

    private fun mapToLayout(state: State): TopicFmtOverviewView.Layout {
        // State is sealed, so this when is exhaustive; a new State subtype must add a branch here.
        return when (state) {
            is State.Banner -> {
                bannerLayout(model, state)
            }

            is State.Topics -> {
                topicsLayout(state)
            }
        }
    }

    private fun toTopicLayout(topic: Topic): TopicFmtOverviewView.Layout.Topics.Topic {
        // A topic without a background or logo image model yields a null image source in its tile.
        val backgroundImage = topic.backgroundImageModel?.toImageSource(
            ImageRatio.FREE,
            ImageWidth.IMAGE_SMALL
        )
        val logoImage = topic.logoImageModel?.toImageSource(
            ImageRatio.FREE,
            ImageWidth.LOGO_BIG
        )
        return TopicFmtOverviewView.Layout.Topics.Topic(
            backgroundImage,
            topic.link,
            logoImage,
            topicTitle(topic)
        )
    }

    sealed interface State {
        data class Banner(
            val title: String? = null
        ) : State

        data class Topics(val topics: List<Topic>) : State
    }

    companion object {
        object Default {
            /**
             * Equal to any State.Banner created without a title.
             */
            val defaultBanner = State.Banner()
        }
    }
}
