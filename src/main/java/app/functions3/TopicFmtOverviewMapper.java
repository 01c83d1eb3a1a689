/*
 * Binds a TopicFmtOverviewController instance to an integer code and exposes the pair as a Kotlin
 * Function1, so streams of events can reach controller methods that need that instance. invoke
 * switches on the code, casts the argument to the matching event, Boolean, List or Link type, and
 * passes the controller and the argument to a static method on the controller, returning its
 * result. CallbackDispatcher casts its stored object to this type for several codes, so instances
 * also arrive there as callbacks.
 */
package app.functions3;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController;
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class TopicFmtOverviewMapper implements Function1 {
    public final /* synthetic */ int $$n;
    /**
     * Passed as the first argument in every branch and held for the mapper's whole lifetime.
     */
    public final /* synthetic */ TopicFmtOverviewController $$self;

    @Override
    public final Object invoke(Object obj) {
        // Several codes share an argument type but not a target: 0 and 1 both take SettingsClick,
        // 2 and 10 take BannerClick, 3 and 4 take PlusButtonClick, 5 and 8 take Boolean, 6 and 7
        // take AttachStateChangedEvent, and 9 and 11 take a List.
        switch (this.$$n) {
            case 0:
                return TopicFmtOverviewController.onSettingsClickTracked(this.$$self, (TopicFmtOverviewEvent.SettingsClick) obj);
            case 1:
                return TopicFmtOverviewController.access$handleSettingsClick(this.$$self, (TopicFmtOverviewEvent.SettingsClick) obj);
            case 2:
                return TopicFmtOverviewController.access$onBannerClick(this.$$self, (TopicFmtOverviewEvent.BannerClick) obj);
            case 3:
                return TopicFmtOverviewController.onPlusButtonClick(this.$$self, (TopicFmtOverviewEvent.PlusButtonClick) obj);
            case 4:
                return TopicFmtOverviewController.onPlusButtonClickAction(this.$$self, (TopicFmtOverviewEvent.PlusButtonClick) obj);
            case 5:
                return TopicFmtOverviewController.access$handleVisibilityChanged(this.$$self, (Boolean) obj);
            case 6:
                return TopicFmtOverviewController.access$shouldShowOnboardingForEvent(this.$$self, (AttachStateChangedEvent) obj);
            case 7:
                return TopicFmtOverviewController.onViewAttached(this.$$self, (AttachStateChangedEvent) obj);
            case 8:
                return TopicFmtOverviewController.mapLoginState(this.$$self, (Boolean) obj);
            case 9:
                return TopicFmtOverviewController.access$mapTopicsToState(this.$$self, (List) obj);
            case 10:
                return TopicFmtOverviewController.onBannerClickTracked(this.$$self, (TopicFmtOverviewEvent.BannerClick) obj);
            case 11:
                return TopicFmtOverviewController.mapToTopicList(this.$$self, (List) obj);
            // Code 12 and any unmatched code end here, and the argument is cast to Link.
            default:
                return TopicFmtOverviewController.access$trackTopicLinkClick(this.$$self, (Link) obj);
        }
    }

    public /* synthetic */ TopicFmtOverviewMapper(TopicFmtOverviewController topicFmtOverviewController, int i) {
        this.$$n = i;
        this.$$self = topicFmtOverviewController;
    }
}
