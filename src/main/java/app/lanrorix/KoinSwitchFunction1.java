/*
 * Implements Kotlin's one-argument function type by switching on an integer selector fixed at
 * construction, so one class can fill many Function1 roles. invoke casts its argument to the type
 * the chosen helper expects and returns that helper's result. The helpers map events and models
 * for several widget controllers, take Koin Module and BeanDefinition objects, and read okio
 * ZipEntry values. A value of the wrong type for the selector throws ClassCastException only when
 * invoke runs, not when the instance is created.
 */
package app.lanrorix;

import ch.blick.news.ads.entity.IabCategory;
import ch.blick.news.ads.provider.VideoAdCustomKeywordsProvider;
import ch.blick.news.tallelin.domain.di.TallelinDomainModuleKt;
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.dataWrapper.DataWrapperController;
import ch.blick.news.news.blu.controller.teaser.standard.verticalVideo.TeaserStandardVerticalVideoController;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.data.ralrafen.RalraFenPage;
import ch.blick.news.news.data.di.NewsDataModuleLegacyKt;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel;
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel;
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel;
import ch.blick.news.widgets.interfaces.WidgetViewModel;
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreButtonClickEvent;
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreImpressionEvent;
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperEvent;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperViewModel;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel;
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoClickEvent;
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;

import kotlin.jvm.functions.Function1;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

import org.koin.core.definition.BeanDefinition;

/**
 * The raw Function1 leaves both argument and result as Object, so each case enforces its own
 * argument type through a cast.
 */
@SuppressWarnings("unchecked")
public final class KoinSwitchFunction1 implements Function1 {
    /**
     * Cases cover every value from 0 to 28. Any other number, including a negative one, reaches
     * the default mapTeaserToiViewModel branch, which needs a TeaserToiViewModel.
     */
    public final int selector;

    public KoinSwitchFunction1(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object p1) {
        // A null argument passes every cast, so handling null is left to the chosen helper.
        // Example: selector 16 expects a String, and passing a TeaserToiModel there throws
        // ClassCastException.
        switch (selector) {
            case 20:
                return VideoAdCustomKeywordsProvider.categoryText$lambda1((IabCategory) p1);
            case 2:
                return EmbeddedContentViewModel.getRedirectLink((RxWebViewClientEvent.Redirect) p1);
            case 21:
                return DataWrapperController.widgetEvents$lambda2((WidgetRecyclerView.WidgetsInsertedEvent) p1);
            // Selectors 4 to 9 all go to RalraFenController, but each takes a different argument
            // type: a view model, a page, a top model or a load-more event.
            case 8:
                return RalraFenController.widgetEvents$lambda0((RalraFenLoadMoreImpressionEvent) p1);
            case 22:
                return DataWrapperController.widgetEvents$lambda4((DataWrapperEvent.Redirect) p1);
            case 7:
                return RalraFenController.mapListModels$lambda4((RalraFenPage) p1);
            case 9:
                return RalraFenController.widgetEvents$lambda8((RalraFenTopViewModel) p1);
            case 13:
                return TeaserStandardVerticalVideoController.addModel$lambda18((TeaserStandardVerticalVideoClickEvent) p1);
            case 5:
                return RalraFenController.model$lambda5((RalraFenTopModel) p1);
            case 6:
                return RalraFenController.widgetStateReset$lambda5((RalraFenLoadMoreButtonClickEvent) p1);
            case 4:
                return RalraFenController.widgetStateReset$lambda7((WidgetViewModel) p1);
            case 3:
                return TallelinDomainModuleKt.tallelinDomainModule$lambda2((org.koin.core.module.Module) p1);
            // Cases 0, 1 and 3 receive Koin objects rather than widget data, so the same class
            // also runs inside dependency-injection module setup.
            case 0:
                return NewsDataModuleLegacyKt.newsDataModule$lambda0((BeanDefinition) p1);
            case 1:
                return NewsDataModuleLegacyKt.newsDataModule$lambda2((BeanDefinition) p1);
            // Selectors 10 to 17 go to TeaserStandardVerticalVideoController and take a view
            // model, a model, a click event or a String, depending on the case.
            case 10:
                return TeaserStandardVerticalVideoController.addModel$lambda2((TeaserStandardVerticalVideoViewModel) p1);
            case 11:
                return TeaserStandardVerticalVideoController.addModel$lambda4((TeaserStandardVerticalVideoModel) p1);
            case 12:
                return TeaserStandardVerticalVideoController.addModel$lambda5((TeaserStandardVerticalVideoViewModel) p1);
            // Selectors 18 and 19 both take an okio ZipEntry but call different helpers.
            case 18:
                return ResourceFileSystem.a0((ZipEntry) p1);
            case 14:
                return TeaserStandardVerticalVideoController.addModel$lambda8((TeaserStandardVerticalVideoViewModel) p1);
            case 23:
                return DataWrapperController.widgetEvents$lambda3((DataWrapperViewModel) p1);
            case 24:
                // Selectors 24 to 28 and the default all go to TeaserToiController, switching
                // between TeaserToiModel and TeaserToiViewModel arguments.
                return TeaserToiController.model$lambda0((TeaserToiModel) p1);
            case 25:
                return TeaserToiController.model$lambda1((TeaserToiViewModel) p1);
            case 26:
                return TeaserToiController.model$lambda3((TeaserToiViewModel) p1);
            case 15:
                return TeaserStandardVerticalVideoController.addModel$lambda9((TeaserStandardVerticalVideoModel) p1);
            case 16:
                return TeaserStandardVerticalVideoController.mapString((String) p1);
            case 19:
                return ZipFilesKt.a((ZipEntry) p1);
            case 28:
                return TeaserToiController.model$lambda5((TeaserToiModel) p1);
            case 27:
                return TeaserToiController.model$lambda4((TeaserToiViewModel) p1);
            case 17:
                return TeaserStandardVerticalVideoController.addModel$lambda7((TeaserStandardVerticalVideoViewModel) p1);
            default:
                return TeaserToiController.mapTeaserToiViewModel((TeaserToiViewModel) p1);
        }
    }
}
