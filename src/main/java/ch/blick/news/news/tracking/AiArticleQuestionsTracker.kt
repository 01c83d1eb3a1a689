/*
 * Reports impressions and button clicks of an AI question widget to the NewsTracker as Firebase
 * events. Close, question, retry and article taps all go through trackButtonClick with a fixed
 * label from ButtonLabelValue, so every click shares one event name and is told apart by
 * button_label. Only the article tap fills link_url. Both event kinds carry the metadata's
 * ressort, which is null when the metadata is null.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer

class AiArticleQuestionsTracker(private val tracker: NewsTracker) {

    fun trackArticleClick(clickedArticle: WidgetAiAnswer.Article, metadata: Metadata?) {
        // The clicked article's link is passed on, so its string form ends up under link_url.
        trackButtonClick(ButtonLabelValue.Article, clickedArticle.link, metadata)
    }

    fun trackClose(metadata: Metadata?) {
        trackButtonClick(ButtonLabelValue.Close, metadata = metadata)
    }

    fun trackImpression(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = EventName.Impression,
            params = mutableMapOf(
                Key.AnalyticsRessort to metadata?.ressort,
            )
        )
        tracker.trackEvent(event, metadata)
    }

    fun trackQuestion(metadata: Metadata?) {
        trackButtonClick(ButtonLabelValue.Question, metadata = metadata)
    }

    fun trackRetry(metadata: Metadata?) {
        trackButtonClick(ButtonLabelValue.Retry, metadata = metadata)
    }

    /**
     * link defaults to null, so for the non-article labels link_url is still put into the map with
     * a null value. The label is any string and is not checked against ButtonLabelValue.
     */
    fun trackButtonClick(buttonLabel: String, link: Link? = null, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = EventName.Click,
            params = mutableMapOf(
                Key.AnalyticsRessort to metadata?.ressort,
                Key.ButtonLabel to buttonLabel,
                Key.LinkUrl to link?.toString()
            )
        )
        tracker.trackEvent(event, metadata)
    }

    companion object {
        object EventName {
            const val Impression = "question_widget_impression"
            const val Click = "question_widget_click"
        }

        object Key {
            const val AnalyticsRessort = "analyticsRessort"
            const val ButtonLabel = "button_label"
            const val LinkUrl = "link_url"
        }

        object ButtonLabelValue {
            const val Close = "close"
            const val Question = "question"
            const val Retry = "retry"
            const val Article = "article"
        }
    }

}
