/*
 * Binds a topic view model to one of eight one-argument callbacks for lifecycle events, loaded
 * pages, errors, content layouts, subscriptions and lists. invoke() casts the incoming value to
 * the type the selected callback takes and returns that callback's result, so callers must pair
 * each id with the matching value type.
 */
package app.click;

import ch.blick.news.news.interfaces.LifecycleEvent;
import ch.blick.news.topic.data.TopicPage;
import ch.blick.news.topic.ui.TopicFragment;
import ch.blick.news.topic.ui.TopicViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared Function1 for topic view model callbacks; id selects which one runs.
public final class TopicViewModelHandler implements Function1 {
    /**
     * Values 0 to 6 select a named callback; 7 and every other value route to
     * handleLifecycleEvent.
     */
    public final int id;
    public final TopicViewModel model;

    public TopicViewModelHandler(TopicViewModel model, int i) {
        this.id = i;
        this.model = model;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.id) {
            case 0: {
                return TopicViewModel.onViewHidden(this.model, (LifecycleEvent.ViewHidden) o);
            }
            case 1: {
                return TopicViewModel.onTopicPage(this.model, (TopicPage) o);
            }
            case 2: {
                return TopicViewModel.onError(this.model, (Throwable) o);
            }
            case 3: {
                return TopicViewModel.onContent(this.model, (TopicFragment.Layout.Content) o);
            }
            case 4: {
                return TopicViewModel.onSubscribe(this.model, (Disposable) o);
            }
            case 5: {
                return TopicViewModel.onList(this.model, (List) o);
            }
            // Id 6 and the default both accept a LifecycleEvent but call different view model
            // methods, so the id, not the value type, decides which one runs.
            case 6: {
                return TopicViewModel.onLifecycleEvent(this.model, (LifecycleEvent) o);
            }
            default: {
                return TopicViewModel.handleLifecycleEvent(this.model, (LifecycleEvent) o);
            }
        }
    }
}
