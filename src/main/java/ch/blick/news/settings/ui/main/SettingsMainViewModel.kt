/*
 * Backs the main settings screen: it turns clicked item ids and checked radio-button ids into
 * navigation calls, one-off UI actions, persisted setting changes and click tracking.
 * onScreenShown subscribes once to the subscription and user streams, combines them into a Layout
 * and pushes it into a BehaviorSubject the view observes. Abo-shop dialog events from the shared
 * event subject are watched in the same step, and a positive click opens the terms-of-use link.
 * One-off commands such as dialogs, snackbars, login and logout go through a PublishSubject. Every
 * long-lived subscription sits in one CompositeDisposable that is disposed when the Koin scope
 * closes.
 */
package ch.blick.news.settings.ui.main

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.skeleton.model.Skeleton
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent
import ch.blick.news.settings.domain.contract.api.SetStartScreenUseCase
import ch.blick.news.settings.domain.contract.api.SetThemeUseCase
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings
import ch.blick.news.settings.ui.main.SettingsMainFragment.Layout
import ch.blick.news.settings.ui.main.blu.provider.SettingsMainMetadataProvider
import ch.blick.news.settings.ui.main.tracking.SettingsMainTracker
import ch.blick.news.settings.ui.main.tracking.SettingsMainTracker.ClickedItem
import ch.blick.news.settings.ui.theme.ThemeSwitcher
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.checker.extensions.isDefault
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.User
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The computation scheduler is applied with observeOn to the layout stream, the event stream and
 * both title streams, so their downstream work runs on it rather than on the emitting thread.
 */
class SettingsMainViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val navigationController: NavigationController,
    private val newsConfiguration: NewsConfiguration,
    private val settingsMainTracker: SettingsMainTracker,
    private val settingsRepository: SettingsRepository,
    private val skeletonRepository: SkeletonRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val userRepository: UserData.Repository,
) : ScopeViewModel() {

    /**
     * The login action is emitted before the click is tracked. Both carry the same lazily resolved
     * screen metadata.
     */
    fun onLoginClicked() {
        goToLogin()
        trackClick(ClickedItem.CtaLogin)
    }

    fun openSupport() {
        navigationController.goToDebugScreen()
    }

    /**
     * Ids not listed here fall through the when without any effect. Display mode and start screen
     * only open their dialogs and are not tracked here; their tracking happens once an option is
     * checked in onThemeChecked or onStartScreenChecked.
     */
    fun onSettingClicked(@IdRes id: Int) {
        when (id) {
            R.id.settings__main__destination__agb -> {
                openAgb()
                trackClick(ClickedItem.Agb)

            }
            R.id.settings__main__destination__data_protection -> {
                openDataProtection()
                trackClick(ClickedItem.DataProtection)

            }
            R.id.settings__main__destination__teams_of_interest -> {
                openMyTeams()
                trackClick(ClickedItem.MyTeams)

            }
            R.id.settings__main__destination__logout -> {
                goToLogout()
                trackClick(ClickedItem.CtaLogout)
            }
            R.id.settings__main__destination__profile -> {
                openProfile()
                trackClick(ClickedItem.Profile)
            }
            R.id.settings__main__destination__push_notifications -> {
                openPushNotifications()
                trackClick(ClickedItem.PushNotifications)
            }
            R.id.settings__main__destination__subscription_management -> {
                manageSubscription()
                trackClick(ClickedItem.SubscriptionManagement)
            }
            R.id.settings__main__destination__subscription_restore -> {
                restoreSubscriptions()
                trackClick(ClickedItem.SubscriptionRestore)
            }
            R.id.settings__main__destination__display_mode -> showThemeDialog()
            R.id.settings__main__destination__start_screen -> showStartScreenDialog()
            R.id.settings__main__destination__data_protection_policy -> {
                openDataProtectionPolicy()
                trackClick(ClickedItem.DataProtectionPolicy)
            }
        }
    }

    /**
     * An unknown radio id yields null from toStartScreen, which logs a warning, so nothing is
     * stored or tracked.
     */
    fun onStartScreenChecked(@IdRes id: Int) {
        val startScreen = id.toStartScreen() ?: return
        setStartScreenUseCase(metadata, startScreen)
        trackClick(ClickedItem.StartScreen(startScreen))
    }

    /**
     * The theme is applied through themeSwitcher before it is persisted through the use case, so
     * the visible change does not wait for storage. An unknown id stops before both steps.
     */
    fun onThemeChecked(@IdRes id: Int) {
        val theme = id.toTheme() ?: return
        themeSwitcher.applyTheme(theme)
        setThemeUseCase(theme)
        trackClick(ClickedItem.Theme(theme))
    }

    fun openAbout() {
        navigationController.navigateHome()
    }

    /**
     * Emissions on the underlying PublishSubject are not replayed, so an action emitted while the
     * view is not subscribed is lost.
     */
    val actionStream: Observable<SettingsMainViewModelAction> get() = actions
    /**
     * The BehaviorSubject replays the last Layout to a new subscriber, for example a recreated
     * view, without re-running subscribeToData.
     */
    val layoutStream: BehaviorSubject<Layout> get() = layoutSubject

    // The data subscriptions are only set up once
    fun onScreenShown() {
        // Any disposable in the composite counts as already subscribed, including one added by
        // restoreSubscriptions, so the data streams and navigationController.performPendingNavigation() run at most
        // once per scope.
        if (disposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }
        subscribeToData()
        navigationController.performPendingNavigation()
    }

    /**
     * Kept apart from onScreenShown, so an impression can be recorded on every showing even though
     * the data subscriptions are set up only once.
     */
    fun trackScreenView() {
        settingsMainTracker.trackImpression(metadata)
    }

    fun showAboShopDialog() {
        actions.onNext(SettingsMainViewModelAction.ShowAboShopDialog)
    }

    /**
     * Declared as a member extension, so it can be called only where the ViewModel is in scope. It
     * is the inverse of radioIdForStartScreen.
     */
    fun @receiver:IdRes Int.toStartScreen(): Settings.StartScreen? = when (this) {
        R.id.settings__main__start_screen__home -> Settings.StartScreen.HOME
        R.id.settings__main__start_screen__sport -> Settings.StartScreen.SPORT
        else -> {
            Timber.w("Unknown start screen radio button id")
            null
        }
    }

    /**
     * Inverse of themeIconResId: both map the same three radio ids to the same three themes.
     */
    fun @receiver:IdRes Int.toTheme(): Settings.Theme? = when (this) {
        R.id.settings__main__theme__light -> Settings.Theme.LIGHT
        R.id.settings__main__theme__dark -> Settings.Theme.DARK
        R.id.settings__main__theme__system -> Settings.Theme.SYSTEM
        else -> {
            Timber.w("Unknown theme radio button id")
            null
        }
    }

    /**
     * The when is exhaustive over the enum without an else, so adding a start screen value fails
     * compilation until a label is added here and in radioIdForStartScreen.
     */
    @StringRes
    fun getStartScreenTextResId(startScreen: Settings.StartScreen): Int = when (startScreen) {
        Settings.StartScreen.HOME -> R.string.settings__main__start_screen__home_label
        Settings.StartScreen.SPORT -> R.string.settings__main__start_screen__sport_label
    }

    @IdRes
    fun radioIdForStartScreen(startScreen: Settings.StartScreen): Int = when (startScreen) {
        Settings.StartScreen.HOME -> R.id.settings__main__start_screen__home
        Settings.StartScreen.SPORT -> R.id.settings__main__start_screen__sport
    }

    /**
     * Despite the name, it returns the radio button id that the theme dialog preselects, matching
     * the mapping in toTheme.
     */
    @IdRes
    fun themeIconResId(theme: Settings.Theme): Int = when (theme) {
        Settings.Theme.DARK -> R.id.settings__main__theme__dark
        Settings.Theme.LIGHT -> R.id.settings__main__theme__light
        Settings.Theme.SYSTEM -> R.id.settings__main__theme__system
    }

    @StringRes
    fun getThemeTextResId(theme: Settings.Theme): Int = when (theme) {
        Settings.Theme.DARK -> R.string.settings__main__theme__dark
        Settings.Theme.LIGHT -> R.string.settings__main__theme__light
        Settings.Theme.SYSTEM -> R.string.settings__main__theme__system
    }

    /**
     * Also used by restoreSubscriptions when no user is logged in.
     */
    private fun goToLogin() {
        actions.onNext(SettingsMainViewModelAction.GoToLogin(metadata))
    }

    /**
     * Lazy, so the subject is created on the first emission or the first read of actionStream,
     * whichever comes first.
     */
    private val actions by lazy { PublishSubject.create<SettingsMainViewModelAction>() }
    /**
     * Besides holding the subscriptions, its size is the once-only guard in onScreenShown. After
     * onCloseScope disposes it, RxJava disposes anything added later right away.
     */
    private val disposables = CompositeDisposable()
    private val layoutSubject by lazy { BehaviorSubject.create<Layout>() }
    /**
     * Resolved from Koin on first use and then reused by tracking, navigation and the login/logout
     * actions.
     */
    private val metadata: Metadata by lazy { get<SettingsMainMetadataProvider>().metadata }
    /**
     * Resolved lazily by Koin on first access, which is the first checked start screen.
     */
    private val setStartScreenUseCase by inject<SetStartScreenUseCase>()
    private val setThemeUseCase by inject<SetThemeUseCase>()
    private val themeSwitcher by inject<ThemeSwitcher>()

    /**
     * Read from the repository on each access, so the dialogs preselect the currently stored
     * value.
     */
    private val settings: Settings get() = settingsRepository.settings

    val observeUserLoggedIn: Observable<Boolean> get() = userRepository.observeLoggedIn()

    /**
     * Disposes the layout, event and restore subscriptions together when the Koin scope ends.
     */
    override fun onCloseScope() {
        disposables.dispose()
    }

    @VisibleForTesting
    fun subscribeToData() {
        // combineLatest emits nothing until both the subscription and the user stream have emitted
        // once. After that, each emission from either source rebuilds the whole Layout with the
        // latest value of the other. createLayout runs on the emitting thread, and only the
        // downstream moves to the computation scheduler.
        val layoutStream = Observable.combineLatest(
            subscriptionRepository.observeSubscription(),
            userRepository.observeUser(),
            ::createLayout
        )
            .observeOn(computationScheduler)

        // An error is logged and ends this stream, but layoutSubject keeps its last Layout.
        layoutStream
            .subscribe(
                { layoutSubject.onNext(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)

        // The first filter narrows the shared events to abo-shop dialog events.
        // subscribeAboShopClicks then keeps only positive clicks.
        subscribeAboShopClicks(
            observeEvents()
                .ofType(AboShopDialogEvent::class.java)
        )
            .addTo(disposables)
    }

    private fun observeEvents(): Observable<Event> = eventSubject
        .observeOn(computationScheduler)

    /**
     * Returns the Disposable so the caller owns it. Event types other than PositiveButtonClick are
     * filtered out before subscribe.
     */
    @VisibleForTesting
    fun subscribeAboShopClicks(events: Observable<AboShopDialogEvent>): Disposable =
        events.ofType(AboShopDialogEvent.PositiveButtonClick::class.java).subscribe(
            { openTermsOfUse() },
            { Timber.e(it) }
        )

    /**
     * Only two error types lead to UI feedback: no purchased subscriptions shows a snackbar, and
     * an invalid store version opens the abo-shop dialog. The disposable joins the shared
     * composite, which also satisfies the guard in onScreenShown.
     */
    @VisibleForTesting
    fun restoreSubscriptions() {
        when (userRepository.isLoggedIn()) {
            true -> subscriptionRepository.restorePurchases()
                .subscribe(
                    {
                        Timber.d("Subscription restores successfully")
                    },
                    { error ->
                        when (error) {
                            is SubscriptionRepository.EmptyPurchasedSubscriptionsError -> {
                                showEmptyPurchasesMessage()
                            }
                            is SubscriptionRepository.InvalidStoreVersionError -> {
                                showAboShopDialog()
                            }
                        }
                    }
                )
                .addTo(disposables)
            else -> goToLogin()
        }
    }

    private fun showEmptyPurchasesMessage() {
        showSnackBarMessage(R.string.settings__main__toast__restore_purchases)
    }

    /**
     * Example: versionName "1.2.3" and versionCode 45 produce "1.2.3 (45)".
     */
    @VisibleForTesting
    fun formatBuildInfo(buildConfiguration: NewsConfiguration.Build): String {
        return "${buildConfiguration.versionName} (${buildConfiguration.versionCode})"
    }

    /**
     * An empty Optional becomes null, which downstream means no active subscription or no
     * logged-in user.
     */
    private fun createLayout(activeSubscription: Optional<Subscription>, user: Optional<User>): Layout {
        return buildLayout(activeSubscription.value, user.value)
    }

    /**
     * The user's presence alone decides login state: isUserLoggedIn and isLoggedOut are both
     * derived from it and are always opposite.
     */
    private fun buildLayout(activeSubscription: Subscription?, user: User?): Layout {
        val account = buildAccount(activeSubscription, user)
        val isLoggedIn = user != null

        return Layout(
            account,
            formatBuildInfo(newsConfiguration.build),
            isUserLoggedIn(user),
            isLoggedOut(isLoggedIn),
            buildSettings(isLoggedIn)
        )
    }

    /**
     * The restore flag is passed twice, so argument order must match the Account constructor.
     * Example: subscriptions enabled and a default subscription give manage false, restore true
     * and restore-or-manage true.
     */
    private fun buildAccount(activeSubscription: Subscription?, user: User?): Layout.Account? {
        return when {
            user == null -> null
            else -> {
                val isAccountSubscriptionManageVisible = hasManageableSubscription(activeSubscription)
                val isAccountSubscriptionRestoreVisible = isSubscriptionEnabled()

                val isRestoreOrManageVisible = isRestoreOrManageVisible(isAccountSubscriptionManageVisible, isAccountSubscriptionRestoreVisible)
                val displayName = displayName(user)

                Layout.Account(
                    isAccountSubscriptionRestoreVisible,
                    isAccountSubscriptionManageVisible,
                    isAccountSubscriptionRestoreVisible,
                    isRestoreOrManageVisible,
                    displayName,
                )
            }
        }
    }

    /**
     * The skeleton is read synchronously on every layout rebuild. My Teams needs both a logged-in
     * user and the skeleton's follow-my-team flag, while dark mode is shown in every case.
     */
    private fun buildSettings(isUserLoggedIn: Boolean): Layout.Settings {
        val isFeatureFlagEnabled = isFeatureFlagEnabled(isUserLoggedIn, skeletonRepository.getSkeleton())

        return Layout.Settings(
            isDarkModeVisible = true,
            isMyTeamsVisible = isFeatureFlagEnabled,
            isPushNotificationsSeparatorVisible = isUserLoggedIn,
            isStartScreenVisible = newsConfiguration.featureFlags.isStartScreenEnabled,
        )
    }

    @VisibleForTesting
    fun isLoggedOut(isUserLoggedIn: Boolean) = !isUserLoggedIn

    @VisibleForTesting
    fun isVisibleForLogin(isUserLoggedIn: Boolean): Boolean {
        return isUserLoggedIn && newsConfiguration.featureFlags.isArticleQuestionsEnabled
    }

    @VisibleForTesting
    fun isSubscriptionEnabled(): Boolean = SubscriptionDomainConfiguration.isEnabled

    /**
     * Requires a non-null, non-default subscription and the global subscription switch. A null
     * subscription returns false before isDefault is reached.
     */
    @VisibleForTesting
    fun hasManageableSubscription(activeSubscription: Subscription?): Boolean {
        return activeSubscription != null && !activeSubscription.isDefault() && SubscriptionDomainConfiguration.isEnabled
    }

    /**
     * First name "A" and last name "B" give "A B". If either name is null or blank, the email is
     * used, and it may itself be null.
     */
    @VisibleForTesting
    fun displayName(user: User): String? = when {
        !user.firstName.isNullOrBlank() && !user.lastName.isNullOrBlank() -> "${user.firstName} ${user.lastName}"
        else -> user.email
    }

    @VisibleForTesting
    fun openAgb() {
        openLink(newsConfiguration.url.agb.toLink())
    }

    @VisibleForTesting
    fun openDataProtectionPolicy() {
        openLink(newsConfiguration.url.dataProtectionPolicy.toLink())
    }

    @VisibleForTesting
    fun openTermsOfUse() {
        openLink(newsConfiguration.url.termsOfUse.toLink())
    }

    @VisibleForTesting
    fun openSubscriptionInfo() {
        openLink(newsConfiguration.url.subscriptionInfo.toLink())
    }

    @VisibleForTesting
    fun openLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    @VisibleForTesting
    fun showSnackBarMessage(messageResId: Int) {
        actions.onNext(SettingsMainViewModelAction.ShowSnackBarMessage(messageResId))
    }

    /**
     * The current stored start screen is turned into a radio id, so the dialog opens with that
     * option checked.
     */
    @VisibleForTesting
    fun showStartScreenDialog() {
        actions.onNext(SettingsMainViewModelAction.ShowStartScreenDialog(
            checkedRadioButtonId = radioIdForStartScreen(settings.startScreen)
        ))
    }

    @VisibleForTesting
    fun showThemeDialog() {
        actions.onNext(SettingsMainViewModelAction.ShowThemeDialog(
            checkedRadioButtonId = themeIconResId(settings.theme)
        ))
    }

    @VisibleForTesting
    fun openPushNotifications() {
        navigationController.goToSettingsPushNotification()
    }

    /**
     * Without a current subscription, it logs and returns; returning the Timber call works because
     * that call returns Unit. A supported type opens Play subscription management, and any other
     * type opens the subscription info link.
     */
    @VisibleForTesting
    fun manageSubscription() {
        val subscription = subscriptionRepository.getCurrentSubscription() ?: return Timber.w(
            "Cannot proceed since the user does not have a subscription"
        )

        when (isSubscriptionSupported(subscription)) {
            true -> openSubscriptionManagement()
            else -> openSubscriptionInfo()
        }
    }

    /**
     * A null id list counts as unsupported, because the safe call yields null and null == true is
     * false.
     */
    @VisibleForTesting
    fun isSubscriptionSupported(subscription: Subscription): Boolean {
        val supportedSubscriptions = subscriptionRepository.getAvailableSubscriptionIds()
        return supportedSubscriptions?.contains(subscription.typeId) == true
    }

    @VisibleForTesting
    fun openSubscriptionManagement() {
        navigationController.goToGooglePlaySubscriptions()
    }

    @VisibleForTesting
    fun isUserLoggedIn(user: User?): Boolean {
        return user != null
    }

    @VisibleForTesting
    fun isRestoreOrManageVisible(
        isAccountSubscriptionManageVisible: Boolean,
        isAccountSubscriptionRestoreVisible: Boolean,
    ): Boolean {
        return isAccountSubscriptionManageVisible || isAccountSubscriptionRestoreVisible
    }

    /**
     * A null skeleton or null featureFlags yields false through the safe calls and the == true
     * comparison.
     */
    @VisibleForTesting
    fun isFeatureFlagEnabled(isUserLoggedIn: Boolean, skeleton: Skeleton?): Boolean {
        return isUserLoggedIn && skeleton?.featureFlags?.isFollowMyTeamEnabled == true
    }

    @VisibleForTesting
    fun openDataProtection() {
        navigationController.openPrivacySettings()
    }

    @VisibleForTesting
    fun openMyTeams() {
        navigationController.goToTopicFollowedScreen()
    }

    @VisibleForTesting
    fun goToLogout() {
        actions.onNext(SettingsMainViewModelAction.GoToLogout(metadata))
    }

    @VisibleForTesting
    fun openProfile() {
        navigationController.openProfile()
    }

    @VisibleForTesting
    fun trackClick(clickedItem: ClickedItem) {
        settingsMainTracker.trackClick(clickedItem, metadata)
    }

    companion object {
        object BuildInfo
    }

    /**
     * The Observable is built once and cached by lazy, but each subscriber triggers its own
     * subscription to observeSettings. Every settings emission becomes a string resource id, even
     * when the start screen is unchanged.
     */
    val startScreenTitles: Observable<Int> by lazy {
        settingsRepository.observeSettings()
            .observeOn(computationScheduler)
            .map { it.startScreen }
            .map(::getStartScreenTextResId)
    }

    /**
     * Same shape as startScreenTitles, mapping each settings emission to the theme's label
     * resource.
     */
    val themeTitles: Observable<Int> by lazy {
        settingsRepository.observeSettings()
            .observeOn(computationScheduler)
            .map { it.theme }
            .map(::getThemeTextResId)
    }

}
