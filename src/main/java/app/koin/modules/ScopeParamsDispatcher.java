/*
 * One Kotlin Function2 class serves thirty Koin definitions and Rx two-value steps, with the
 * target fixed by the kind passed at construction. Most kinds follow Koin's definition shape: they
 * receive the resolving Scope and the ParametersHolder of the current lookup and return whatever
 * the named provider returns. Kinds 3, 8, 25 and 26 instead take two plain values. Every case
 * casts both arguments, so calling a kind with values of another shape fails with
 * ClassCastException. Instances carry no state besides kind.
 */
package app.koin.modules;

import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.cydevo.ui.di.CydeVoUiModuleKt;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoStartEvent;
import ch.blick.news.core.di.CoreModuleKt;
import ch.blick.news.core.migration.di.CoreMigrationModuleKt;
import ch.blick.news.networking.di.NetworkingModuleKt;
import ch.blick.news.news.article.di.NewsArticleModuleKt;
import ch.blick.news.news.commenting.data.model.CommentingPage;
import ch.blick.news.news.commenting.ui.CommentingViewModel;
import ch.blick.news.news.piano.di.PianoModuleKt;
import ch.blick.news.pushNotifications.ui.TagsChangedUiEvent;
import ch.blick.news.settings.ui.di.SettingsUiModuleKt;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsViewModel;
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument lambda that forwards to the target selected by {@code kind}.
 */
public final class ScopeParamsDispatcher implements Function2 {
    /**
     * Fixed at construction. Values 0 to 28 each pick one listed target, and any other value picks
     * the article page use case.
     */
    public final int kind;

    public ScopeParamsDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Cases 0 to 2 provide the networking definitions, with the client builder, the
                // client and Retrofit each a separate definition.
                return NetworkingModuleKt.createOkHttpClientBuilder((Scope) obj, (ParametersHolder) obj2);
            case 1:
                return NetworkingModuleKt.createOkHttpClient((Scope) obj, (ParametersHolder) obj2);
            case 2:
                return NetworkingModuleKt.createRetrofit((Scope) obj, (ParametersHolder) obj2);
            case 3:
                // Not a Koin definition: pairs a Map with a CommentingPage. MultiDispatcher's
                // two-argument apply passes a ScopeParamsDispatcher target to combineInitialData.
                return CommentingViewModel.createInitialData((Map) obj, (CommentingPage) obj2);
            case 4:
                return SettingsUiModuleKt.createSettingsViewModel((Scope) obj, (ParametersHolder) obj2);
            case 5:
                return SettingsUiModuleKt.createSettingsPushNotificationsViewModel((Scope) obj, (ParametersHolder) obj2);
            case 6:
                return SettingsUiModuleKt.createSettingsRepository((Scope) obj, (ParametersHolder) obj2);
            case 7:
                return SettingsUiModuleKt.createSettingsNavigator((Scope) obj, (ParametersHolder) obj2);
            case 8:
                // Takes two video start events instead of a Scope. MultiDispatcher's two-argument
                // test hands a ScopeParamsDispatcher target to testPairEquality.
                return CydeVoController.areSameVideoEvents((CydeVoBiteVideoStartEvent) obj, (CydeVoBiteVideoStartEvent) obj2);
            case 9:
                // Cases 9 to 14 call core module providers, 15 to 19 the token and tracking
                // providers, and 20 to 24 the CydeVo UI module's providers.
                return CoreModuleKt.provideCmpSdkInitializer((Scope) obj, (ParametersHolder) obj2);
            case 10:
                return CoreModuleKt.provideOtPublishersHeadlessSdk((Scope) obj, (ParametersHolder) obj2);
            case 11:
                return CoreModuleKt.provideSetUserConsentOnSdksUseCase((Scope) obj, (ParametersHolder) obj2);
            case 12:
                return CoreModuleKt.provideApplicationUiRequiredInitializer((Scope) obj, (ParametersHolder) obj2);
            case 13:
                return CoreModuleKt.provideAppSynchronizer((Scope) obj, (ParametersHolder) obj2);
            case 14:
                return CoreModuleKt.provideProcessLifecycleEventNotifier((Scope) obj, (ParametersHolder) obj2);
            case 15:
                return PianoModuleKt.providePianoClient((Scope) obj, (ParametersHolder) obj2);
            case 16:
                return PianoModuleKt.providePianoComposer((Scope) obj, (ParametersHolder) obj2);
            case 17:
                return PianoModuleKt.providePianoTokenService((Scope) obj, (ParametersHolder) obj2);
            case 18:
                return PianoModuleKt.providePianoTokenRemoteDataSource((Scope) obj, (ParametersHolder) obj2);
            case 19:
                return PianoModuleKt.providePianoTrackingEventDispatcher((Scope) obj, (ParametersHolder) obj2);
            case 20:
                return CydeVoUiModuleKt.provideController((Scope) obj, (ParametersHolder) obj2);
            case 21:
                return CydeVoUiModuleKt.provideItemViewModelFactory((Scope) obj, (ParametersHolder) obj2);
            case 22:
                return CydeVoUiModuleKt.provideViewModel((Scope) obj, (ParametersHolder) obj2);
            case 23:
                return CydeVoUiModuleKt.provideSubject((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return CydeVoUiModuleKt.providePlayerViewModel((Scope) obj, (ParametersHolder) obj2);
            case 25:
                // Like case 8, takes two events of one type, here two tag-change events.
                return SettingsPushNotificationsViewModel.areTagsReduced((TagsChangedUiEvent) obj, (TagsChangedUiEvent) obj2);
            case 26:
                // Takes an Integer and a List, not a Scope and parameters.
                return TopicContentTabsViewModel.createTabs((Integer) obj, (List) obj2);
            case 27:
                return CoreMigrationModuleKt.createAppMigrator((Scope) obj, (ParametersHolder) obj2);
            case 28:
                return NewsArticleModuleKt.articleContentViewFactory((Scope) obj, (ParametersHolder) obj2);
            // Kind 29 and every unlisted value reach this default, which expects Koin's Scope and
            // ParametersHolder.
            default:
                return NewsArticleModuleKt.fetchArticlePageUseCase((Scope) obj, (ParametersHolder) obj2);
        }
    }
}
