/*
 * Runs a screen for changing a subscription: button clicks are sent to
 * ChangeSubscriptionViewModel, and three of its streams drive the UI. The layout stream binds a
 * Layout with one Subscription entry for the monthly plan and one for the yearly plan. The loading
 * stream toggles a loading flag on the binding. The actions stream is dispatched to finishing,
 * login, purchase, dialog or snackbar calls. Every subscription goes into one container that is
 * cleared in onDestroy, and the binding must be inflated before any setup or observer uses it.
 */
package ch.blick.news.news.subscription.change.ui

import aboshop.AboShopDialog
import account.AccountGateway
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import billing.Product
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityChangeSubscriptionBinding
import dialog.ErrorDialog
import errors.AppError
import extensions.addTo
import extensions.doOnClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject
import resources.ResourceProvider
import timber.log.Timber

class ChangeSubscriptionActivity : AppCompatActivity() {

    /**
     * View state bound as a whole; each plan carries its display strings and visibility flags, and
     * its expirationDate may be null.
     */
    data class Layout(
        val monthlySubscription: Subscription,
        val yearlySubscription: Subscription,
    ) {
        data class Subscription(
            val expirationDate: String?,
            val isChangeDescriptionVisible: Boolean,
            val isExpirationDateVisible: Boolean,
            val isExpirationDateLabelVisible: Boolean,
            val isPurchaseButtonVisible: Boolean,
            val name: String,
            val price: String,
        )
    }

    companion object {

        fun createIntent(context: Context) = Intent(
            context,
            ChangeSubscriptionActivity::class.java
        )
    }

    private lateinit var binding: ActivityChangeSubscriptionBinding

    /**
     * Holds every observer subscription made here through addTo and is cleared in onDestroy.
     */
    private val disposables = ng0.a_2()

    private val accountGateway: AccountGateway by inject(AccountGateway::class.java)
    /**
     * Used only to read the toolbar title string in setupToolbar.
     */
    private val billingClient: ResourceProvider by inject(ResourceProvider::class.java)

    private val viewModel by viewModel<ChangeSubscriptionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupButtons()

        // Observers subscribe before viewModel.onCreate() runs, so they are in place when the view
        // model starts producing values.
        observeLayout()
        observeLoadingVisible()
        observeViewModelActions()

        viewModel.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        viewModel.onDestroy()
    }

    /**
     * The up arrow enabled in setupToolbar arrives as android.R.id.home and closes the screen,
     * returning true to mark it handled; every other item gets the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    private fun startPurchase(product: Product, planId: String) {
        accountGateway.startPurchase(this, product, planId)
    }

    private fun handleViewModelAction(action: ChangeSubscriptionViewModelAction) {
        // ShowPurchaseConfirmDialog is matched by equality rather than by type because it carries
        // no data; the other branches read fields from the action.
        when (action) {
            is ChangeSubscriptionViewModelAction.Finish -> {
                finish()
            }
            is ChangeSubscriptionViewModelAction.Login -> {
                accountGateway.login(this)
            }
            is ChangeSubscriptionViewModelAction.StartPurchase -> {
                startPurchase(action.product, action.planId)
            }
            is ChangeSubscriptionViewModelAction.ShowDialog -> {
                showDialog(action.dialog, action.error)
            }
            ChangeSubscriptionViewModelAction.ShowPurchaseConfirmDialog -> {
                showPurchaseConfirmDialog()
            }
            is ChangeSubscriptionViewModelAction.ShowSnackbar -> {
                showSnackbar(action.text)
            }
        }
    }

    private fun showDialog(dialog: ErrorDialog, error: AppError) {
        dialog.show(this, error)
    }

    private fun setupButtons() {
        with(binding) {
            // All three buttons share one handler that passes the clicked view's id, so the view
            // model tells them apart by id alone.
            listOf(linkSubscription, restorePurchase, timeZoneHelp).forEach {
                it.doOnClick {
                    viewModel.onButtonClicked(it.id)
                }
            }
        }
    }

    private fun setupToolbar() {with(binding) {
        setSupportActionBar(toolbar)
        title = billingClient.getString(ch.blick.news.R.string.change_subscription_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    } }

    private fun showPurchaseConfirmDialog() {
        // Only the positive button is wired to the view model, and the dialog is shown with a null
        // tag, so it cannot later be looked up by tag.
        AboShopDialog {
            viewModel.onAboShopPositiveButtonClicked()
        }
            .show(supportFragmentManager, null)
    }

    private fun observeLoadingVisible() {
        // Errors on this stream are only logged with Timber, and the binding keeps the last
        // loading value it was given.
        viewModel.isLoadingVisible()
            .subscribe(
                { binding.setIsLoadingVisible(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.layout()
            .subscribe(
                { binding.setLayout(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions()
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun showSnackbar(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }
}
