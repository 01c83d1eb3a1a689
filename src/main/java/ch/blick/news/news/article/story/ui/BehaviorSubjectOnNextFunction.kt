/*
 * Pushes each widget list into the BehaviorSubject, which keeps it as the latest value and replays
 * it to new subscribers.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.BehaviorSubject

internal class BehaviorSubjectOnNextFunction(
    private val receiver: BehaviorSubject<List<WidgetViewModel>>
) : (List<WidgetViewModel>) -> Unit by ({ receiver.onNext(it) })
