/*
 * Wraps a topic view model and a boolean into a one-argument Kotlin function. The constructor used
 * decides which of two view model callbacks invoke() reaches, and whether the argument is cast to
 * a content layout or to a topic page.
 */
package app.click;

import ch.blick.news.topic.data.TopicPage;
import ch.blick.news.topic.ui.TopicFragment;
import ch.blick.news.topic.ui.TopicViewModel;

import kotlin.jvm.functions.Function1;

// Shared Function1 capturing a view model and a flag; the constructor used picks the callback.
public final class TopicContentHandler implements Function1 {
    /**
     * Set by the constructor rather than passed in: 0 for the (model, flag) constructor and 1 for
     * the (flag, model) one.
     */
    public final int id;
    public final TopicViewModel model;
    public final boolean flag;

    public TopicContentHandler(TopicViewModel model, boolean flag) {
        this.id = 0;
        this.model = model;
        this.flag = flag;
    }

    /**
     * Parameter order alone separates this constructor from the first. Swapping the arguments at a
     * call site switches both the callback and the input type it expects.
     */
    public TopicContentHandler(boolean flag, TopicViewModel model) {
        this.id = 1;
        this.flag = flag;
        this.model = model;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.id) {
            case 0: {
                boolean flag = this.flag;
                TopicFragment.Layout.Content content = (TopicFragment.Layout.Content) o;
                return TopicViewModel.onContentWithFlag(this.model, flag, content);
            }
            default: {
                TopicViewModel model = this.model;
                TopicPage page = (TopicPage) o;
                return TopicViewModel.onTopicPageWithFlag(this.flag, model, page);
            }
        }
    }
}
