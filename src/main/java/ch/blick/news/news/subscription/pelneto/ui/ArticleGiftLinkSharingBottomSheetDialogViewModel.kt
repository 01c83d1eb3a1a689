/*
 * Drives a bottom sheet for sharing an article as a gift link, pushing header text, a shares-left
 * row, a CTA button layout and a loading flag into subjects the fragment observes.
 * loadAvailableShares picks the flow: subscribed users get their quota fetched from
 * GiftLinkSharingRepository, while others get a layout whose CTA leads to the paywall. Clicking
 * the subscribed CTA calls loadGiftLink, which refreshes the quota layouts and emits
 * GiftLinkGenerated on the shared eventSubject. One-shot actions such as closing the dialog go
 * through actionSubject. totalShares starts from the skeleton and is replaced by server totals,
 * and the disposables count gates reloading.
 */
package ch.blick.news.news.subscription.pelneto.ui

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.skeleton.model.Skeleton
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.subscription.pelneto.data.GiftLinkSharingRepository
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource
import ch.blick.news.news.subscription.pelneto.data.model.AvailableGiftLinkSharesModel
import ch.blick.news.news.subscription.pelneto.tracker.ArticleGiftLinkSharingTracker
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class ArticleGiftLinkSharingBottomSheetDialogViewModel(
  private val articleGiftLinkSharingTracker: ArticleGiftLinkSharingTracker,
  private val eventSubject: Subject<Event>,
  private val giftLinkSharingRepository: GiftLinkSharingRepository,
  private val metadataProvider: MetadataProvider,
  private val resourcesProvider: ResourcesProvider,
  skeletonRepository: SkeletonRepository,
  private val subscriptionRepository: SubscriptionRepository
) : ViewModel() {
  val actions: Observable<ArticleGiftLinkSharingBottomSheetDialogViewModelAction>
    get() = actionSubject

  /**
   * PublishSubject keeps no value, so an action emitted before the fragment subscribes is lost.
   */
  private val actionSubject: Subject<ArticleGiftLinkSharingBottomSheetDialogViewModelAction> = PublishSubject.create()
  val ctaButtonLayouts: Observable<ArticleGiftLinkSharingBottomSheetDialogFragment.CtaButtonLayout>
    get() = ctaButtonLayoutSubject
  private val ctaButtonLayoutSubject: Subject<ArticleGiftLinkSharingBottomSheetDialogFragment.CtaButtonLayout> by lazy {
    BehaviorSubject.create()
  }
  val textStream: Observable<String>
    get() = textSubject
  private val textSubject: Subject<String> by lazy { BehaviorSubject.create() }
  private val disposables = CompositeDisposable()

  /**
   * Starts as false, so observers see a not-loading state before any request runs.
   */
  private val loadingSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)

  /**
   * Shared between layout builders; seeded in init and overwritten only when a shares model
   * carries a total.
   */
  private var totalShares: Int

  val loadingState: Observable<Boolean>
    get() = loadingSubject

  val sharesLeftStream: Observable<ArticleGiftLinkSharingBottomSheetDialogFragment.SharesLeftLayout>
    get() = sharesLeftSubject

  /**
   * BehaviorSubject holds the last value, so a late observer gets the latest layout. The text and
   * CTA streams are BehaviorSubjects and replay their latest value.
   */
  private val sharesLeftSubject: Subject<ArticleGiftLinkSharingBottomSheetDialogFragment.SharesLeftLayout> = BehaviorSubject.create()

  init {
    val skeleton = skeletonRepository.getSkeleton()
    // Falls back to 0 when the skeleton, its blickPlus block or the amount is null.
    totalShares = resolveTotalShares(skeleton?.blickPlus)
  }

  @VisibleForTesting
  fun buildSharesLeftText(availableShares: Int?, totalShares: Int) = when {
    availableShares == null -> formatString(R.string.share_article_shares_left_header, "-", totalShares.toString())
    availableShares > 0 -> formatString(R.string.share_article_shares_left_header, availableShares.toString(), totalShares.toString())
    else -> formatString(R.string.error_no_left_shares_header)
  }

  @VisibleForTesting
  fun buildSharesLabelNoSubs(totalShares: Int) = formatString(R.string.share_article_sheet_header_non_subscribed_text, totalShares)

  @VisibleForTesting
  fun buildSharesLabelSubs(totalShares: Int) = formatString(R.string.share_article_sheet_header_subscribed_text, totalShares)

  @VisibleForTesting
  fun formatString(@StringRes stringResId: Int, vararg formatArgs: Any): String {
    // A null result from the provider becomes an empty string, so callers always get a String.
    return resourcesProvider.getString(stringResId, *formatArgs).orEmpty()
  }

  override fun onCleared() {
    // Disposing cancels any request still running, so its callbacks no longer touch the subjects.
    disposables.dispose()
  }

  @VisibleForTesting
  fun resolveTotalShares(blickPlus: Skeleton.BlickPlus?): Int = blickPlus?.plusSharingLinkGenerationAmount.orZero()

  private val metadata: Metadata?
    get() = metadataProvider.getMetadata()

  private fun emitCloseDialog() {
    actionSubject.onNext(ArticleGiftLinkSharingBottomSheetDialogViewModelAction.CloseDialog)
  }

  private fun trackSharesLeft(availableShares: Int?) {
    articleGiftLinkSharingTracker.trackShareClick(availableShares, metadata)
  }

  private fun trackCtaAction() {
    articleGiftLinkSharingTracker.trackShareClickDefault(metadata)
  }

  private fun trackAvailableShares(availableShares: Int?) {
    articleGiftLinkSharingTracker.trackImpression(availableShares, metadata)
  }

  @VisibleForTesting
  fun hasAvailableShares(availableShares: Int?): Boolean = availableShares != null && availableShares > 0

  @VisibleForTesting
  fun buildSharesLeftLayout(availableShares: Int?, totalShares: Int): ArticleGiftLinkSharingBottomSheetDialogFragment.SharesLeftLayout {
    return ArticleGiftLinkSharingBottomSheetDialogFragment.SharesLeftLayout(
      isVisible = true,
      text = buildSharesLeftText(availableShares, totalShares)
    )
  }

  @VisibleForTesting
  fun buildDefaultCtaButtonLayout() = ArticleGiftLinkSharingBottomSheetDialogFragment.CtaButtonLayout(
    isEnabled = true,
    onClick = { loadGiftLink() },
    textResId = R.string.share_article_sheet_open_app_cta
  )

  @VisibleForTesting
  fun buildSubscribedCtaLayout(availableShares: Int?) = ArticleGiftLinkSharingBottomSheetDialogFragment.CtaButtonLayout(
    isEnabled = hasAvailableShares(availableShares),
    onClick = { loadGiftLink() },
    textResId = R.string.share_article_sheet_button_share_cta
  )

  @VisibleForTesting
  fun buildNotSubscribedCtaLayout(): ArticleGiftLinkSharingBottomSheetDialogFragment.CtaButtonLayout {
    return ArticleGiftLinkSharingBottomSheetDialogFragment.CtaButtonLayout(
      isEnabled = true,
      onClick = { onPaywallClicked() },
      textResId = R.string.share_article_sheet_button_close_cta
    )
  }

  @VisibleForTesting
  fun resetSharesLeftLayout() {
    // Emitting a hidden layout replaces any earlier shares-left row still replayed by the
    // BehaviorSubject.
    val layout = ArticleGiftLinkSharingBottomSheetDialogFragment.SharesLeftLayout(isVisible = false, text = null)
    sharesLeftSubject.onNext(layout)
  }

  @VisibleForTesting
  fun hideLoading() {
    loadingSubject.onNext(false)
  }

  @VisibleForTesting
  fun showLoading() {
    loadingSubject.onNext(true)
  }

  @VisibleForTesting
  fun showNotSubscribedLayout() {
    // Uses the current totalShares, which is the skeleton value unless a server model has already
    // replaced it.
    updateTextLayout(false, totalShares)
    resetSharesLeftLayout()
    updateCtaLayout(null, false)
  }

  @VisibleForTesting
  fun scrollToPaywall() {
    // The scroll event goes out before the close action, so the paywall request is already emitted
    // when the sheet dismisses.
    eventSubject.onNext(ArticleGiftLinkSharingEvent.ScrollToPaywallClicked)
    emitCloseDialog()
  }

  private val isUserSubscribed: Boolean
    get() = checkUserSubscribed()

  @VisibleForTesting
  fun checkUserSubscribed(): Boolean = subscriptionRepository.hasActiveSubscription()

  @VisibleForTesting
  fun loadGiftLink() {
    val articleId = metadata?.id
    // A null or blank id stops here without showing loading or emitting any layout.
    if (articleId.isNullOrBlank()) {
      Timber.i("Can not generate gift link because article id is NULL")
      return
    }
    // doFinally hides loading on success, error or disposal. The three doOnSuccess steps update
    // the shares-left row, the CTA and tracking before the mapped link reaches showShareDialog.
    // The shares-left row keeps the stored totalShares because only the available count is read
    // here.
    giftLinkSharingRepository.getGiftLink(articleId)
      .doOnSubscribe { showLoading() }
      .doFinally { hideLoading() }
      .doOnSuccess { updateSharesLeftLayout(it.availableShares) }
      .doOnSuccess { updateCtaLayout(it.availableShares, isUserSubscribed = true) }
      .doOnSuccess { trackSharesLeft(it.availableShares) }
      .map { it.shareLink }
      .subscribe(::showShareDialog, ::handleGenerateGiftLinkError)
      .addTo(disposables)
  }

  @VisibleForTesting
  fun showShareDialog(shareLink: String) {
    val event = ArticleGiftLinkSharingEvent.GiftLinkGenerated(shareLink)
    eventSubject.onNext(event)
  }

  @VisibleForTesting
  fun updateCtaLayout(availableShares: Int?, isUserSubscribed: Boolean) {
    // Both branches emit, so the CTA subject always holds the layout for the latest state.
    val ctaButtonLayout = if (isUserSubscribed) {
      buildSubscribedCtaLayout(availableShares)
    } else {
      buildNotSubscribedCtaLayout()
    }
    ctaButtonLayoutSubject.onNext(ctaButtonLayout)
  }

  @VisibleForTesting
  fun updateTextLayout(isUserSubscribed: Boolean, totalShares: Int) {
    val label = if (isUserSubscribed) {
      buildSharesLabelSubs(totalShares)
    } else {
      buildSharesLabelNoSubs(totalShares)
    }
    textSubject.onNext(label)
  }

  @VisibleForTesting
  fun updateSharesLeftLayout(availableShares: Int?, totalShares: Int = this.totalShares) {
    val layout = buildSharesLeftLayout(availableShares, totalShares)
    sharesLeftSubject.onNext(layout)
  }

  @VisibleForTesting
  fun handleGenerateGiftLinkError(error: Throwable) {
    // An exhausted quota shows the subscribed layout with an unknown count ("-" and a disabled
    // CTA). Any other error leaves an enabled retry button. Both paths track a null count.
    when (error) {
      is GiftLinkSharingRemoteDataSource.NoAvailableSharesException -> setLayoutForSubscribedUser(null)
      else -> {
        ctaButtonLayoutSubject.onNext(buildDefaultCtaButtonLayout())
        Timber.d(error)
      }
    }
    trackSharesLeft(null)
  }

  @VisibleForTesting
  fun onPaywallClicked() {
    trackCtaAction()
    scrollToPaywall()
  }

  fun onFaqClicked() {
    eventSubject.onNext(ArticleGiftLinkSharingEvent.ShowFaqPageClicked)
  }

  fun onCloseClicked() {
    emitCloseDialog()
  }

  @VisibleForTesting
  fun handleAvailableSharesError(error: Throwable) {
    // Only the not-subscribed exception switches to the paywall layout; any other failure still
    // assumes a subscriber with an unknown quota.
    when (error) {
      is GiftLinkSharingRemoteDataSource.UserIsNotSubscribedException -> showNotSubscribedLayout()
      else -> setLayoutForSubscribedUser(null)
    }
    trackAvailableShares(null)
    Timber.d(error)
  }

  @VisibleForTesting
  fun setLayoutForSubscribedUser(model: AvailableGiftLinkSharesModel?) {
    val availableShares = model?.availableShares
    // A null model or null total keeps the current value; a model total of 10 replaces a skeleton
    // value of 5 for all later layouts.
    totalShares = model?.totalShares ?: totalShares
    updateTextLayout(isUserSubscribed = true, totalShares = totalShares)
    updateSharesLeftLayout(availableShares, totalShares)
    updateCtaLayout(availableShares, isUserSubscribed = true)
  }

  fun loadAvailableShares() {
    // Disposables are never removed after completion, so once a shares or gift-link request has
    // been added, later calls return here. The non-subscribed branch adds nothing, so it runs
    // again on each call.
    if (disposables.size() > 0) {
      Timber.d("No need to perform any other action since we have already the subscriptions")
      return
    }
    if (isUserSubscribed) {
      giftLinkSharingRepository.getAvailableShares()
        .doOnSubscribe { showLoading() }
        .doFinally { hideLoading() }
        .doOnSuccess(::setLayoutForSubscribedUser)
        .doOnSuccess { trackAvailableShares(it.availableShares) }
        .subscribe({ Timber.d("Get available shares success") }, ::handleAvailableSharesError)
        .addTo(disposables)
    } else {
      showNotSubscribedLayout()
      // Tracks an impression with a null count because no quota is fetched for non-subscribers.
      trackAvailableShares(null)
    }
  }

  companion object
}
