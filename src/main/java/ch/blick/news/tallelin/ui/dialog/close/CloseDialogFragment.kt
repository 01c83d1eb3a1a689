/*
 * Shows a confirmation dialog for closing, with a cancel button and a confirm button, and passes
 * the choice back to another fragment through the Fragment Result API. The companion's
 * setResultListeners binds two no-argument handlers to private result keys. The button handlers
 * post an empty bundle under the matching key, and clearResultListeners unbinds both keys. Only
 * the key distinguishes the two outcomes.
 */
package ch.blick.news.tallelin.ui.dialog.close

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import ch.blick.news.tallelin.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CloseDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_Material3)
                .setTitle(R.string.cancel_dialog_text)
                .setNegativeButton(
                    R.string.cancel_dialog_cancel,
                    ::onNegativeButtonClick
                )
                .setPositiveButton(
                    R.string.cancel_dialog_confirm,
                    ::onPositiveButtonClick
                )
        return dialogBuilder.create()
    }

    /**
     * The negative button posts the negative key, and the dialog then closes by itself, since
     * alert dialog buttons dismiss after their click.
     */
    private fun onNegativeButtonClick(di: DialogInterface, i: Int) {
        setFragmentResult(CANCEL_DIALOG_NEGATIVE_RESULT_KEY, Bundle.EMPTY)
    }

    private fun onPositiveButtonClick(di: DialogInterface, i: Int) {
        setFragmentResult(CANCEL_DIALOG_POSITIVE_RESULT_KEY, Bundle.EMPTY)
    }

    companion object {
        private const val CANCEL_DIALOG_POSITIVE_RESULT_KEY = "cancel_dialog_positive_result"
        private const val CANCEL_DIALOG_NEGATIVE_RESULT_KEY = "cancel_dialog_negative_result"

        /**
         * Clears both keys on the given fragment's parent manager. A result posted afterwards is
         * stored unheard until a handler is registered again.
         */
        fun clearResultListeners(fragment: Fragment) {
            fragment.clearFragmentResultListener(CANCEL_DIALOG_NEGATIVE_RESULT_KEY)
            fragment.clearFragmentResultListener(CANCEL_DIALOG_POSITIVE_RESULT_KEY)
        }

        fun newInstance(): CloseDialogFragment {
            return CloseDialogFragment()
        }

        fun setResultListeners(
            fragment: Fragment,
            onNegativeButtonClickListener: () -> Unit,
            onPositiveButtonClickListener: () -> Unit
        ) {
            // The key and bundle are ignored, so each handler receives no data.
            fragment.setFragmentResultListener(
                CANCEL_DIALOG_NEGATIVE_RESULT_KEY,
            ) { _, _ -> onNegativeButtonClickListener() }
            fragment.setFragmentResultListener(
                CANCEL_DIALOG_POSITIVE_RESULT_KEY,
            ) { _, _ -> onPositiveButtonClickListener() }
        }
    }
}
