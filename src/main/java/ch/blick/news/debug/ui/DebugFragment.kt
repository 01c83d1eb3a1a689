/*
 * Runs a debug screen that fills its views once from a `Layout` snapshot given by
 * `DebugViewModel`, forwards button, switch and spinner input to the view model, and carries out
 * the `DebugViewModelAction`s it emits. It also shows the QA mode flag from a separate stream.
 * Both streams are observed on the injected UI scheduler, because their handlers touch views or
 * start activities. Logcat export is a round trip: an action triggers `createLogcatFile`, the
 * document picker result comes back through the launcher registered in `onCreate`, and the chosen
 * URI returns to `exportLogcatToUri`. The binding exists only between `onCreateView` and
 * `onDestroyView`, so subscriptions are cleared at that point.
 */
package ch.blick.news.debug.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.launchSafely
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.extensions.startActivitySafely
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.databinding.FragmentDebugBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class DebugFragment : ScopeFragment() {

    /**
     * `bindLayout` copies each field into one view; `currentThemePosition` indexes the list from
     * `getThemeNameResIds`, and a null `oneSignalUserId` leaves its text view empty.
     */
    data class Layout(
        val clientId: String,
        val currentPianoEnvironmentName: String,
        val currentThemePosition: Int,
        val isExportLogsButtonVisible: Boolean,
        val isFollowMyTeamEnabledSwitchChecked: Boolean,
        val isLogcatRecordingEnabled: Boolean,
        val isLogcatRecordingVisible: Boolean,
        val isLoggingEnabledText: String,
        val isMenuTestSectionEnabled: Boolean,
        val isGalviLinDebugModeChecked: Boolean,
        val isTrackingDebugViewSwitchChecked: Boolean,
        val oneSignalUserId: String?
    )

    /**
     * Cleared in `onDestroyView` so it can take new subscriptions when the view is recreated.
     * Disposed only in `onDestroy`, after which RxJava disposes anything added to it straight
     * away.
     */
    private val disposables = CompositeDisposable()

    private var _binding: FragmentDebugBinding? = null

    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, so any callback that can
     * outlive the view must be cancelled by then.
     */
    private val binding: FragmentDebugBinding get() = _binding!!

    /**
     * Assigned in `onCreate`, because the Activity Result API rejects registration once the
     * fragment is started.
     */
    private lateinit var createLogcatFileLauncher: ActivityResultLauncher<Intent>


    /**
     * Resolved lazily from Koin under the "uiScheduler" qualifier on first use in
     * `observeViewModel`.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))


    private val viewModel: DebugViewModel by viewModel()



    /**
     * Three outcomes: OK with a URI starts the export, OK without a URI logs an error, and any
     * other result code is logged as a cancellation.
     */
    private fun handleCreateLogcatFileOnStorageFrameworkActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val file = result.data?.data

            // Proceeding further only makes sense if the file is present
            if (file == null) {
                Timber.e("Unable to proceed exporting the logcat because the file is missing on the storage framework!")
                return
            }

            viewModel.exportLogcatToUri(file)
        } else {
            Timber.w("User cancelled logcat file creation on the storage framework")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results are delivered to the handler above, whose `viewModel.exportLogcatToUri` call
        // completes the export started by `createLogcatFile`.
        createLogcatFileLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleCreateLogcatFileOnStorageFrameworkActivityResult
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_debug, container, false)
        // The view is inflated without attaching, since the fragment manager adds it to the
        // container itself.
        _binding = FragmentDebugBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        createLogcatFileLauncher.unregister()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // `clear` rather than `dispose`, so the same composite still accepts subscriptions from
        // the next `onViewCreated`.
        disposables.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after `setupViews`, so subscription callbacks find the binding and initial values
        // in place.
        observeViewModel(viewModel)
    }

    //<editor-fold desc="Setup Views">

    private fun setupViews() {
        setupToolbar()
        // The spinner needs its adapter before `bindLayout` calls `setSelection`; otherwise the
        // position would have no item to select.
        setupSpinner()
        // Runs before `setupButtons` and `setupSwitches`, so setting `isChecked` here happens
        // before any handler is attached.
        bindLayout(viewModel.createLayout())
        setupButtons()
        setupSwitches()
    }

    private fun setupSpinner() {
        val spinner = binding.debugThemeSpinner
        // Items keep the order of the resource id list, so spinner position 1 maps to the second
        // theme id both here and in `onThemeSelected`.
        spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, viewModel.getThemeNameResIds().map { getString(it) })
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.onThemeSelected(position)
            }

            // Nothing to do; selection is only reported when an item is picked.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupToolbar() {
        // The back icon's tap goes through `onRefreshClicked` to `viewModel.goBack()`.
        binding.debugToolbar.addLeftIcon(
            R.drawable.ic_back,
            onClick = ::onRefreshClicked
        )
    }

    private fun setupButtons() {
        // Each button sends only its view id on; the view model decides what the id means.
        buttons.forEach { button ->
            button.setThrottledClickHandler(onClickListener = {
                onDebugActionClicked(button)
            })
        }
    }

    /**
     * Recomputed on every access from the current binding, so it must only be read while the view
     * exists.
     */
    private val buttons
        get() = listOf(
            binding.debugClientIdCopyButton,
            binding.debugClientIdShareButton,
            binding.debugAbTestingQaModeButton,
            binding.debugPianoEnvironmentButton,
            binding.debugReloadAppButton,
            binding.debugLogsLogcatExportButton
        )

    private fun bindLayout(layout: Layout) {
        binding.debugClientIdText.text = layout.clientId
        binding.debugOneSignalUserIdText.text = layout.oneSignalUserId
        binding.debugFollowMyTeamSwitch.isChecked = layout.isFollowMyTeamEnabledSwitchChecked
        binding.debugLoggingEnabledText.text = layout.isLoggingEnabledText
        binding.debugLogsLogcatRecordingLayout.isVisible = layout.isLogcatRecordingVisible
        binding.debugLogsLogcatRecordingSwitch.isChecked = layout.isLogcatRecordingEnabled
        binding.debugLogsLogcatExportLayout.isVisible = layout.isExportLogsButtonVisible
        binding.debugPianoEnvironmentText.text = layout.currentPianoEnvironmentName
        binding.debugMenuTestSectionSwitch.isChecked = layout.isMenuTestSectionEnabled
        binding.debugGalviLinDebugModeSwitch.isChecked = layout.isGalviLinDebugModeChecked
        binding.debugTrackingDebugViewSwitch.isChecked = layout.isTrackingDebugViewSwitchChecked
        binding.debugThemeSpinner.setSelection(layout.currentThemePosition)
    }

    private fun setupSwitches() {
        with(binding) {
            with(debugFollowMyTeamSwitch) {
                // `isChecked` is read when the handler runs after the tap, and a switch toggles
                // itself before its click listener runs, so this is the new state.
                setThrottledClickHandler {
                    viewModel.onFollowMyTeamSwitchChanged(isChecked)
                }
            }
            with(debugLogsLogcatRecordingSwitch) {
                setThrottledClickHandler {
                    viewModel.onLogcatRecordingSwitchChanged(isChecked)
                }
            }
            with(debugMenuTestSectionSwitch) {
                setThrottledClickHandler {
                    viewModel.onMenuTestSectionSwitchChanged(isChecked)
                }
            }
            with(debugGalviLinDebugModeSwitch) {
                setThrottledClickHandler {
                    viewModel.onGalviLinDebugModeSwitchChanged(isChecked)
                }
            }
            with(debugTrackingDebugViewSwitch) {
                setThrottledClickHandler {
                    viewModel.onTrackingDebugViewSwitchChanged(isChecked)
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Events">

    private fun onRefreshClicked(view: View) {
        viewModel.goBack()
    }

    private fun onDebugActionClicked(view: View) {
        viewModel.onItemClicked(view.id)
    }

    //</editor-fold>

    //<editor-fold desc="ViewModel Interaction">

    private fun observeViewModel(viewModel: DebugViewModel) {
        // Each boolean is shown as the text "true" or "false". An error is logged and ends the
        // stream for this view.
        viewModel.observeQaModeEnabled()
            .observeOn(uiScheduler)
            .subscribe(::setAbTestingQaModeEnabled, Timber::e)
            .addTo(disposables)

        // Delivered on the UI scheduler because every action either touches views or starts an
        // activity. An error ends the subscription until the view is recreated.
        viewModel.observeActions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: DebugViewModelAction) {
        when (action) {
            is DebugViewModelAction.ReloadApp -> restartApp()
            is DebugViewModelAction.ShowChangePianoEnvironmentDialog -> showChangePianoEnvironmentDialog(action.pianoEnvironmentNames)
            is DebugViewModelAction.CreateLogcatFileOnStorageFramework -> createLogcatFile(action.mimeType, action.title)
            is DebugViewModelAction.CopyTextToClipboard -> copyToClipboard(action.label, action.text)
            is DebugViewModelAction.ShareUri -> shareUri(action.uri)
        }
    }

    private fun restartApp() {
        requireActivity().let { activity ->
            val pm = activity.packageManager
            // Both calls use the launcher activity of this package, and the restart task is
            // started before the process is ended.
            val intent = pm.getLaunchIntentForPackage(activity.packageName)
            startActivity(Intent.makeRestartActivityTask(intent?.component))
            // Ends the process with status 0 so the app comes back fresh through the restart task
            // started on the line above.
            Runtime.getRuntime().exit(0)
        }
    }

    private fun shareUri(uri: Uri) {
        // The URI goes in `EXTRA_STREAM`, so receivers get it as an attachment rather than as
        // text.
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        val chooserIntent = Intent.createChooser(shareIntent, "Share using")
        requireActivity().startActivitySafely(chooserIntent)
    }

    private fun showChangePianoEnvironmentDialog(pianoEnvironmentNames: List<String>) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.change_piano_environment)
            .setItems(pianoEnvironmentNames.toTypedArray()) { dialog, which ->
                viewModel.onPianoEnvironmentSelected(which)
            }
            .create()
            .show()
    }

    private fun copyToClipboard(label: String, text: String) {
        // The clipboard is reached through the activity, and the toast after `setPrimaryClip`
        // confirms the copy.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        showToast(R.string.copied_to_clipboard)
    }

    private fun showToast(@StringRes resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_LONG).show()
    }

    private fun setAbTestingQaModeEnabled(isEnabled: Boolean) {
        binding.debugAbTestingQaModeText.text = isEnabled.toString()
    }

    private fun createLogcatFile(mimeType: String, filename: String) {
        // Asks the system document picker to create a file of the given MIME type, with the title
        // offered as the default name.
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            putExtra(Intent.EXTRA_TITLE, filename)
            // Called inside `apply`, after the category, type and title are set, so the launched
            // intent carries all of them.
            createLogcatFileLauncher.launchSafely(this)
        }
    }

    //</editor-fold>

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to be recreated.
         */
        fun create() = DebugFragment()
    }

}
