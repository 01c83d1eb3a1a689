/*
 * Routes a two-argument Kotlin function call to one of six static targets picked by the integer
 * fixed at construction. Both untyped arguments are cast to that target's parameter types, and its
 * result is returned unchanged. Kinds 1 to 3 and the default receive a Koin Scope and
 * ParametersHolder to build a definition, while kinds 0 and 4 combine two values.
 */
package app.di2;

import ch.blick.news.base.share.di.ShareModuleKt;
import ch.blick.news.base.util.Optional;
import ch.blick.news.news.blu.controller.pianoInline.PianoInlineController;
import ch.blick.news.recommendations.data.di.RecommendationsDataModuleKt;
import ch.blick.news.subscription.ui.SubscriptionStateObserver;
import ch.blick.news.subscription.ui.di.SubscriptionUiModuleKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument function whose kind selects the factory or combiner that is called.
 */
public final class ModuleFactoryInvoker implements Function2 {

    public final int kind;

    public ModuleFactoryInvoker(int kind) {

        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                // A first or second argument of the wrong type for the chosen kind throws
                // ClassCastException before the target runs.
                return PianoInlineController.combineListWithMap(
                        (List) first,
                        (Map) second
                );
            case 1:
                return ShareModuleKt.createShareDefinition(
                        (Scope) first,
                        (ParametersHolder) second
                );

            case 2:
                return RecommendationsDataModuleKt.createFirstDefinition(
                        (Scope) first,
                        (ParametersHolder) second
                );

            case 3:
                return RecommendationsDataModuleKt.createSecondDefinition(
                        (Scope) first,
                        (ParametersHolder) second
                );

            case 4:
                return SubscriptionStateObserver.combineState(
                        (Optional) first,
                        (Boolean) second
                );

            // Reached by kind 5 and by any kind outside 0 to 4, negatives included.
            default:
                return SubscriptionUiModuleKt.createSubscriptionUiDefinition((Scope) first, (ParametersHolder) second);
        }
    }
}
