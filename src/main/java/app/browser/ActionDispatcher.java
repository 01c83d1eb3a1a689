/*
 * Packs sixteen one-line callbacks into a single RxJava Action. index chooses which static or
 * instance method runs with target, and a target of the wrong type makes run throw
 * ClassCastException. Cases 0 to 15 each make one call. Every other index, including negative
 * ones, takes the default branch.
 */
package app.browser;

import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewModel;
import ch.blick.news.core.migration.AppMigrator;
import ch.blick.news.tallelin.ui.service.TallelinPostRequestService;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewModel;
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewModel;
import ch.blick.news.news.search.ui.SearchViewModel;
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel;
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModel;
import ch.blick.news.tracking.comscore.ComScoreInitializer;
import ch.blick.news.tracking.kropka.KropkaInitializer;
import ch.blick.news.tracking.kropka.KropkaTracker;
import ch.blick.news.userData.repository.UserRepository;
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel;

import io.reactivex.functions.Action;

public final class ActionDispatcher implements Action {

  /**
   * Its runtime type must match the case chosen by index. Case 13 expects a String, and cases 10
   * and 11 expect a view model that is handed to a controller's static method.
   */
  public final Object target;
  public final int index;

  /**
   * Both fields are final, so an instance always runs the same case.
   */
  public ActionDispatcher(Object target, int index) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void run() {
    switch (index) {
      case 0:
        ((InAppBrowserWebViewModel)target).reload();
        return;

      case 1:
        TopicContentListViewModel.subscribeToModel((TopicContentListViewModel) target);
        return;

      case 2:
        AppMigrator.setMigratedStatic((AppMigrator) target);
        return;

      case 3:
        TopicContentTabsViewModel.subscribeDisposablesFor((TopicContentTabsViewModel) target);
        return;

      case 4:
        ArticleContentStoryViewModel.subscribeToStoryEventsS((ArticleContentStoryViewModel) target);
        return;

      case 5:
        SearchViewModel.onHideNextPageLoading((SearchViewModel) target);
        return;

      case 6:
        TopicUnfollowViewModel.onUnfollowFinished((TopicUnfollowViewModel) target);
        return;

      case 7:
        ArticleFragment.onArticleActionFinished((ArticleFragment) target);
        return;

      case 8:
        ((ArticleViewModel)target).logPianoOverlayLoginSuccess();
        return;

      case 9:
        ComScoreInitializer.initializeComScore((ComScoreInitializer) target);
        return;

      case 10:
        // Cases 10 and 11 use the same controller class but different static methods, chosen by
        // the view model type.
        CommentingItemsController.onAnswerCreateFinished((AnswerCreateViewModel) target);
        return;

      case 11:
        CommentingItemsController.onLoadMoreAnswersFinished((LoadMoreAnswersViewModel) target);
        return;

      case 12:
        KropkaInitializer.resetDelegate((KropkaInitializer) target);
        return;

      case 13:
        KropkaTracker.logMessage((String) target);
        return;

      case 14:
        ((TopListViewModel)target).hide();
        return;

      case 15:
        UserRepository.clearUserStatic((UserRepository) target);
        return;

      // Every index without its own case ends here, so a mistyped index runs this method or fails
      // the cast.
      default:
        TallelinPostRequestService.handleSuccess((TallelinPostRequestService) target);
    }
  }
}
