/*
 * Adapts one captured target to four RxJava callback roles (Predicate, Function, Consumer and
 * Function3), so a single class can be handed to a filter, map, subscribe or combine step. Each
 * single-argument method switches on kind to choose a static helper, casts target to the type that
 * helper takes and passes the incoming value along with it. The three-argument apply ignores kind
 * entirely. The named kinds in test, apply and accept never overlap, so an instance reaches a
 * named case only through the interface whose switch lists its kind; any other interface sends it
 * to that method's default branch.
 */
package app.dispatch10;

import app.topic.dispatch.MultiTargetFunction3;

import infogram.InfogramLoader;

import app.sport.dispatch2.ScoreboardViewModelHandler;

import ch.blick.news.seldato.extensions.JwPlayerDisposableAction;
import ch.blick.news.news.blu.controller.headLineLeadHero.HeadLineLeadHeroController;
import ch.blick.news.news.blu.controller.heromodule.HeroModuleController;
import ch.blick.news.news.blu.controller.textBox.TextBoxController;
import ch.blick.news.news.blu.controller.tool.infogram.ToolInfogramController;
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToView;
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToViewModel;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;

import app.dispatch9.DispatchingFunction;
import app.callbacks2.CallbackDispatcher;
import controller.ControllerRequest;
import lambdas.controllerrouting.HeadLineControllerRouter;
import lambdas.infogramrouting.ToolInfogramCallback;
import formstate.FormIOState;
import ch.blick.news.seldato.extensions.JwPlayerExtensionsKt;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

public final class SwitchDispatcher implements Predicate, Function, Consumer, Function3 {
    /**
     * Selects the helper in each switch and is set once in the constructor. Value 22 appears in no
     * case label, so it always lands on the default branch of whichever method is called.
     */
    public final int kind;
    /**
     * Held as the generic kotlin.Function type and cast on each call; the cast throws
     * ClassCastException if the object does not match the type the selected branch expects.
     */
    public final kotlin.Function target;

    /**
     * Takes target first and kind second, the reverse of the order in which the fields are
     * assigned.
     */
    public SwitchDispatcher(kotlin.Function target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Used as a Function3, the instance always casts target to MultiTargetFunction3 and hands it
     * all three arguments, whatever kind holds.
     */
    @Override
    public Object apply(Object first, Object second, Object third) {

        return SportScoreboardViewModel.invokeCombiner((MultiTargetFunction3)target, first, second, third);
    }

    /**
     * Consumer entry with named kinds 6, 8 to 11 and 17 to 20. For example, kind 9 casts target to
     * FormIOState and calls invokeClickMapper with the value.
     */
    @Override
    public void accept(Object value) {
        int kind = this.kind;
        kotlin.Function target = this.target;
        switch (kind) {
            case 6:
                MelsaToView.bridgeInvokeSubscriber((DispatchingFunction)target, value);
                return;
            case 8:
                MelsaToViewModel.invokeCookiesMapper((FormIOState)target, value);
                return;
            case 9:
                MelsaToViewModel.invokeClickMapper((FormIOState)target, value);
                return;
            case 10:
                MelsaToViewModel.invokeLoadMapper((FormIOState)target, value);
                return;
            case 11:
                JwPlayerExtensionsKt.invokeBinding((JwPlayerDisposableAction)target, value);
                return;
            case 17:
                ToolInfogramController.forwardSubscriber((ToolInfogramCallback)target, value);
                return;
            case 18:
                ToolInfogramController.forwardConsumer((InfogramLoader)target, value);
                return;
            case 19:
                ToolInfogramController.forwardCookieHandler((ToolInfogramCallback)target, value);
                return;
            case 20:
                ToolInfogramController.forwardRedirectHandler((ToolInfogramCallback)target, value);
                return;
            // Every other kind lands here, including those named only in test or apply such as 0
            // or 1, and target is then cast to ScoreboardViewModelHandler.
            default:
                SportScoreboardViewModel.forwardScoreboardEvent((ScoreboardViewModelHandler)target, value);
                return;
        }
    }

    /**
     * Function entry for kinds 1, 2, 4, 5, 7, 12, 14 to 16, 21 and 23 to 25. Kinds 14 and 15 both
     * cast to HeadLineControllerRouter but reach different helpers.
     */
    @Override
    public Object apply(Object value) {
        int kind = this.kind;
        kotlin.Function target = this.target;
        switch (kind) {
            case 1:
                return TextBoxController.mapOptionalLinkFn((ControllerRequest)target, value);
            case 2:
                return TextBoxController.mapToPathFunction((ControllerRequest)target, value);
            case 4:
                return TextBoxController.mapBodyLink((ControllerRequest)target, value);
            case 5:
                return TextBoxController.mapCreditOptional((ControllerRequest)target, value);
            case 7:
                return MelsaToViewModel.redirectMapper((FormIOState)target, value);
            case 12:
                return HeadLineLeadHeroController.applyOptionalMapper((ControllerRequest)target, value);
            case 14:
                return HeadLineLeadHeroController.mapToLink((HeadLineControllerRouter)target, value);
            case 15:
                return ToolInfogramController.forwardListMapping((HeadLineControllerRouter)target, value);
            case 16:
                return ToolInfogramController.forwardStringMapping((HeadLineControllerRouter)target, value);
            case 21:
                return ToolInfogramController.forwardLinkMapping((HeadLineControllerRouter)target, value);
            case 23:
                return SportScoreboardViewModel.mapWithCallback((CallbackDispatcher)target, value);
            case 24:
                return SportScoreboardViewModel.mapWithHandler((ScoreboardViewModelHandler)target, value);
            case 25:
                return SportScoreboardViewModel.mapWithRouter((HeadLineControllerRouter)target, value);
            // Catches every unlisted kind, so an instance built for accept, say kind 6, ends up in
            // mapCtaModel with target cast to HeadLineControllerRouter.
            default:
                return HeroModuleController.mapCtaModel((HeadLineControllerRouter)target, value);
        }
    }

    /**
     * Predicate entry with named kinds 0, 3, 13 and 26. The first two cast target to
     * ControllerRequest and the last two cast it to HeadLineControllerRouter.
     */
    @Override
    public boolean test(Object value) {
        int kind = this.kind;
        kotlin.Function target = this.target;
        switch (kind) {
            case 0:
                return TextBoxController.testBodyFilter((ControllerRequest)target, value);
            case 3:
                return TextBoxController.testLinkFilter((ControllerRequest)target, value);
            case 13:
                return HeadLineLeadHeroController.testPredicate((HeadLineControllerRouter)target, value);
            case 26:
                return SportScoreboardViewModel.testWithRouter((HeadLineControllerRouter)target, value);
            // All remaining kinds reach testCta, which also receives target as a
            // HeadLineControllerRouter.
            default:
                return HeroModuleController.testCta((HeadLineControllerRouter)target, value);
        }
    }
}
