/*
 * Runs a settings screen that turns view model actions into navigation, shop dialogs, purchase
 * restores, metadata logins and snackbars. onCreate inflates the binding, gives it the view
 * model's layout, then wires the toolbar, the row clicks and the action stream. A row click sends
 * its view id to viewModel.onItemClicked, and the view model answers through its actions stream,
 * which handleViewModelActions dispatches. The action subscription and every metadata login share
 * one CompositeDisposable, which is disposed in onDestroy together with viewModel.release().
 */
package ch.blick.news.settings.main.ui

import actions.OpenPushNotificationsAction
import actions.OpenStartScreenAction
import actions.RestorePurchasesAction
import actions.SettingsMainViewModelAction
import actions.ShowAboShopAction
import actions.ShowDialogAction
import actions.ShowMetadataAction
import actions.ShowSnackbarAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ch.blick.news.R
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.settings.pushnotifications.ui.SettingsPushNotificationsActivity
import ch.blick.news.settings.startscreen.ui.SettingsStartScreenActivity
import com.google.android.material.snackbar.Snackbar
import databinding.ActivitySettingsMainBinding
import dialogs.AboShopDialog
import dialogtype.ShopDialogType
import extensions.addTo
import extensions.setOnDebouncedClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import purchases.PurchaseManager
import services.MetadataService
import shop.ShopDialogManager
import timber.log.Timber

class SettingsMainActivity : AppCompatActivity() {

    companion object Launcher {
        fun createIntent(context: Context): Intent = Intent(context, SettingsMainActivity::class.java)
    }

    /**
     * Visibility flags for the restore-subscription and start-screen rows; the view model supplies
     * the instance, which onCreate hands to the data binding.
     */
    data class SettingsMainLayout(
        val isRestoreSubscriptionVisible: Boolean,
        val isStartScreenButtonVisible: Boolean
    )

    private val metadataService: MetadataService by inject()
    private val shopDialogManager: ShopDialogManager by inject()
    private val purchaseManager: PurchaseManager by inject()
    /**
     * Holds the action-stream subscription and each metadata login subscription, so all of them
     * end when the activity is destroyed.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: ActivitySettingsMainBinding
    private val viewModel: SettingsMainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsMainBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Must follow inflate, because the binding object does not exist before it.
        binding.layout = viewModel.layout

        setupToolbar()
        setupLayoutClickListeners()
        observeViewModelActions()

        // register callback with no effect
        purchaseManager.register(this) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending logins and the action subscription, so no handler runs against
        // the destroyed activity.
        disposables.dispose()
        viewModel.release()
    }

    private fun showShopDialog(shopDialogType: ShopDialogType, productIdentifier: String) {
        shopDialogManager.show(
            activity = this,
            shopDialogType = shopDialogType,
            productIdentifier = productIdentifier
        )
    }

    private fun restorePurchases() {
        purchaseManager.restorePurchases(this)
    }

    /**
     * A successful login is only logged, and an error goes to Timber.e instead of being thrown;
     * each call adds one more disposable to the shared container.
     */
    private fun subscribeToMetadata(metadata: Metadata) {
        metadataService.login(this, metadata)
            .subscribe({ Timber.d("Login success") }, Timber::e)
            .addTo(disposables)
    }

    private fun openPushNotificationsSettings() {
        startActivity(SettingsPushNotificationsActivity.Launcher.createIntent(this))
    }

    private fun openStartScreenSettings() {
        startActivity(SettingsStartScreenActivity.Launcher.createIntent(this))
    }

    private fun handleViewModelActions(action: SettingsMainViewModelAction) {
        // Object actions are matched by identity, and actions that carry data are matched with is
        // so their payload can be passed on.
        when (action) {
            is ShowDialogAction -> showShopDialog(action.shopDialogType, action.productIdentifier)
            RestorePurchasesAction -> restorePurchases()
            is ShowMetadataAction -> subscribeToMetadata(action.metadata)
            OpenPushNotificationsAction -> openPushNotificationsSettings()
            OpenStartScreenAction -> openStartScreenSettings()
            ShowAboShopAction -> showAboShopDialog()
            is ShowSnackbarAction -> showSnackbar(action.message)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            title = getString(R.string.settings_main_title)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    // Each settings row reports its view id to the view model when clicked
    private fun setupLayoutClickListeners() {
        // The debounced listener limits how often a row can fire, and the view id tells the view
        // model which row was tapped.
        listOf(
            binding.aboLayout,
            binding.startScreenLayout,
            binding.pushNotificationsLayout,
            binding.restoreSubscriptionLayout
        ).forEach { view ->
            view.setOnDebouncedClickListener { viewModel.onItemClicked(it.id) }
        }
    }

    private fun showAboShopDialog() {
        // The positive button calls back into the view model, so the outcome of the dialog comes
        // back as an action; no tag is given to the fragment manager.
        AboShopDialog(viewModel::onAboShopPositiveButtonClicked).show(supportFragmentManager, null)
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    private fun observeViewModelActions() {
        viewModel
            .actions
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // This is the Up arrow enabled in setupToolbar; it closes the screen with finish.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
}
