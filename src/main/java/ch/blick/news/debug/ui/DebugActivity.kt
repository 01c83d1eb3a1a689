/*
 * Runs a developer settings screen whose state and decisions live in DebugViewModel. On creation
 * it builds a Layout snapshot from the view model, writes it into hand-built view bindings, then
 * sends every switch toggle, button click and spinner pick back to the view model. The view model
 * answers through an observable stream of actions, such as clipboard copies, toasts, dialogs, file
 * creation, sharing and restarting, which handleViewModelAction passes to small helpers. Logcat
 * export takes a round trip through the system document picker: the view model asks for a file,
 * the launcher registered in onCreate returns the chosen URI, and that URI goes back to the view
 * model.
 */
package ch.blick.news.debug.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.R
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import databinding.ActivityDebugBinding
import databinding.DialogDebugResetWelcomeAdBinding
import extensions.disposeWith
import io.reactivex.disposables.CompositeDisposable
import extensions.launchSafely
import extensions.setOnDebouncedClickListener
import extensions.startActivitySafely
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * A screen that only renders and forwards; everything it shows comes from the view model's Layout
 * snapshot or from actions the view model emits.
 */
class DebugActivity : AppCompatActivity() {

    /**
     * Holds the action-stream subscription so onDestroy can end it and stop callbacks into a
     * destroyed activity.
     */
    private val disposables = CompositeDisposable()

    private val viewModel: DebugViewModel by viewModel()

    /**
     * Assigned in inflateLayout, so any method touching it must run after onCreate has inflated
     * the layout.
     */
    private lateinit var binding: ActivityDebugBinding

    /**
     * Registered in onCreate before the activity starts, as the activity result API requires, and
     * unregistered in onDestroy.
     */
    private lateinit var createLogcatFileActivityResult: ActivityResultLauncher<Intent>

    /**
     * A one-shot snapshot produced by viewModel.buildLayout and applied once by bindLayout; later
     * changes reach the screen only through actions, not by rebinding this.
     */
    data class Layout(
        val clientId: String,
        val currentPianoEnvironmentName: String,
        val currentThemePosition: Int,
        val isExportLogsButtonVisible: Boolean,
        val isFollowMyTeamEnabledSwitchChecked: Boolean,
        val isForceUsingSkuDetailsFeatureSwitchChecked: Boolean,
        val isGooglePlayServicesEnabledSwitchChecked: Boolean,
        val isGooglePlayServicesSwitchVisible: Boolean,
        val isLogcatRecordingEnabled: Boolean,
        val isLogcatRecordingVisible: Boolean,
        val isLoggingEnabledText: String,
        val isMenuTestSectionEnabled: Boolean,
        val isGalviLinDebugModeChecked: Boolean,
        val isTrackingDebugViewSwitchChecked: Boolean,
        val oneSignalUserId: String?,
    ) {
        // Prefill values for the reset dialog's three fields; a null value shows as an empty field
        // because TextView.setText treats null as empty text.
        data class ResetWelcomeAdDialog(
            val category: String?,
            val pageType: String?,
            val placementOrAlias: String?,
        )
    }

    companion object {
        /**
         * Trims both ends, so a field holding "  sport " yields "sport" and one holding only
         * spaces yields an empty string, never null.
         */
        fun EditText.getTrimmedText(): String =
            text.toString().trim()

        fun createIntent(context: Context): Intent = Intent(context, DebugActivity::class.java)
    }

    /**
     * Writes values only; the switch listeners are click listeners attached later in
     * setupSwitchListeners, so setting isChecked here does not call back into the view model. GONE
     * removes a section's space entirely rather than leaving a blank gap.
     */
    private fun bindLayout(state: Layout) {
        binding.debugClientIdText.setText(state.clientId)

        binding.debugOneSignalUserIdText.setText(state.oneSignalUserId)
        binding.debugFollowMyTeamSwitch.isChecked = state.isFollowMyTeamEnabledSwitchChecked
        binding.debugLoggingEnabledText.setText(state.isLoggingEnabledText)
        binding.debugLogsLogcatRecordingLayout.visibility =
            if (state.isLogcatRecordingVisible) View.VISIBLE else View.GONE
        binding.debugLogcatRecordingSwitch.isChecked = state.isLogcatRecordingEnabled

        binding.debugLogsLogcatExportLayout.visibility =
            if (state.isExportLogsButtonVisible) View.VISIBLE else View.GONE

        binding.debugPianoEnvironmentText.setText(state.currentPianoEnvironmentName)
        binding.debugMenuTestSectionSwitch.isChecked = state.isMenuTestSectionEnabled
        binding.debugGalviLinDebugModeSwitch.isChecked = state.isGalviLinDebugModeChecked

        // The Google Play services label and its switch share one visibility flag, so both appear
        // or vanish together.
        binding.debugSubscriptionGooglePlayServicesText.visibility =
            if (state.isGooglePlayServicesSwitchVisible) View.VISIBLE else View.GONE
        binding.debugGooglePlayServicesSwitch.isChecked = state.isGooglePlayServicesEnabledSwitchChecked
        binding.debugGooglePlayServicesSwitch.visibility =
            if (state.isGooglePlayServicesSwitchVisible) View.VISIBLE else View.GONE

        binding.debugForceSkuDetailsSwitch.isChecked = state.isForceUsingSkuDetailsFeatureSwitchChecked

        binding.debugTrackingDebugViewSwitch.isChecked = state.isTrackingDebugViewSwitchChecked

        // setupThemeSpinner has already installed the listener, so this selection, and the
        // spinner's first layout, can report the current position back to selectTheme.
        binding.debugThemeSpinner.setSelection(state.currentThemePosition)
    }

    private fun bindResetWelcomeAdDialog(binding: DialogDebugResetWelcomeAdBinding, state: Layout.ResetWelcomeAdDialog) {
        binding.dialogDebugResetWelcomeAdCategoryTxt.setText(state.category)
        binding.dialogDebugResetWelcomeAdPageTypeTxt.setText(state.pageType)
        binding.dialogDebugResetWelcomeAdPlacementAliasTxt.setText(state.placementOrAlias)
    }

    /**
     * Only the three trimmed field values are sent; a cleared field arrives as an empty string.
     * The dialog and button index are accepted to match the positive-button callback but are not
     * read.
     */
    private fun confirmResetWelcomeAd(binding: DialogDebugResetWelcomeAdBinding, dialogInterface: DialogInterface, i: Int) {
        viewModel.resetWelcomeAd(
            category = binding.dialogDebugResetWelcomeAdCategoryTxt.getTrimmedText(),
            pageType = binding.dialogDebugResetWelcomeAdPageTypeTxt.getTrimmedText(),
            placementOrAlias = binding.dialogDebugResetWelcomeAdPlacementAliasTxt.getTrimmedText(),
        )
    }

    private fun copyToClipboard(label: String, text: String) {
        // setPrimaryClip replaces whatever the clipboard held before, and the toast confirms the
        // copy.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        showToastResource(R.string.action_copied_to_clipboard)
    }

    /**
     * Opens the system create-document picker with the view model's MIME type and a suggested file
     * name; CATEGORY_OPENABLE limits it to locations that can be opened as streams. The chosen
     * location arrives in handleCreateLogcatFileOnStorageFrameworkActivityResult.
     */
    private fun createLogcatFile(mimeType: String, filename: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_TITLE, filename)
        createLogcatFileActivityResult.launchSafely(intent)
    }

    /**
     * The when is the expression body and has no else branch, so the compiler demands a branch for
     * every action type; a new action will not build until it is handled here.
     */
    private fun handleViewModelAction(action: DebugViewModelAction) =

        when (action) {
            is CopyToClipboard -> copyToClipboard(action.label, action.text)
            is CreateLogcatFile -> createLogcatFile(action.mimeType, action.title)
            is RestartApp -> restartApp()
            is ShareLogcat -> shareLogcat(action.uri)
            is ShowPianoEnvironmentPicker -> showPianoEnvironmentPicker(action.pianoEnvironmentNames)
            is ShowResetWelcomeAdDialog -> showResetWelcomeAdDialog(action.dialog)
            is ShowToastMessage -> showToastMessage(action.message)
        }

    /**
     * Three outcomes: RESULT_OK with a URI passes it to exportLogcat; RESULT_OK without a URI only
     * logs an error; any other code, such as the user backing out, only logs at debug level and
     * exports nothing.
     */
    private fun handleCreateLogcatFileOnStorageFrameworkActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri == null) {
                Timber.e(
                    "Unable to proceed exporting the logcat because the file is missing on the storage framework!",
                )
                return
            }
            viewModel.exportLogcat(uri)
        } else {
            Timber.d("User cancelled logcat file creation on the storage framework")
        }
    }

    // Looks up a required child view and fails with its resource name when it is absent.
    private fun <T : View> findRequiredView(rootView: View, id: Int): T =
        ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Builds the binding by hand in the way a generated inflate would: it looks up each view,
     * failing with the resource name if one is missing, and casts the root to LinearLayout, which
     * throws if the layout's root is another type.
     */
    private fun inflateLayout() {

        val rootView =
            layoutInflater.inflate(R.layout.activity_debug, null, false)

        val clientIdCopyImage =
            findRequiredView<ImageView>(rootView, R.id.debug_client_id_copy_image)
        val clientIdText =
            findRequiredView<TextView>(rootView, R.id.debug_client_id_text)
        val copyLogcatButton =
            findRequiredView<ImageView>(rootView, R.id.debug_copy_logcat_image)
        val copyUserIdButton =
            findRequiredView<ImageView>(rootView, R.id.debug_copy_user_id_image)
        val pianoEnvironmentText =
            findRequiredView<TextView>(rootView, R.id.debug_piano_environment_text)
        val forceSkuDetailsSwitch =
            findRequiredView<SwitchMaterial>(rootView, R.id.debug_force_sku_details_switch)
        val followMyTeamSwitch =
            findRequiredView<SwitchMaterial>(rootView, R.id.debug_follow_my_team_switch)
        val googlePlayServicesSwitch =
            findRequiredView<SwitchMaterial>(rootView, R.id.debug_google_play_services_switch)
        val logcatRecordingSwitch =
            findRequiredView<SwitchMaterial>(rootView, R.id.debug_logcat_recording_switch)
        val loggingEnabledText =
            findRequiredView<TextView>(rootView, R.id.debug_logging_enabled_text)
        val logClearButton =
            findRequiredView<Button>(rootView, R.id.debug_log_clear_button)
        val logcatExportLayout =
            findRequiredView<ConstraintLayout>(rootView, R.id.debug_logs_logcat_export_layout)
        val logcatRecordingLayout =
            findRequiredView<ConstraintLayout>(rootView, R.id.debug_logs_logcat_recording_layout)
        val menuTestingSwitch =
            findRequiredView<SwitchMaterial>(rootView, R.id.debug_menu_test_section_switch)
        val oneSignalUserIdText =
            findRequiredView<TextView>(rootView, R.id.debug_one_signal_user_id_text)
        val galviLinDebugModeSwitch =
            findRequiredView<SwitchMaterial>(rootView, R.id.debug_ringier_ad_debug_mode_switch)
        val pushNotificationTokenButton =
            findRequiredView<Button>(rootView, R.id.debug_push_notification_token_button)
        val rootContainer =
            findRequiredView<ScrollView>(rootView, R.id.debug_scroll_view)
        val googlePlayServicesText =
            findRequiredView<TextView>(rootView, R.id.debug_subscription_google_play_services_text)
        val themeSpinner =
            findRequiredView<Spinner>(rootView, R.id.debug_theme_spinner)
        val toolbar =
            findRequiredView<Toolbar>(rootView, R.id.debug_toolbar)
        val trackingDebugViewSwitch =
            findRequiredView<SwitchMaterial>(rootView, R.id.debug_tracking_debug_view_switch)
        val rootLayout = rootView as LinearLayout
        // Arguments are positional and must follow the constructor's parameter order; swapping two
        // views of the same type, such as two SwitchMaterial switches, still compiles but binds
        // the wrong view.
        binding = ActivityDebugBinding(
            rootLayout,
            clientIdCopyImage,
            clientIdText,
            copyLogcatButton,
            copyUserIdButton,
            pianoEnvironmentText,
            forceSkuDetailsSwitch,
            followMyTeamSwitch,
            googlePlayServicesSwitch,
            logcatRecordingSwitch,
            loggingEnabledText,
            logClearButton,
            logcatExportLayout,
            logcatRecordingLayout,
            menuTestingSwitch,
            oneSignalUserIdText,
            galviLinDebugModeSwitch,
            pushNotificationTokenButton,
            rootContainer,
            googlePlayServicesText,
            themeSpinner,
            toolbar,
            trackingDebugViewSwitch,
        )
        // Setup order matters: the spinner needs its adapter before bindLayout selects a position,
        // and listeners are attached only after the initial values are written.
        setContentView(rootLayout)

        setupToolbar()
        setupThemeSpinner()

        val layoutState = viewModel.buildLayout()
        bindLayout(layoutState)
        setupActionButtons()
        setupSwitchListeners()
    }

    /**
     * All action buttons share this handler; the view model tells them apart by view id, so ids in
     * the layout must be the ones it expects.
     */
    private fun onActionButtonClick(view: View) {
        viewModel.onActionViewClicked(view.id)
    }

    private fun onFollowMyTeamToggled(isChecked: Boolean) {
        viewModel.setFollowMyTeamEnabled(isChecked)
    }

    private fun onForceSkuToggled(isChecked: Boolean) {
        viewModel.setForceUsingSkuDetailsFeatureEnabled(isChecked)
    }

    private fun onGooglePlayServicesToggled(isChecked: Boolean) {
        viewModel.setGooglePlayServicesEnabled(isChecked)
    }

    private fun onLogcatExportToggled(isChecked: Boolean) {
        viewModel.setMenuTestSectionEnabled(isChecked)
    }

    private fun onLogcatRecordingToggled(isChecked: Boolean) {
        viewModel.setLogcatRecordingEnabled(isChecked)
    }

    private fun onPianoEnvironmentSelected(which: Int) {
        viewModel.selectPianoEnvironment(which)
    }

    private fun onRingierDebugToggled(isChecked: Boolean) {
        viewModel.setGalviLinDebugModeEnabled(isChecked)
    }

    private fun onTrackingDebugToggled(isChecked: Boolean) {
        viewModel.setTrackingDebugViewEnabled(isChecked)
    }

    /**
     * Starts the launcher activity in a cleared task, then ends the process so the app comes back
     * in a fresh process and rereads every setting; startActivity must run before exit or nothing
     * relaunches.
     */
    private fun restartApp() {
        val packageManager = packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        val componentName = intent?.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * Posting defers the scroll until after layout; scrolling earlier could be clamped to zero
     * because the scroll view's content has no height yet.
     */
    private fun restoreScrollPosition(scrollPosition: Int) {
        binding.debugScrollView.post { scrollTo(scrollPosition) }
    }

    private fun scrollTo(y: Int) {
        binding.debugScrollView.scrollTo(
            0,
            y,
        )
    }

    private fun setupActionButtons() {
        val clickableViews = listOf<View>(
            binding.debugCopyLogcatImage,
            binding.debugCopyUserIdImage,
            binding.debugClientIdCopyImage,
            binding.debugPushNotificationTokenButton,
            binding.debugLogClearButton,
        )

        clickableViews.forEach { view ->
            view.setOnDebouncedClickListener {
                onActionButtonClick(view)
            }
        }
    }

    /**
     * A switch flips its checked state before click listeners run, so each handler reads the new
     * value, e.g. tapping an unchecked switch sends true.
     */
    private fun setupSwitchListeners() {
        binding.debugFollowMyTeamSwitch.setOnDebouncedClickListener {
            onFollowMyTeamToggled(binding.debugFollowMyTeamSwitch.isChecked)
        }

        binding.debugForceSkuDetailsSwitch.setOnDebouncedClickListener {
            onForceSkuToggled(binding.debugForceSkuDetailsSwitch.isChecked)
        }

        binding.debugGooglePlayServicesSwitch.setOnDebouncedClickListener {
            onGooglePlayServicesToggled(binding.debugGooglePlayServicesSwitch.isChecked)
        }

        binding.debugLogcatRecordingSwitch.setOnDebouncedClickListener {
            onLogcatRecordingToggled(binding.debugLogcatRecordingSwitch.isChecked)
        }

        // The menu test section switch ends in setMenuTestSectionEnabled through this handler.
        binding.debugMenuTestSectionSwitch.setOnDebouncedClickListener {
            onLogcatExportToggled(binding.debugMenuTestSectionSwitch.isChecked)
        }

        binding.debugGalviLinDebugModeSwitch.setOnDebouncedClickListener {
            onRingierDebugToggled(binding.debugGalviLinDebugModeSwitch.isChecked)
        }

        binding.debugTrackingDebugViewSwitch.setOnDebouncedClickListener {
            onTrackingDebugToggled(binding.debugTrackingDebugViewSwitch.isChecked)
        }

    }

    /**
     * Spinner positions follow the order of themeNameResIds; with three ids, picking the second
     * entry sends selectTheme(1).
     */
    private fun setupThemeSpinner() {
        val options = viewModel.themeNameResIds().map { getString(it) }
        with(binding.debugThemeSpinner) {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    viewModel.selectTheme(position)
                }

                // An empty selection is ignored and the last chosen theme stays in effect.
                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private fun setupToolbar() {
        binding.debugToolbar.setupNavigationIcon(R.drawable.ic_back, onNavigationIconClick = { finish() })
    }

    /**
     * Tapping an item closes the dialog and passes its index, which matches the position in
     * pianoEnvironmentNames, to the view model.
     */
    private fun showPianoEnvironmentPicker(pianoEnvironmentNames: List<String>) {
        val builder = MaterialAlertDialogBuilder(this, 0)
        builder.setTitle(R.string.dialog_title_piano_environment)
        builder.setItems(pianoEnvironmentNames.toTypedArray(), DialogInterface.OnClickListener { _, which -> onPianoEnvironmentSelected(which) })
        builder.create()
            .show()
    }

    /**
     * Builds its own local binding for the dialog's three text fields, prefills them, and sends
     * the values only when the positive button is pressed; dismissing the dialog another way sends
     * nothing.
     */
    private fun showResetWelcomeAdDialog(state: Layout.ResetWelcomeAdDialog) {
        val rootView =
            LayoutInflater.from(this).inflate(R.layout.dialog_debug_reset_welcome_ad, null, false)

        val categoryText =
            findRequiredView<TextInputEditText>(rootView, R.id.dialog_debug_reset_welcome_ad_category_txt)
        val pageTypeText =
            findRequiredView<TextInputEditText>(rootView, R.id.dialog_debug_reset_welcome_ad_page_type_txt)
        val placementAliasText =
            findRequiredView<TextInputEditText>(rootView, R.id.dialog_debug_reset_welcome_ad_placement_alias_txt)
        val rootDialog = rootView as LinearLayout
        val binding =
            DialogDebugResetWelcomeAdBinding(rootDialog, categoryText, pageTypeText, placementAliasText)

        bindResetWelcomeAdDialog(binding, state)

        AlertDialog.Builder(this)
            .setView(rootDialog)
            .setTitle(R.string.action_reset_welcome_ad_title)
            .setPositiveButton(R.string.onboarding_done) { dialogInterface, i ->
                confirmResetWelcomeAd(
                    binding,
                    dialogInterface,
                    i,
                )
            }
            .create()
            .show()
    }

    private fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG)
            .show()
    }

    private fun showToastResource(@StringRes messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Offers the exported file through a share chooser; the URI travels as the stream extra of a
     * plain-text send intent.
     */
    private fun shareLogcat(fileUri: Uri) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share using")
        startActivitySafely(shareIntent)
    }

    /**
     * Each emitted action runs handleViewModelAction; the subscription joins disposables so
     * onDestroy ends it.
     */
    private fun subscribeToViewModelActions() {
        viewModel.observeActions().subscribe(
            ::handleViewModelAction,
            GA.a_2.b_2::d,
        ).disposeWith(disposables)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing before inflateLayout means actions the view model emits during setup, such
        // as one triggered by the spinner's initial selection, are already handled.
        createLogcatFileActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleCreateLogcatFileOnStorageFrameworkActivityResult,
        )
        subscribeToViewModelActions()
        inflateLayout()

        // Only a recreated activity restores scrolling; a missing key falls back to the top,
        // offset 0.
        if (savedInstanceState != null) {
            val scrollPosition = savedInstanceState.getInt("scroll_position", 0)
            restoreScrollPosition(scrollPosition)
        }
    }

    /**
     * Unregistering the launcher and clearing the subscriptions keep results and actions from
     * reaching this destroyed instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        createLogcatFileActivityResult.unregister()
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key onCreate reads, so a recreation returns to the same vertical
        // offset.
        outState.putInt("scroll_position", binding.debugScrollView.scrollY)
    }

}
