/*
 * Renders the settings screen. onCreateView sets the view binding. onViewCreated then subscribes
 * to five view-model streams on the UI scheduler and turns their values into view visibility,
 * texts and one-off actions such as dialogs, snackbars and login flows. User input goes the other
 * way, as row clicks and dialog choices that are passed to the view model by view id or radio
 * button id. The binding and the shared CompositeDisposable follow the view lifecycle:
 * subscriptions need the binding from onCreateView and are dropped in onDestroyView.
 */
package ch.blick.news.settings.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setMultiTapListener
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.subscription.aboShop.AboShopDialogFragment
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.settings.ui.R
import ch.blick.news.settings.ui.databinding.SettingsDialogStartScreenBinding
import ch.blick.news.settings.ui.databinding.SettingsDialogThemeBinding
import ch.blick.news.settings.ui.databinding.SettingsMainFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Main fragment of the settings section.
 */
class SettingsMainFragment : ScopeFragment() {
    companion object {
        fun newInstance(): SettingsMainFragment {
            return SettingsMainFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    private var binding: SettingsMainFragmentBinding? = null

    private val viewModel: SettingsMainViewModel by viewModel()
    /**
     * Qualified Koin lookup; every stream is moved onto this scheduler before its values touch
     * views.
     */
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    private val newsAuthenticator: NewsAuthenticator by inject()
    /**
     * Holds the view-model subscriptions and the login and logout subscriptions alike, so clearing
     * it also drops an authentication flow that is still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null when the host activity does not implement the interface or the fragment is detached,
     * which turns the configuration calls below into no-ops.
     */
    private val newsScreenController: NewsScreenController?
        get() = activity as? NewsScreenController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.settings_main_fragment, container, false)
        binding = SettingsMainFragmentBinding.bind(root)
        return root
    }

    /**
     * clear() rather than dispose() keeps the composite usable, so a later view of the same
     * fragment instance can add new subscriptions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        disposables.clear()
    }

    /**
     * Handles show and hide transactions: onViewCreated skips the configuration while hidden, so
     * it is applied here once the fragment becomes visible again, unless it is being removed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isRemoving && !hidden) {
            newsScreenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
    }

    /**
     * Only a visible fragment that is not being removed records a screen view, so a hidden
     * instance kept in the container does not count.
     */
    override fun onStart() {
        super.onStart()
        if (!isHidden && !isRemoving) {
            viewModel.trackScreenView()
        }
    }

    /**
     * Subscriptions are made before onScreenShown, so the streams already have subscribers when
     * the view model is told the screen is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) {
            newsScreenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        setupToolbar()
        subscribeToViewModel(viewModel)
        setClickListeners()
        viewModel.onScreenShown()
    }

    private fun setupToolbar() {
        with(binding!!.settingsToolbar) {
            // The left arrow opens the about screen through the view model instead of popping the
            // fragment.
            addLeftIcon(R.drawable.ic_arrow_back, onClick = { viewModel.openAbout() })
            setTitleRes(titleRes = R.string.settings)
        }
    }

    /**
     * Each stream's errors are only logged; an error ends that one subscription while the other
     * streams keep updating the screen.
     */
    private fun subscribeToViewModel(viewModel: SettingsMainViewModel) {
        viewModel
            .layoutStream
            .observeOn(uiScheduler)
            .subscribe(
                this::setLayout,
                Timber::e
            )
            .addTo(disposables)

        viewModel
            .actionStream
            .observeOn(uiScheduler)
            .subscribe(
                this::handleViewModelAction,
                Timber::e
            )
            .addTo(disposables)

        viewModel.observeUserLoggedIn
            .observeOn(uiScheduler)
            .subscribe(this::setLogoutVisibility, Timber::e)
            .addTo(disposables)

        // The method references capture the current binding's views at subscription time and keep
        // targeting them until the disposables are cleared.
        viewModel
            .startScreenTitles
            .observeOn(uiScheduler)
            .subscribe(
                binding!!.settingsStartScreenItem::setTextEnd,
                Timber::e,
            )
            .addTo(disposables)

        viewModel
            .themeTitles
            .observeOn(uiScheduler)
            .subscribe(
                binding!!.settingsThemeItem::setTextEnd,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun setLogoutVisibility(loggedIn: Boolean) {
        with(binding) {
            this!!.settingsLogoutCtaButton.isVisible = loggedIn
        }
    }

    /**
     * Both dialog actions pass the view model's own handler as the save callback, so the chosen
     * radio button id goes straight back to it.
     */
    private fun handleViewModelAction(action: SettingsMainViewModelAction) {
        when (action) {
            is SettingsMainViewModelAction.ShowAboShopDialog -> showAboShopDialog()

            is SettingsMainViewModelAction.ShowSnackBarMessage
            -> showSnackBarMessage(action.messageResId)

            is SettingsMainViewModelAction.ShowStartScreenDialog -> showStartScreenDialog(
                action.checkedRadioButtonId,
                viewModel::onStartScreenChecked
            )

            is SettingsMainViewModelAction.ShowThemeDialog -> showThemeDialog(
                action.checkedRadioButtonId,
                viewModel::onThemeChecked
            )

            is SettingsMainViewModelAction.GoToLogin -> login(action.metadata)
            is SettingsMainViewModelAction.GoToLogout -> logout(action.metadata)
        }
    }

    /**
     * Order matters: the section-wide account visibility is set before bindAccount, whose flags
     * then override the manage and restore rows. With isAccountVisible true and
     * isSubscriptionManageVisible false, the manage row is shown and then hidden again; with a
     * null account the section flag alone decides.
     */
    private fun setLayout(layout: Layout) = with(binding!!) {
        settingsBuildInfoItem.setTextEnd(layout.buildInfo)
        settingsLoginBanner.isVisible = layout.isLoginBannerVisible

        setAccountSectionVisible(layout.isAccountVisible)
        layout.account?.let(::bindAccount)

        bindSettings(layout.settings)
    }

    private fun setAccountSectionVisible(isAccountVisible: Boolean) = with(binding!!) {
        settingsAccountSectionTitle.isVisible = isAccountVisible
        settingsUserItem.isVisible = isAccountVisible
        settingsSubscriptionRestoreItem.isVisible = isAccountVisible
        settingsSubscriptionManageItem.isVisible = isAccountVisible
    }

    private fun bindAccount(account: Layout.Account) = with(binding!!) {
        settingsUserItem.setText(account.user)
        settingsUserItem.setSeparatorVisible(account.isUserSeparatorVisible)

        settingsSubscriptionManageItem.isVisible = account.isSubscriptionManageVisible
        settingsSubscriptionManageItem.setSeparatorVisible(account.isSubscriptionManageSeparatorVisible)

        settingsSubscriptionRestoreItem.isVisible = account.isSubscriptionRestoreVisible
    }

    private fun bindSettings(settings: Layout.Settings) = with(binding!!) {
        settingsPushNotificationsItem.setSeparatorVisible(settings.isPushNotificationsSeparatorVisible)
        settingsMyTeamsItem.isVisible = settings.isMyTeamsVisible
        settingsStartScreenItem.isVisible = settings.isStartScreenVisible
        settingsThemeItem.isVisible = settings.isDarkModeVisible
    }

    /**
     * Every listed row reports only its view id, so the view model decides per id what a click
     * does.
     */
    private fun setClickListeners() {
        with(binding!!) {
            listOf(
                settingsAppInfoItem,
                settingsFeedbackItem,
                settingsLogoutCtaButton,
                settingsMyTeamsItem,
                settingsPrivacyItem,
                settingsPushNotificationsItem,
                settingsSubscriptionManageItem,
                settingsSubscriptionRestoreItem,
                settingsStartScreenItem,
                settingsUserItem,
                settingsThemeItem,
            ).forEach { item ->
                item.setThrottledClickHandler(
                    onClickListener = this@SettingsMainFragment::onToolbarItemClick
                )
            }

            settingsLoginBannerButton.setThrottledClickHandler(
                onClickListener = this@SettingsMainFragment::onLoginBannerClick
            )

            // Five taps within 1500 ms
            settingsBuildInfoItem.setMultiTapListener(
                5,
                this@SettingsMainFragment::onSubscriptionClick,
                1500
            )
        }
    }

    /**
     * Runs the authenticator's authenticate flow with the metadata from GoToLogout; completion is
     * only logged and errors go to Timber.
     */
    private fun logout(metadata: Metadata) {
        newsAuthenticator.authenticate(requireActivity(), metadata)
            .subscribe(this::logLogoutSuccess, Timber::e)
            .addTo(disposables)
    }

    /**
     * Counterpart for GoToLogin using requireLogin; requireActivity throws if the fragment is no
     * longer attached when the action arrives.
     */
    private fun login(metadata: Metadata) {
        newsAuthenticator.requireLogin(requireActivity(), metadata)
            .subscribe(this::logLoginSuccess, Timber::e)
            .addTo(disposables)
    }

    private fun logLoginSuccess() = Timber.d("Login from Settings SUCCESS")
    private fun logLogoutSuccess() = Timber.d("Logout from Settings SUCCESS")

    private fun onLoginBannerClick(view: View) = viewModel.onLoginClicked()

    private fun onSubscriptionClick(view: View) = viewModel.openSupport()

    /**
     * Serves every row registered in setClickListeners; the view id is the only data passed on.
     */
    private fun onToolbarItemClick(view: View) = viewModel.onSettingClicked(view.id)

    /**
     * Shown through childFragmentManager, so the dialog is owned by this fragment.
     */
    private fun showAboShopDialog() {
        AboShopDialogFragment.newInstance().show(childFragmentManager, "AboShopDialogFragment")
    }

    private fun showSnackBarMessage(@StringRes messageResId: Int) {
        Snackbar.make(
            binding!!.root,
            messageResId,
            0
        ).show()
    }

    /**
     * Preselects checkedRadioButtonId, and the save button reads the group's selection when
     * clicked, so the user's changed choice is what reaches onSaveClicked. Closing the dialog any
     * other way calls nothing, and a group with nothing checked reports -1.
     */
    private fun showStartScreenDialog(
        @IdRes checkedRadioButtonId: Int,
        onSaveClicked: (Int) -> Unit
    ) {
        val dialogBinding = SettingsDialogStartScreenBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )

        dialogBinding.root.check(checkedRadioButtonId)

        val ctw = ContextThemeWrapper(context, R.style.Theme_AlertDialog)
        MaterialAlertDialogBuilder(ctw, 0)
            .setTitle(R.string.settings_start_screen_title)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.settings_start_screen_save) { _, _ ->
                onSaveClicked.invoke(dialogBinding.root.checkedRadioButtonId)
            }
            .create()
            .show()
    }

    /**
     * Same flow as showStartScreenDialog, using the theme layout, title and save label.
     */
    private fun showThemeDialog(
        @IdRes checkedRadioButtonId: Int,
        onSaveClicked: (Int) -> Unit
    ) {
        val dialogBinding = SettingsDialogThemeBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )

        dialogBinding.root.check(checkedRadioButtonId)

        val ctw = ContextThemeWrapper(context, R.style.Theme_AlertDialog)
        MaterialAlertDialogBuilder(ctw, 0)
            .setTitle(R.string.settings_theme_title)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.settings_theme_save) { _, _ ->
                onSaveClicked.invoke(dialogBinding.root.checkedRadioButtonId)
            }
            .create()
            .show()
    }

    /**
     * One snapshot per layoutStream emission, applied in full by setLayout. A null account leaves
     * the account rows with only the section-level visibility.
     */
    data class Layout(
        val account: Account?,
        val buildInfo: String,
        val isAccountVisible: Boolean,
        val isLoginBannerVisible: Boolean,
        val settings: Settings,
    ) {
        /**
         * These flags override the visibility set from isAccountVisible; user goes to setText as
         * is, null included.
         */
        data class Account(
            val isSubscriptionRestoreVisible: Boolean,
            val isSubscriptionManageVisible: Boolean,
            val isSubscriptionManageSeparatorVisible: Boolean,
            val isUserSeparatorVisible: Boolean,
            val user: String?,
        )

        /**
         * Each flag drives one row or separator in bindSettings; isDarkModeVisible controls the
         * theme row.
         */
        data class Settings(
            val isDarkModeVisible: Boolean,
            val isMyTeamsVisible: Boolean,
            val isPushNotificationsSeparatorVisible: Boolean,
            val isStartScreenVisible: Boolean,
        )
    }
}
