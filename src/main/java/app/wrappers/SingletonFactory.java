/*
 * Lets one class serve as the no-argument Kotlin factory for many lazily created objects: kind,
 * fixed at construction, selects which static creator invoke calls, and the creator's return value
 * is passed straight back. The switch covers kinds 0 through 28 explicitly plus a default branch,
 * giving thirty possible creators across lifecycle, menu, settings, topic, networking, commenting,
 * web view and infogram classes. invoke holds no state of its own and calls the chosen creator
 * again on every call, so whether a result is shared depends on the creator or on whoever caches
 * it.
 */
package app.wrappers;

import ch.blick.news.cydevo.ui.CydeVoUi;
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier;
import ch.blick.news.networking.Networking;
import ch.blick.news.news.commenting.ui.CommentingViewModel;
import ch.blick.news.news.menu.ui.MenuFragment;
import ch.blick.news.news.menu.ui.MenuViewModel;
import ch.blick.news.news.menu.ui.item.MenuItemViewModel;
import ch.blick.news.settings.domain.SettingsDomain;
import ch.blick.news.settings.ui.SettingsUi;
import ch.blick.news.topic.domain.provider.TopicAddMetadataProvider;
import ch.blick.news.topic.domain.provider.TopicFollowedMetadataProvider;
import ch.blick.news.topic.ui.TopicViewModel;
import ch.blick.news.topic.ui.add.TopicAddFragment;
import ch.blick.news.topic.ui.add.TopicAddViewModel;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel;

import kotlin.jvm.functions.Function0;

public final class SingletonFactory implements Function0 {

    /**
     * The only state; it never changes after construction, so a given instance always calls the
     * same creator.
     */
    public final int kind;

    public SingletonFactory(final int constant) {
        super();

        kind = constant;
    }

    @Override
    public final Object invoke() {
        // Related kinds sit in runs, for example 8–11 all reach TopicViewModel creators and 15–21
        // reach TopicAddViewModel creators; any value outside 0–28, such as 29 or -1, reaches
        // ToolInfogramViewModel.provideConsentSubject.
        switch (kind) {
            case 0: return ProcessLifecycleEventNotifier.createSubject();
            case 1: return MenuFragment.createDisposableContainer();
            case 2: return MenuViewModel.createActionSubject();
            case 3: return SettingsDomain.createModule();
            case 4: return TopicAddMetadataProvider.createMetadata();
            case 5: return TopicFollowedMetadataProvider.createMetadata();
            case 6: return Networking.createModule();
            case 7: return MenuItemViewModel.createExpandedSubject();
            case 8: return TopicViewModel.createTopicsSubject();
            case 9: return TopicViewModel.createFollowStateSubject();
            case 10: return TopicViewModel.createLoadingSubject();
            case 11: return TopicViewModel.createErrorSubject();
            case 12: return SettingsUi.createModule();
            case 13: return TopicAddFragment.createDisposableContainer();
            case 14: return TopicAddFragment.createTopicAdapter();
            case 15: return TopicAddViewModel.createTopicsSubject();
            case 16: return TopicAddViewModel.createQuerySubject();
            case 17: return TopicAddViewModel.createSelectionSubject();
            case 18: return TopicAddViewModel.createLoadingSubject();
            case 19: return TopicAddViewModel.createErrorSubject();
            case 20: return TopicAddViewModel.createActionSubject();
            case 21: return TopicAddViewModel.createEventSubject();
            case 22: return CydeVoUi.createModule();
            case 23: return CommentingViewModel.createReactionsSubjectStatic();
            case 24: return CommentingViewModel.createFalseSubject();
            case 25: return CommentingViewModel.createRefreshingSubjectStatic();
            case 26: return CmpAwareWebViewModel.newActionSubject();
            case 27: return CmpAwareWebViewModel.newEventSubject();
            case 28: return CmpAwareWebViewModel.newLayoutSubject();
            default: return ToolInfogramViewModel.provideConsentSubject();
        }
    }
}
