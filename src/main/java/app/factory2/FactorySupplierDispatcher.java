/*
 * Wraps no-argument static factories behind the Kotlin Function0 interface, so code that expects a
 * supplier lambda can receive one instance of this class configured with a case index. Each invoke
 * call looks up the factory for the stored index and returns that factory's result. Nothing is
 * cached here, so whether two calls yield the same object depends only on the factory. The
 * factories include Koin modules, RxJava subjects, disposable containers, view helpers and static
 * functions of several serializable model classes.
 */
package app.factory2;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of a no-argument static factory selected by case index.
 */
public final class FactorySupplierDispatcher implements Function0 {

    /**
     * Values 0 to 28 select explicit cases. Any other value, negatives included, runs the default
     * factory, so a wrong index returns that factory's result instead of throwing.
     */
    public final int caseIndex;

    /**
     * The index is not range-checked. The same instance can be invoked any number of times and
     * always calls the same factory.
     */
    public FactorySupplierDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke() {
        // The return type is Object, so callers must cast the result to the chosen factory's type,
        // and a wrong index only shows up at that cast.
        switch (caseIndex) {
            case 0:
                return ch.blick.news.news.data.NewsData.createModule();
            case 1:
                return ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1ViewModel.createVisibleSubject();
            case 2:
                return ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.newLoadingSubject();
            case 3:
                return ch.blick.news.blickUiComponents.bravaRelView.BravaRelView.newCenter();
            case 4:
                return ch.blick.news.blickUiComponents.bravaRelView.BravaRelView.newMatrix();
            case 5:
                return ch.blick.news.image.Image.provideImageModule();
            case 6:
                return ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyViewModel.createVisibilitySubject();
            case 7:
                return ch.blick.news.widgets.widgets.carousel.ui.CarouselView.newParametersHolder();
            case 8:
                return ch.blick.news.widgets.widgets.carousel.ui.CarouselView.newDisposables();
            case 9:
                return ch.blick.news.widgets.widgets.carousel.ui.CarouselView.createSnapHelper();
            case 10:
                return ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel.createPublishSubject();
            case 11:
                return ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel.createDisposables();
            case 12:
                return ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel.createStateSubject();
            case 13:
                return ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingViewModel.createStateSubject();
            case 14:
                // Cases 14 to 27 call letter-named functions of three serializable model classes.
                // The switch order does not follow the letters (15 calls c, 17 calls a), so read
                // each index from its branch rather than inferring it.
                return com.sdk.growthbook.serializable_model.SerializableFeaturesDataModel.a();
            case 15:
                return com.sdk.growthbook.serializable_model.SerializableGBExperiment.c();
            case 16:
                return com.sdk.growthbook.serializable_model.SerializableGBExperiment.b();
            case 17:
                return com.sdk.growthbook.serializable_model.SerializableGBExperiment.a();
            case 18:
                return com.sdk.growthbook.serializable_model.SerializableGBExperiment.e();
            case 19:
                return com.sdk.growthbook.serializable_model.SerializableGBExperiment.d();
            case 20:
                return com.sdk.growthbook.serializable_model.SerializableGBFeature.a();
            case 21:
                return com.sdk.growthbook.serializable_model.SerializableGBFeatureRule.c();
            case 22:
                return com.sdk.growthbook.serializable_model.SerializableGBFeatureRule.g();
            case 23:
                return com.sdk.growthbook.serializable_model.SerializableGBFeatureRule.f();
            case 24:
                return com.sdk.growthbook.serializable_model.SerializableGBFeatureRule.a();
            case 25:
                return com.sdk.growthbook.serializable_model.SerializableGBFeatureRule.e();
            case 26:
                return com.sdk.growthbook.serializable_model.SerializableGBFeatureRule.d();
            case 27:
                return com.sdk.growthbook.serializable_model.SerializableGBFeatureRule.b();
            case 28:
                return ch.blick.news.abtesting.ui.AbTestingUi.createModule();
            // Covers index 29 and every value outside 0 to 28.
            default:
                return ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogFragment.newCompositeDisposable();
        }
    }
}
