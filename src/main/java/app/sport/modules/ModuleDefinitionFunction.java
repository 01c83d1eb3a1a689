/*
 * Implements a Kotlin Function1 whose behaviour is chosen only by $callbackId, with no stored
 * target. Invoke casts its argument to the type the chosen static method takes and returns that
 * method's result. The branches cover Koin Module and BeanDefinition setup in SportUiModuleKt,
 * ArticleGiftLinkSharingBottomSheetDialogModuleKt and TopicDomainModuleKt. They also cover
 * single-argument steps in PushEnabledUserPropertySynchronizer, ForcedVariationRepositoryImpl,
 * AuthorHeadLineController and SportScheduledMatchController. ActionDispatcher holds instances of
 * this class as targets for several of its apply and test branches.
 */
package app.sport.modules;

import ch.blick.news.abtesting.data.repository.ForcedVariationRepositoryImpl;
import ch.blick.news.base.util.Optional;
import ch.blick.news.news.blu.controller.authorHeadLine.AuthorHeadLineController;
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchController;
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer;
import ch.blick.news.news.subscription.pelneto.di.ArticleGiftLinkSharingBottomSheetDialogModuleKt;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.sport.ui.di.SportUiModuleKt;
import ch.blick.news.topicDomain.di.TopicDomainModuleKt;
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMediaModel;
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineSocialMediaClickEvent;
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchEvent;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public final class ModuleDefinitionFunction implements Function1 {
    /**
     * The only state. It decides both which static method is called and which cast is applied to
     * the argument.
     */
    public final int $callbackId;

    public ModuleDefinitionFunction(int i) {
        this.$callbackId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids group by argument type. Ids 1, 24 and 25 take a Koin Module, and ids 2 to 12 and 26
        // to 28 take a BeanDefinition. Id 0 takes a List and id 13 a Map. Ids 14 to 23 take click
        // events, Optional values, AuthorSocialMediaModel values or a WidgetsInsertedEvent.
        // Passing another type throws ClassCastException from the cast.
        switch (this.$callbackId) {
            case 0:
                return PushEnabledUserPropertySynchronizer.h((List) obj);
            case 1:
                return SportUiModuleKt.a((Module) obj);
            case 2:
                return SportUiModuleKt.k((BeanDefinition) obj);
            case 3:
                return SportUiModuleKt.e((BeanDefinition) obj);
            case 4:
                return SportUiModuleKt.h((BeanDefinition) obj);
            case 5:
                return SportUiModuleKt.d((BeanDefinition) obj);
            case 6:
                return SportUiModuleKt.f((BeanDefinition) obj);
            case 7:
                return SportUiModuleKt.b((BeanDefinition) obj);
            case 8:
                return SportUiModuleKt.g((BeanDefinition) obj);
            case 9:
                return SportUiModuleKt.m((BeanDefinition) obj);
            case 10:
                return SportUiModuleKt.l((BeanDefinition) obj);
            case 11:
                return SportUiModuleKt.j((BeanDefinition) obj);
            case 12:
                return SportUiModuleKt.c((BeanDefinition) obj);
            case 13:
                return ForcedVariationRepositoryImpl.e((Map) obj);
            case 14:
                return AuthorHeadLineController.j((AuthorHeadLineSocialMediaClickEvent) obj);
            case 15:
                return AuthorHeadLineController.m((Optional) obj);
            case 16:
                return AuthorHeadLineController.l((Optional) obj);
            case 17:
                return AuthorHeadLineController.q((AuthorSocialMediaModel) obj);
            case 18:
                return AuthorHeadLineController.i((AuthorSocialMediaModel) obj);
            case 19:
                return AuthorHeadLineController.k((AuthorSocialMediaModel) obj);
            case 20:
                return AuthorHeadLineController.h((AuthorSocialMediaModel) obj);
            case 21:
                return SportScheduledMatchController.h((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 22:
                return SportScheduledMatchController.b((SportScheduledMatchEvent.MatchClick) obj);
            case 23:
                return SportScheduledMatchController.l((SportScheduledMatchEvent.MatchClick) obj);
            case 24:
                return ArticleGiftLinkSharingBottomSheetDialogModuleKt.d((Module) obj);
            case 25:
                return TopicDomainModuleKt.e((Module) obj);
            case 26:
                return TopicDomainModuleKt.r((BeanDefinition) obj);
            case 27:
                return TopicDomainModuleKt.f((BeanDefinition) obj);
            case 28:
                return TopicDomainModuleKt.q((BeanDefinition) obj);
            // Any id from 29 up, and any negative id, lands here and expects a BeanDefinition. For
            // example, id 29 calls TopicDomainModuleKt.m(definition).
            default:
                return TopicDomainModuleKt.m((BeanDefinition) obj);
        }
    }
}
