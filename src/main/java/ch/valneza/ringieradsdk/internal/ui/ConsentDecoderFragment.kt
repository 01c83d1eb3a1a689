/*
 * Shows decoded consent data in a bottom sheet. The sheet starts at a height read from its
 * arguments and shows a progress bar while the service locator's consent decoder runs. It then
 * replaces the bar with the result pretty-printed as JSON, or with an error text. newInstance
 * stores the height in the arguments bundle; without arguments the height falls back to -1, which
 * setSheetHeight treats as full height.
 */
package ch.valneza.ringieradsdk.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic
import org.json.JSONObject

internal class ConsentDecoderFragment: BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.galvi_lin_sdk_fragment_consent_decoder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val consentDisplay = view.findViewById<TextView>(R.id.tv_consent_data)
        val loader = view.findViewById<ProgressBar>(R.id.progress_bar)

        // -1 marks "no height given", both for missing arguments and for a caller passing it
        // explicitly.
        val screenHeight = arguments?.getInt(KEY_DEBUG_SCREEN_HEIGHT) ?: -1
        setSheetHeight(screenHeight)

        GalviLinServiceLocator.getConsentDecoder().decode { data, error ->
            consentDisplay.text = if (!data.isNullOrEmpty()) {
                // toString(4) indents each nesting level by four spaces; JSONObject throws
                // JSONException when data is non-empty but not a JSON object.
                JSONObject(data).toString(4)
            } else {
                "Failed to load data:\n$error"
            }
            loader.visibility = View.GONE
            consentDisplay.visibility = View.VISIBLE

            // Only a successful decode expands the sheet to full height; on failure the sheet
            // keeps its initial height.
            if (!data.isNullOrEmpty()) {
                setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Writes onto the root view's existing layout params, so it does nothing while the root view
     * or its params are null.
     */
    private fun setSheetHeight(height: Int) {
        if (height == -1) {
            view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            view?.layoutParams?.height = height
        }
    }

    companion object {
        private const val KEY_DEBUG_SCREEN_HEIGHT = "KEY_DEBUG_SCREEN_HEIGHT"

        @JvmStatic
        fun newInstance(debugScreenBehaviorHeight: Int) = ConsentDecoderFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_DEBUG_SCREEN_HEIGHT, debugScreenBehaviorHeight)
            }
        }
    }
}
