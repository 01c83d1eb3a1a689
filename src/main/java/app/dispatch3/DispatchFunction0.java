/*
 * Binds three values at construction. When a Kotlin Function0 is invoked with no arguments, it
 * passes them in receiver, argument, extra order to one of five static factories picked by
 * selector and returns that result. Mismatched bound types throw a ClassCastException when invoke
 * runs, not when the object is built.
 */
package app.dispatch3;

import ch.blick.news.cydevo.ui.CydeVoMetadata;
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoNavigator;
import ch.blick.news.cydevo.ui.di.CydeVoUiModuleKt;
import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.domain.entity.page.Metadata;
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetBackgroundColorProvider;
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenSpacingProvider;
import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeSpacingProvider;
import ch.blick.news.subscription.ui.fenteno.entity.Presentation;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewFactoryImpl;

import com.android.billingclient.api.BillingFlowParams;

import io.fenteno.google.BillingRepository;
import io.fenteno.google.PurchaseParameters;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

/** Function0, die anhand von {@code selector} an die jeweilige statische Methode weiterleitet. */
public final class DispatchFunction0 implements Function0 {
    public final int selector;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    /**
     * The constructor takes receiver before selector, unlike DispatchFunction1 in app.dispatch2,
     * which takes selector first. Check argument positions carefully when creating instances.
     */
    public DispatchFunction0(Object receiver, int selector, Object argument, Object extra) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 3 have their own cases. Selector 4 and every other value go to
        // KoinJavaComponent.a in the default branch.
        switch (selector) {
            case 0:
                return FentenoViewFactoryImpl.createParametersHolder((String) this.receiver, (Presentation) this.argument, (Metadata) this.extra);
            case 1:
                return CydeVoUiModuleKt.createCydeVoDependency((PublishSubject) this.receiver, (CydeVoMetadata) this.argument, (CydeVoNavigator) this.extra);
            case 2:
                return BillingRepository.e((BillingRepository) this.receiver, (PurchaseParameters) this.argument, (BillingFlowParams.Builder) this.extra);
            case 3:
                return NewsModuleKt.lambda$paddingDrawerParams$0((RalraFenSpacingProvider) this.receiver, (RecipeSpacingProvider) this.argument, (WidgetBackgroundColorProvider) this.extra);
            default:
                // Here the receiver must be a Class and the extra a Function0. Because this class
                // implements Function0, that extra may itself be another DispatchFunction0.
                return KoinJavaComponent.a((Class) this.receiver, (Qualifier) this.argument, (Function0) this.extra);
        }
    }
}
