/*
 * Shows a dialog where the user types a report about a comment and then submits or cancels it.
 * Each text edit goes to the view model, which sends back a Layout that updates the
 * remaining-characters counter. Pressing submit asks the view model to check the text. The view
 * model replies on its actions stream with either the message to pass to onReportClick or an error
 * snackbar. The binding and both subscriptions exist only between onCreateView and onDestroyView,
 * and onDestroyView also clears the view model's stored text.
 */
package ch.blick.news.news.commenting.ui.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.databinding.CommentingCommentReportDialogBinding
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * onReportClick receives only text the view model accepted as non-empty.
 */
class CommentReportDialog(private val onReportClick: (String) -> (Unit)) :
    DialogFragment() {

    /**
     * Assigned in onCreateView and set to null in onDestroyView, so it is non-null only while the
     * view exists.
     */
    private var binding: CommentingCommentReportDialogBinding? = null
    private val viewModel by viewModel<CommentReportDialogViewModel>()
    private val disposables = CompositeDisposable()

    /**
     * Throws if called outside the view's lifetime.
     */
    private fun getBinding(): CommentingCommentReportDialogBinding {
        return binding!!
    }

    private fun handleViewModelAction(action: CommentReportViewModelAction) {
        when (action) {
            is SendReportAction -> {
                onReportClick(action.reportMessage)
                // The callback runs before dismissal, so it still receives the message even when
                // there is no dialog to dismiss.
                dialog?.dismiss()
            }
            is ShowSnackbarAction -> {
                showErrorSnackbar(action.messageResId)
            }
        }
    }

    private fun onCancelClick(view: View) {
        // Cancel, unlike dismiss, also notifies cancel listeners before closing.
        dialog?.cancel()
    }

    private fun onSubmitClick(view: View) {
        // The result comes back asynchronously through the actions stream, not as a return value.
        viewModel.submit()
    }

    private fun setLayout(layout: Layout) {
        val tv = getBinding().commentReportCharsLeft

        // The count is a format argument of the string; for example, 8 typed characters show 742.
        tv.text = tv.context.getStringOrNull(R.string.comment_report_chars_left, layout.charsLeftCount)
        // If the color cannot be resolved, the previous text color stays.
        tv.context.getColorOrNull(layout.charsLeftTextColorResId)?.let {
            tv.setTextColor(it)
        }
    }

    private fun showErrorSnackbar(@StringRes messageResId: Int) {
        Snackbar.make(getBinding().root, messageResId, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.commenting_comment_report_dialog, container, false)

        // Binds to the view inflated above, so the returned view and the binding share one
        // hierarchy.
        binding = CommentingCommentReportDialogBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() rather than dispose() keeps the container usable for the next view's
        // subscriptions.
        disposables.clear()

        binding = null
        // Clears the stored text so a recreated view does not submit the previous message.
        viewModel.reset()
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart because the dialog window exists by then; it makes the dialog full
        // width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().commentReportInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NO-OP
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // NO-OP
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the full current text, and each edit makes the view model
                // publish a new Layout.
                viewModel.setReportMessage(s.toString())
            }
        })

        getBinding().commentReportCancel.setThrottledClickHandler { v ->
            onCancelClick(v)
        }

        getBinding().commentReportSubmit.setThrottledClickHandler { v ->
            onSubmitClick(v)
        }

        // Actions are not replayed, so only actions emitted after this subscription arrive; errors
        // are only logged.
        viewModel
            .actions
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)

        // The layout stream replays its latest value, so the counter is filled as soon as this
        // subscribes.
        viewModel
            .layouts
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * View state for the remaining-characters counter, produced by the view model.
     */
    data class Layout(
        val charsLeftCount: Int,
        @ColorRes val charsLeftTextColorResId: Int,
    )
}
