/*
 * Turns a sport competitor model into a topic-entity layout stream and forwards user clicks as
 * widget events. The layout lives in a BehaviorSubject, so a new subscriber to observeLayout gets
 * the latest layout at once, and layouts equal to the previous one are dropped. refreshLayout
 * rebuilds the layout from the model, while publishLayout pushes whatever layout the caller
 * supplies. Each click handler emits an event carrying this view model onto the shared event
 * subject.
 */
package ch.blick.news.widgets.widgets.sport.competitor.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.domain.entity.sport.SportCompetitorModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class SportCompetitorViewModel(
    override val model: SportCompetitorModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Seeded on first access, so the model is only read when observeLayout, refreshLayout or
     * publishLayout first runs.
     */
    private val layoutSubject: BehaviorSubject<TopicEntityView.Layout> by lazy {
        BehaviorSubject.createDefault(model.toLayout())
    }

    private fun SportCompetitorModel.toLayout(): TopicEntityView.Layout {
        // Competitors are not real topic entities, so follow and notification icons stay hidden
        return TopicEntityView.Layout(
            TopicEntityView.Layout.FollowIcon.HIDDEN,
            "FAKE_TOPIC_ENTITY_ID",
            false,
            buildImageSource(this),
            getSubtitle(this),
            TopicEntityView.Layout.NotificationIcon.HIDDEN,
            TopicEntityView.Layout.Subtitle(false, null)
        )
    }

    fun observeLayout(): Observable<TopicEntityView.Layout> {
        return layoutSubject
            .distinctUntilChanged()
    }

    @VisibleForTesting
    fun buildImageSource(model: SportCompetitorModel): ImageSource? {
        // Gives null when logoPath is null or toLinkOrNull returns null, so the layout shows no
        // image.
        return model.logoPath?.toLinkOrNull()?.toImageSource()
    }

    @VisibleForTesting
    fun getSubtitle(model: SportCompetitorModel): String {
        return model.name
    }

    fun onEntityClick() {
        widgetEventSubject.onNext(SportCompetitorEvent.EntityClick(this))
    }

    fun onFollowIconClick() {
        widgetEventSubject.onNext(SportCompetitorEvent.FollowIconClick(this))
    }

    fun onNotificationIconClick() {
        widgetEventSubject.onNext(SportCompetitorEvent.NotificationIconClick(this))
    }

    /**
     * Emits even if the model is unchanged; observers only see it if the new layout is not equal
     * to the last one.
     */
    fun refreshLayout() {
        layoutSubject.onNext(model.toLayout())
    }

    fun publishLayout(layout: TopicEntityView.Layout) {
        layoutSubject.onNext(layout)
    }

    companion object
}
