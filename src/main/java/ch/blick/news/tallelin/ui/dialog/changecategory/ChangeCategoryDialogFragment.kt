/*
 * Shows a two-button dialog for changing the category and reports which button was pressed through
 * the Fragment Result API. A caller registers handlers with setResultListeners before showing an
 * instance. Each button posts an empty result under its own key, and clearResultListeners removes
 * both handlers. Results reach the handlers only when the dialog is shown in the same fragment
 * manager that hosts the listening fragment.
 */
package ch.blick.news.tallelin.ui.dialog.changecategory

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

class ChangeCategoryDialogFragment : DialogFragment() {
    /**
     * Dismissing the dialog with a back press or an outside tap calls neither button handler, so
     * no result is posted in that case.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_Material3)
            .setTitle(R.string.change_category_dialog_title)
            .setNegativeButton(
                R.string.change_category_dialog_button_cancel,
                ::onNegativeButtonClick
            )
            .setPositiveButton(
                R.string.change_category_dialog_button_change,
                ::onPositiveButtonClick
            )
        return dialogBuilder.create()
    }

    private fun onNegativeButtonClick(di: DialogInterface, i: Int) {
        // The key alone carries the choice, because the empty bundle holds no payload.
        setFragmentResult(CHANGE_CATEGORY_NEGATIVE_RESULT_KEY, Bundle.EMPTY)
    }

    private fun onPositiveButtonClick(di: DialogInterface, i: Int) {
        setFragmentResult(CHANGE_CATEGORY_POSITIVE_RESULT_KEY, Bundle.EMPTY)
    }

    companion object {
        private const val CHANGE_CATEGORY_NEGATIVE_RESULT_KEY = "change_category_dialog_negative_result"
        private const val CHANGE_CATEGORY_POSITIVE_RESULT_KEY = "change_category_dialog_positive_result"

        fun clearResultListeners(fragment: Fragment) {
            fragment.clearFragmentResultListener(CHANGE_CATEGORY_NEGATIVE_RESULT_KEY)
            fragment.clearFragmentResultListener(CHANGE_CATEGORY_POSITIVE_RESULT_KEY)
        }

        fun newInstance(): ChangeCategoryDialogFragment {
            return ChangeCategoryDialogFragment()
        }

        /**
         * Registering again for a key replaces the earlier handler. A result posted while the
         * listening fragment is below STARTED is held until that fragment starts.
         */
        fun setResultListeners(
            fragment: Fragment,
            onNegativeButtonClickListener: () -> Unit,
            onPositiveButtonClickListener: () -> Unit
        ) {
            fragment.setFragmentResultListener(
                CHANGE_CATEGORY_NEGATIVE_RESULT_KEY
            ) { _, _ -> onNegativeButtonClickListener() }
            fragment.setFragmentResultListener(
                CHANGE_CATEGORY_POSITIVE_RESULT_KEY
            ) { _, _ -> onPositiveButtonClickListener() }
        }
    }
}
