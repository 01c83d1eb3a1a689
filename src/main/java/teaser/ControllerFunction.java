/*
 * Provides one Function1 class that forwards its single argument according to the caseId fixed at
 * construction. Depending on caseId, the argument goes to a static selector on a teaser or
 * commenting controller, to a mapping helper, or to a Koin module definition function. Each branch
 * casts the argument to the type its target takes, so an instance accepts one input type.
 * TeaserStandardHorizontalDispatcher casts its stored function to this class for several of its
 * apply and test cases and hands it to TeaserStandardHorizontalController.
 */
package teaser;

import ch.blick.news.ads.di.AdsModuleKt;
import ch.blick.news.news.blu.controller.carousel.CarouselControllerEvent;
import ch.blick.news.news.blu.controller.commenting.CommentingController;
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController;
import ch.blick.news.news.blu.controller.teaser.standard.vertical.TeaserStandardVerticalController;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateCancelClickEvent;
import ch.blick.news.news.data.di.NewsDataModuleKt;
import ch.blick.news.news.data.di.NewsDataModuleLegacyKt;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel;
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel;
import ch.blick.news.widgets.widgets.commenting.ui.CommentingViewModel;
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalClickEvent;
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel;
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalClickEvent;
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ControllerFunction implements Function1 {
    /**
     * The only state; it is read on every call and never changed after construction.
     */
    public final int caseId;

    public ControllerFunction(int caseId) {
        this.caseId = caseId;
    }

    // Dispatches to the lambda selected by caseId.
    @Override
    public final Object invoke(Object o) {
        // There is no shared cast before the switch, so a wrong argument type throws
        // ClassCastException only in the branch taken, and null passes any cast. Cases 0 to 9
        // target the horizontal teaser controller, 11 to 13 the commenting controllers, and 14 to
        // 27 the vertical teaser controller.
        switch (caseId) {
            case 0:
                return TeaserStandardHorizontalController.selectTitle((TeaserStandardHorizontalViewModel) o);
            case 1:
                return TeaserStandardHorizontalController.selectLabel((TeaserStandardHorizontalViewModel) o);
            case 2:
                return TeaserStandardHorizontalController.selectImage((TeaserStandardHorizontalViewModel) o);
            case 3:
                return TeaserStandardHorizontalController.selectLayout((TeaserStandardHorizontalViewModel) o);
            case 4:
                return TeaserStandardHorizontalController.selectInsertedWidgets((WidgetRecyclerView.WidgetsInsertedEvent) o);
            case 5:
                return TeaserStandardHorizontalController.selectReadState((TeaserStandardHorizontalViewModel) o);
            case 6:
                return TeaserStandardHorizontalController.selectBookmarkState((TeaserStandardHorizontalViewModel) o);
            case 7:
                return TeaserStandardHorizontalController.selectModelId((TeaserStandardHorizontalModel) o);
            case 8:
                return TeaserStandardHorizontalController.selectModelTracking((TeaserStandardHorizontalModel) o);
            case 9:
                return TeaserStandardHorizontalController.selectClickTarget((TeaserStandardHorizontalClickEvent) o);
            case 10:
                // Cases 10, 28 and the default take a Koin Module rather than a view model or
                // event, and return whatever the matching define function returns.
                return AdsModuleKt.defineAdsModule((org.koin.core.module.Module) o);
            case 11:
                return CommentingController.selectInsertedWidgets((WidgetRecyclerView.WidgetsInsertedEvent) o);
            case 12:
                return CommentingController.selectCommentCount((CommentingViewModel) o);
            case 13:
                return CommentingItemsController.selectCancelTarget((CommentCreateCancelClickEvent) o);
            case 14:
                return TeaserStandardVerticalController.selectInsertedWidgets((WidgetRecyclerView.WidgetsInsertedEvent) o);
            case 15:
                return TeaserStandardVerticalController.selectAttachState((CarouselControllerEvent.ItemAttachStateChanged) o);
            case 16:
                return TeaserStandardVerticalController.selectTitle((TeaserStandardVerticalViewModel) o);
            case 17:
                return TeaserStandardVerticalController.selectLabel((TeaserStandardVerticalViewModel) o);
            case 18:
                // The only branch that takes a plain String.
                return TeaserStandardVerticalController.mapText((String) o);
            case 19:
                return TeaserStandardVerticalController.selectImage((TeaserStandardVerticalViewModel) o);
            case 20:
                return TeaserStandardVerticalController.selectLayout((TeaserStandardVerticalViewModel) o);
            case 21:
                return TeaserStandardVerticalController.selectModelId((TeaserStandardVerticalModel) o);
            case 22:
                return TeaserStandardVerticalController.selectClickTarget((TeaserStandardVerticalClickEvent) o);
            case 23:
                // Takes a raw List; element types are not checked here.
                return TeaserStandardVerticalController.selectFirstItem((List) o);
            case 24:
                return TeaserStandardVerticalController.selectModelTracking((TeaserStandardVerticalModel) o);
            case 25:
                return TeaserStandardVerticalController.selectReadState((TeaserStandardVerticalViewModel) o);
            case 26:
                return TeaserStandardVerticalController.selectBookmarkState((TeaserStandardVerticalViewModel) o);
            case 27:
                // Reached through the controller's Companion, unlike the other vertical teaser
                // cases.
                return TeaserStandardVerticalController.Companion.selectInsertedItems((CarouselControllerEvent.ItemsInserted) o);
            case 28:
                return NewsDataModuleKt.defineNewsDataModule((org.koin.core.module.Module) o);
            // Catches every value not listed, so caseId 29, 100 or -1 all call
            // defineNewsDataLegacyModule with the argument cast to a Koin Module.
            default:
                return NewsDataModuleLegacyKt.defineNewsDataLegacyModule((org.koin.core.module.Module) o);
        }
    }
}
