/*
 * Collects a story sender's name, phone number, anonymity choice and terms acceptance. Each edit
 * and click is forwarded to StoryContactInfoViewModel, and the actions it emits are rendered back
 * onto the views. onViewCreated sets up, in order, the toolbar, the input listeners, the initial
 * layout from viewModel.getLayout(), and the action subscription. The subscription is cleared in
 * onDestroyView. Back presses go through a dispatcher callback added in onAttach, and the
 * close-dialog result listeners exist only between onStart and onStop.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.tallelin.ui.R
import ch.blick.news.tallelin.ui.databinding.TallelinFragmentStoryContactInfoBinding
import ch.blick.news.tallelin.ui.dialog.close.CloseDialogFragment
import ch.blick.news.tallelin.ui.story.event.StoryEvent

import com.google.android.material.transition.MaterialSharedAxis

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class StoryContactInfoFragment : ScopeFragment() {
    private lateinit var binding: TallelinFragmentStoryContactInfoBinding
    /**
     * Resolved lazily on first access and then kept, so every reader shares the one stream the
     * view model returned.
     */
    val events: Observable<StoryEvent> by lazy { viewModel.getEvents() }
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    private val viewModel: StoryContactInfoViewModel by viewModel()

    /**
     * Enabled from construction, so while it is registered every system back press goes to the
     * view model instead of popping the fragment.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the fragment as lifecycle owner, the dispatcher uses this callback only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TallelinFragmentStoryContactInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // The first listener does nothing and the second forwards to viewModel::onCloseClicked.
        // They are cleared in onStop, so dialog results arrive only while the fragment is started.
        CloseDialogFragment.setResultListeners(this, {}, viewModel::onCloseClicked)
    }

    override fun onStop() {
        super.onStop()
        CloseDialogFragment.clearResultListeners(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()
        // Listeners are attached before the layout is bound. The setText calls, and any isChecked
        // assignment that changes the box, therefore also reach the view model through those
        // listeners.
        renderLayout()
        observeViewModel()
    }

    private fun setupToolbar() {
        binding.storyContactInfoToolbar.apply {
            // Closing only asks the view model for a close dialog. The arrow takes the same path
            // as a system back press.
            addRightIcon(R.drawable.ic_close_x_v2, onClick = ::onToolbarActionClicked)
            addLeftIcon(R.drawable.ic_arrow_back, onClick = ::onNavigationClicked)
        }
    }

    private fun renderLayout() {
        val layout = viewModel.getLayout()
        bindLayout(layout)

        // The link text must occur in the label. Otherwise indexOf returns -1, and SpannableString
        // rejects a span with a negative start by throwing.
        binding.storyContactInfoTermsCheckbox.setupLinks(
            listOf(layout.storyContactInfoTermsCheckboxLinkText),
            ::onTermsLinkClicked
        )
    }

    private fun bindLayout(layout: Layout) {
        // A null name or phone shows an empty field, because TextView treats null text as empty.
        binding.storyContactInfoNameTextInputEditText.setText(layout.userName)
        binding.storyContactInfoPhoneTextInputEditText.setText(layout.userPhone)

        binding.storyContactInfoAnonymousCheckbox.isChecked = layout.isAnonymousStory

        binding.storyContactInfoTermsCheckbox.isChecked = layout.isTermsAccepted
    }

    private fun setupListeners() {
        // The editable may be null, and null is passed on unchanged to the view model.
        binding.storyContactInfoNameTextInputEditText.doAfterTextChanged { editable ->
            viewModel.onNameChanged(editable?.toString())
        }

        binding.storyContactInfoPhoneTextInputEditText.doAfterTextChanged { editable ->
            viewModel.onPhoneChanged(editable?.toString())
        }

        binding.storyContactInfoAnonymousCheckbox.setOnCheckedChangeListener { checkBox, checked ->
            onAnonymousCheckedChanged(
                checkBox,
                checked
            )
        }

        binding.storyContactInfoTermsCheckbox.setOnCheckedChangeListener { checkBox, checked ->
            onTermsCheckedChanged(
                checkBox,
                checked)
        }

        binding.storyContactInfoSendButton.setThrottledClickHandler(onClickListener = ::onSendClicked)
    }

    private fun observeViewModel() {
        // An error is only logged. Under RxJava rules the stream ends there, so later actions are
        // not handled for this view.
        viewModel.getActions()
            .subscribe(
                ::handleViewModelActions,
                { Timber.e(it) })
            .addTo(disposables)
    }

    private fun handleViewModelActions(action: StoryContactInfoViewModelAction) {
        when (action) {
            is OpenUrlAction -> openUrl(action.url.toString())
            // Matched by equality as a single object, while the other branches match by type.
            ShowCloseDialogAction -> showCloseDialog()
            is SetNameValidationError -> showNameValidationError(action)
            is SetPhoneValidationError -> showPhoneValidationError(action)
            is SetTermsValidationError -> showTermsValidationError(action)
        }
    }

    private fun openUrl(url: String) {
        // Uri.parse does no validation. startActivity throws ActivityNotFoundException if no app
        // can view the URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun showCloseDialog() {
        CloseDialogFragment.newInstance().show(parentFragmentManager, null)
    }

    private fun showNameValidationError(action: SetNameValidationError) {
        // The error flag and the error text both come from the action, so one action can show or
        // hide the error.
        binding.storyContactInfoNameTextInputLayout.isErrorEnabled = action.isVisible
        binding.storyContactInfoNameTextInputLayout.error = action.text
    }

    private fun showPhoneValidationError(action: SetPhoneValidationError) {
        binding.storyContactInfoPhoneTextInputLayout.isErrorEnabled = action.isVisible
        binding.storyContactInfoPhoneTextInputLayout.error = action.text
    }

    private fun showTermsValidationError(action: SetTermsValidationError) {
        binding.storyContactInfoTermsValidationErrorTextView.isVisible = action.isVisible
        binding.storyContactInfoTermsValidationErrorTextView.text = action.text
    }

    private fun onToolbarActionClicked(view: View) {
        viewModel.onCloseDialogRequested()
    }

    private fun onAnonymousCheckedChanged(button: CompoundButton, checked: Boolean) {
        viewModel.setAnonymousStory(checked)
    }

    private fun onTermsCheckedChanged(button: CompoundButton, checked: Boolean) {
        viewModel.onTermsChanged(checked)
    }

    private fun onSendClicked(view: View) {
        viewModel.onSubmit()
    }

    private fun onNavigationClicked(view: View) {
        viewModel.onBackPressed()
    }

    /**
     * The target text is ignored. The view model chooses the URL and sends it back as an
     * OpenUrlAction.
     */
    private fun onTermsLinkClicked(targetUrl: String) {
        viewModel.onTermsLinkClicked()
    }

    // Makes each given link text inside the checkbox label clickable, searching after the previous match.
    private fun CheckBox.setupLinks(
        links: List<String>,
        clickAction: (targetUrl: String) -> Unit
    ) {
        // Copies the label text as it is at call time, so this must run after the label's final
        // text is set.
        val spannableString = SpannableString(text)

        var currentSearchIndex = -1
        for (link in links) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Drops the checkbox's pending click, so tapping the link does not also toggle
                    // the box. The cast holds because the label is set with BufferType.SPANNABLE.
                    widget.cancelPendingInputEvents()
                    // Collapses the selection to the start so the tapped link is not left
                    // highlighted.
                    Selection.setSelection((widget as TextView).text as Spannable, 0)
                    widget.invalidate()
                    clickAction(link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Skipping super keeps the label's normal text color, so only an underline
                    // marks the link.
                    ds.isUnderlineText = true
                }
            }
            currentSearchIndex = text.toString().indexOf(link, currentSearchIndex + 1)
            spannableString.setSpan(
                clickableSpan,
                currentSearchIndex,
                currentSearchIndex + link.length,
                SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // Without this movement method, taps on the label are not dispatched to the
        // ClickableSpans.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Snapshot of the form's initial state, read once per view creation. Name and phone may be
     * null.
     */
    data class Layout(
        val isAnonymousStory: Boolean,
        val isTermsAccepted: Boolean,
        val storyContactInfoTermsCheckboxLinkText: String,
        val userName: String?,
        val userPhone: String?,
    )

    companion object {
        fun newInstance(): StoryContactInfoFragment = StoryContactInfoFragment()
    }
}
