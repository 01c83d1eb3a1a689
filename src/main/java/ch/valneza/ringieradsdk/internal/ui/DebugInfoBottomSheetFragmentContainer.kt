/*
 * A full-height bottom sheet that hosts two child screens in one container. The debug list is
 * added once under a fixed tag, and a consent decoder is pushed over it on the child back stack. A
 * header with close and back buttons and a title switches between the two modes through
 * updateForMode, which must follow every back-stack change so the header matches the visible
 * child. The debug JSON reaches the list fragment through the arguments.
 */
package ch.valneza.ringieradsdk.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.internal.extensions.dpToPxRounded
import ch.valneza.ringieradsdk.internal.extensions.setVisibleIf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DebugInfoBottomSheetFragmentContainer : BottomSheetDialogFragment() {
    private var closeButton: ImageView? = null
    private var backButton: ImageView? = null
    private var titleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.HeightFullScreenBottomSheetDialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.galvi_lin_sdk_fragment_bottom_sheet_container_debug, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val jsonString = arguments?.getString("KEY_DEBUG_INFO_SCREEN")

        // Reuses a list fragment the child manager already restored, and sets the callback again
        // each time because the list does not keep it across recreation.
        val fragmentToShow =
            (
                childFragmentManager.findFragmentByTag(LIST_FRAGMENT_TAG) as? DebugInfoBottomSheetFragment
                    ?: DebugInfoBottomSheetFragment.newInstance(jsonString)
            ).apply {
                setDismissCallback { onConsentClicked(view) }
            }

        bindViews()

        // commitNow adds the list synchronously, and the isAdded check keeps a restored instance
        // from being added twice.
        if (!fragmentToShow.isAdded) {
            childFragmentManager.commitNow {
                add(R.id.fragment_container, fragmentToShow, LIST_FRAGMENT_TAG)
            }
        }
    }

    /**
     * Reads through view, so it only works once onCreateView has returned, as it has by
     * onViewCreated.
     */
    private fun bindViews() {
        closeButton = view?.findViewById(R.id.debug_info_close_button)
        titleView = view?.findViewById(R.id.debug_info_title)
        backButton = view?.findViewById(R.id.debug_info_back_button)
        closeButton?.setOnClickListener { onCloseClicked(it) }
        backButton?.setOnClickListener { onBackClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onBackClicked(view: View) {
        // popBackStack is asynchronous, but the header is switched back right away; with an empty
        // stack nothing is popped, yet the header still resets.
        childFragmentManager.popBackStack()
        updateForMode(isConsent = false)
    }

    private fun onConsentClicked(view: View) {
        childFragmentManager.commit {
            setCustomAnimations(
                androidx.appcompat.R.anim.abc_fade_in,
                androidx.appcompat.R.anim.abc_fade_out,
                androidx.appcompat.R.anim.abc_fade_in,
                androidx.appcompat.R.anim.abc_fade_out,
            )
            // The root view's current measured height is passed to the decoder; before the first
            // layout pass it is 0.
            val containerHeight = view.measuredHeight
            // Using add rather than replace keeps the list underneath, and addToBackStack lets
            // back remove only the decoder.
            add(R.id.fragment_container, ConsentDecoderFragment.newInstance(containerHeight))
            addToBackStack(null)
        }
        updateForMode(isConsent = true)
    }

    private fun updateForMode(isConsent: Boolean) {
        // Back button shows only in consent mode; the title's left margin is 58dp with it and 18dp
        // without, falling back to 0 when there is no context.
        backButton?.setVisibleIf(isConsent)
        titleView?.text = if (isConsent) "Consent decoder screen" else "Debug info screen"
        (titleView?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
            if (isConsent) context?.dpToPxRounded(58f) ?: 0 else context?.dpToPxRounded(18f) ?: 0
    }

    companion object {
        private const val LIST_FRAGMENT_TAG = "debug_info_list"

        /**
         * Uses the same argument key as the list fragment, so onViewCreated can forward the string
         * unchanged.
         */
        @JvmStatic
        fun newInstance(jsonString: String?): DebugInfoBottomSheetFragmentContainer {
            return DebugInfoBottomSheetFragmentContainer().apply {
                arguments =
                    Bundle().apply {
                        putString("KEY_DEBUG_INFO_SCREEN", jsonString)
                    }
            }
        }
    }
}
