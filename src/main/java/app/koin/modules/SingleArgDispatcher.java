/*
 * One Kotlin Function1 class serves thirty one-argument lambdas, with the target fixed by the kind
 * given at construction. They fall into three groups: Koin configuration blocks that receive a
 * Module or a BeanDefinition, value mappers and checks for the commenting view model and the
 * sports matches controller, and event mappers and checks for the CydeVo controller. invoke casts
 * its argument to the type its case needs and returns the callee's result unchanged, so a kind
 * paired with the wrong argument type fails at the cast. MultiDispatcher casts its target to this
 * class where an Rx mapper or predicate is needed.
 */
package app.koin.modules;

import ch.blick.news.base.util.Optional;
import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteControlsEvent;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteIsPlayingChangedEvent;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoProgressEvent;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoRepeatEvent;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoStartEvent;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;
import ch.blick.news.core.di.CoreModuleKt;
import ch.blick.news.networking.di.NetworkingModuleKt;
import ch.blick.news.news.blu.controller.sport.entityRelatedMatches.SportEntityRelatedMatchesController;
import ch.blick.news.news.commenting.data.model.CommentingPage;
import ch.blick.news.news.commenting.ui.CommentingViewModel;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.settings.ui.di.SettingsUiModuleKt;
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesEvent;
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;

/**
 * One-argument lambda that forwards to the target selected by {@code kind}.
 */
public final class SingleArgDispatcher implements Function1 {
    /**
     * Values 0 to 28 each select one listed target; 29 and all others, negatives included, go to
     * the core module declaration.
     */
    public final int kind;

    public SingleArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Cases 0 and 1 receive a BeanDefinition, so they run against a definition being
                // configured rather than an emitted value.
                return NetworkingModuleKt.bindGetUserSessionCookie((BeanDefinition) obj);
            case 1:
                return NetworkingModuleKt.bindSaveCookie((BeanDefinition) obj);
            case 2:
                // Cases 2 to 5 serve the sports matches controller: widget insertion, view model
                // observation, and a match click that is handled and tracked in separate cases.
                return SportEntityRelatedMatchesController.handleWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 3:
                return SportEntityRelatedMatchesController.observeViewModel((SportEntityRelatedMatchesViewModel) obj);
            case 4:
                return SportEntityRelatedMatchesController.handleMatchClick((SportEntityRelatedMatchesEvent.MatchClick) obj);
            case 5:
                return SportEntityRelatedMatchesController.trackMatchClick((SportEntityRelatedMatchesEvent.MatchClick) obj);
            case 6:
                // Cases 6 to 12 take only the emitted value. No view model instance is passed,
                // unlike CommentingViewModelDispatcher, which holds one.
                return CommentingViewModel.isSubscribedValue((Boolean) obj);
            case 7:
                return CommentingViewModel.mapCommentList((List) obj);
            case 8:
                return CommentingViewModel.filterCommentList((List) obj);
            case 9:
                return CommentingViewModel.getCommentsOfPageStatic((CommentingPage) obj);
            case 10:
                return CommentingViewModel.logNextPageLoadedStatic((List) obj);
            case 11:
                return CommentingViewModel.logRefreshCompletedStatic((CommentingViewModel.CommentingInitialData) obj);
            case 12:
                return CommentingViewModel.logFirstPageLoadedStatic((CommentingViewModel.CommentingInitialData) obj);
            case 13:
                // Receives a Koin Module, the module-declaration lambda shape; the default case
                // does the same for the core module.
                return SettingsUiModuleKt.declareSettingsUiModule((org.koin.core.module.Module) obj);
            case 14:
                // Cases 14 to 28 map or check CydeVo controller events. Several pull a view model
                // out of different event types, for example repeat, progress, start and controls
                // events.
                return CydeVoController.toOptionalFromStart((CydeVoBiteVideoStartEvent) obj);
            case 15:
                return CydeVoController.mapIsPlayingChanged((CydeVoBiteIsPlayingChangedEvent) obj);
            case 16:
                return CydeVoController.hasOptionalValue((Optional) obj);
            case 17:
                return CydeVoController.getOptionalString((Optional) obj);
            case 18:
                return CydeVoController.viewModelFromRepeat((CydeVoBiteVideoRepeatEvent) obj);
            case 19:
                return CydeVoController.isVideoProgressOver5s((CydeVoBiteVideoProgressEvent) obj);
            case 20:
                return CydeVoController.isCloseClick((CydeVoBiteControlsEvent) obj);
            case 21:
                return CydeVoController.resolveLink((CydeVoBiteViewModel) obj);
            case 22:
                return CydeVoController.getViewModelFromControls((CydeVoBiteControlsEvent) obj);
            case 23:
                return CydeVoController.getBiteModel((CydeVoBiteControlsEvent) obj);
            case 24:
                return CydeVoController.isReadMoreControl2((CydeVoBiteControlsEvent) obj);
            case 25:
                return CydeVoController.getViewModelFromControlsEvent((CydeVoBiteControlsEvent) obj);
            case 26:
                return CydeVoController.hasArticleIdOf((CydeVoBiteViewModel) obj);
            case 27:
                return CydeVoController.mapProgressToViewModel((CydeVoBiteVideoProgressEvent) obj);
            case 28:
                return CydeVoController.viewModelOfStart((CydeVoBiteVideoStartEvent) obj);
            // Reached by kind 29 and every other value outside 0 to 28.
            default:
                return CoreModuleKt.declareCoreModule((org.koin.core.module.Module) obj);
        }
    }
}
