/*
 * Implements Kotlin's two-argument function type with a switch on a selector fixed at
 * construction, letting one class fill many Function2 slots. Most selectors pass a Koin Scope and
 * ParametersHolder to definition lambdas from several module files, which matches the shape Koin
 * uses for its definitions. The rest pair lifecycle or attach events with screen view models or
 * sets, combine coroutine context elements, or join a tracking report with a list. Each case casts
 * both arguments and returns the helper's result as is.
 */
package app.lanrorix;

import ch.blick.news.base.tracking.FirebaseTrackingEventReport;
import ch.blick.news.seldato.di.SeldaToModuleKt;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController;
import ch.blick.news.news.data.di.NewsDataModuleLegacyKt;
import ch.blick.news.news.interfaces.LifecycleEvent;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent;
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository;
import ch.blick.news.ui.di.UiModuleKt;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The raw Function2 types both parameters and the result as Object, so type checks happen only
 * through the casts in invoke.
 */
@SuppressWarnings("unchecked")
public final class KoinSwitchFunction2 implements Function2 {
    /**
     * Every value from 0 to 28 has its own case. Any other number falls to the default
     * mediaModule$lambda29 branch, which needs a Scope and a ParametersHolder.
     */
    public final int selector;

    public KoinSwitchFunction2(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both casts are evaluated before the helper is called, so a wrong type in either position
        // throws before the helper does any work.
        switch (selector) {
            case 3:
                return NewsDataModuleLegacyKt.newsDataModule$lambda10((Scope) p1, (ParametersHolder) p2);
            // Selectors 6 and 10 call a method of the same name on two different controllers, both
            // pairing a LifecycleEvent with ScreenViewModels.
            case 6:
                return TeaserToiController.pairLifecycleWithScreenViewModels((LifecycleEvent) p1, (ScreenViewModels) p2);
            case 16:
                return UiModuleKt.newsModule$lambda11((Scope) p1, (ParametersHolder) p2);
            case 12:
                // Selectors 12 and 13 work on Kotlin coroutine contexts: 12 takes a String and an
                // element, 13 a context and an element.
                return CombinedContext.a((String) p1, (CoroutineContext.Element) p2);
            case 17:
                return UiModuleKt.newsModule$lambda17((Scope) p1, (ParametersHolder) p2);
            case 10:
                return TeaserToiCommercialController.pairLifecycleWithScreenViewModels((LifecycleEvent) p1, (ScreenViewModels) p2);
            case 22:
                return SeldaToModuleKt.mediaModule$lambda16((Scope) p1, (ParametersHolder) p2);
            case 14:
                return UiModuleKt.newsModule$lambda30((Scope) p1, (ParametersHolder) p2);
            case 21:
                return SeldaToModuleKt.mediaModule$lambda18((Scope) p1, (ParametersHolder) p2);
            case 1:
                return NewsDataModuleLegacyKt.newsDataModule$lambda6((Scope) p1, (ParametersHolder) p2);
            case 2:
                return NewsDataModuleLegacyKt.newsDataModule$lambda8((Scope) p1, (ParametersHolder) p2);
            case 25:
                return SeldaToModuleKt.mediaModule$lambda21((Scope) p1, (ParametersHolder) p2);
            case 0:
                return NewsDataModuleLegacyKt.newsDataModule$lambda0((Scope) p1, (ParametersHolder) p2);
            case 8:
                // Selectors 7, 8, 9 and 11 take a Set as the second argument, with either a
                // LifecycleEvent or an AttachStateChangedEvent first.
                return TeaserToiController.widgetResumeState$lambda8((LifecycleEvent) p1, (Set) p2);
            case 9:
                return TeaserToiCommercialController.widgetResumeState$lambda9((AttachStateChangedEvent) p1, (Set) p2);
            case 13:
                return CoroutineContext.DefaultImpls.a((CoroutineContext) p1, (CoroutineContext.Element) p2);
            case 5:
                // The tracking report comes first and the List second; reversing them fails the
                // cast.
                return FirebaseTrackingEventReportRepository.storedReports((FirebaseTrackingEventReport) p1, (List) p2);
            case 28:
                return SeldaToModuleKt.mediaModule$lambda30((Scope) p1, (ParametersHolder) p2);
            case 15:
                return UiModuleKt.newsModule$lambda13((Scope) p1, (ParametersHolder) p2);
            case 20:
                return SeldaToModuleKt.mediaModule$lambda17((Scope) p1, (ParametersHolder) p2);
            case 24:
                return SeldaToModuleKt.mediaModule$lambda19((Scope) p1, (ParametersHolder) p2);
            case 23:
                return SeldaToModuleKt.mediaModule$lambda27((Scope) p1, (ParametersHolder) p2);
            case 19:
                return SeldaToModuleKt.mediaModule$lambda15((Scope) p1, (ParametersHolder) p2);
            case 7:
                return TeaserToiController.widgetEvents$lambda7((AttachStateChangedEvent) p1, (Set) p2);
            case 27:
                return SeldaToModuleKt.mediaModule$lambda23((Scope) p1, (ParametersHolder) p2);
            case 18:
                return UiModuleKt.mediaModule$lambda14((Scope) p1, (ParametersHolder) p2);
            case 26:
                return SeldaToModuleKt.mediaModule$lambda26((Scope) p1, (ParametersHolder) p2);
            case 4:
                return NewsDataModuleLegacyKt.newsDataModule$lambda14((Scope) p1, (ParametersHolder) p2);
            case 11:
                return TeaserToiCommercialController.widgetEvents$lambda5((LifecycleEvent) p1, (Set) p2);
            default:
                return SeldaToModuleKt.mediaModule$lambda29((Scope) p1, (ParametersHolder) p2);
        }
    }
}
