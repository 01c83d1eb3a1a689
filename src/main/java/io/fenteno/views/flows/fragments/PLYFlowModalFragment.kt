/*
 * Shows a presentation in a draggable bottom sheet over a scrim, with the sheet's height set to a
 * fraction of the screen height. One of two factory methods puts either a ready presentation or
 * only its properties into the arguments. onViewCreated builds the view in a coroutine, either
 * from the presentation or by asking the flow listener, and adds it to the sheet container.
 * Dragging the sheet down fades the scrim, and hiding the sheet sends a back press.
 */
package io.fenteno.views.flows.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.fenteno.R
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.views.flows.PLYFlowListener
import io.fenteno.views.presentation.PLYPresentationView
import kotlin.math.abs
import kotlinx.coroutines.launch

internal class PLYFlowModalFragment() : Fragment() {

    private val presentation: PLYPresentation? by lazy {
        arguments?.getParcelable<PLYPresentation>("presentation")
    }
    private val properties : PLYPresentationProperties? by lazy {
        arguments?.getParcelable<PLYPresentationProperties>("properties")
    }
    private var presentationView: PLYPresentationView? = null
    // Positive ratios are capped at 1, anything else falls back to the default
    private val heightRatio: Float by lazy {
        // A null ratio passed to newInstance reads back from getFloat as 0f, so the sheet uses
        // 0.98. For example, 1.5 becomes 1 and 0.6 stays 0.6.
        arguments?.getFloat("height")?.takeIf { it > 0f }?.coerceAtMost(1f) ?: 0.98f
    }
    /**
     * Assigned in onViewCreated, then shown, faded and hidden by the sheet callbacks below.
     */
    var scrimView: View? = null
        private set

    companion object {
        /**
         * Stores only the presentation, so properties stays null and onViewCreated builds the view
         * directly from the presentation.
         */
        fun newInstance(presentation: PLYPresentation, heightRatio: Float?) = PLYFlowModalFragment().apply {
            arguments = bundleOf("presentation" to presentation, "height" to heightRatio)
        }

        /**
         * Stores only the properties, so presentation stays null and onViewCreated asks the flow
         * listener to build the view.
         */
        fun newInstance(properties: PLYPresentationProperties, heightRatio: Float?) = PLYFlowModalFragment().apply {
            arguments = bundleOf("properties" to properties, "height" to heightRatio)
        }
    }

    /**
     * Prefers the parent fragment when it implements the listener. Otherwise it takes the first
     * PLYFlowParentFragment in the activity's fragment manager, and returns null if neither
     * matches.
     */
    private fun findFlowListener(): PLYFlowListener? {
        return parentFragment as? PLYFlowListener
            ?: (activity?.supportFragmentManager?.fragments?.firstOrNull { it is PLYFlowParentFragment } as? PLYFlowListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ply_flow_modal_fragment, container, false)

    override fun onStop() {
        super.onStop()

        // Purge the presentation's view model state only when this fragment is being removed
        if (isRemoving) {
            presentationView?.purgeViewModelState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val flowListener = findFlowListener()
        val bottomSheetContainer = view.findViewById<FrameLayout>(R.id.ply_bottom_sheet_container)
        scrimView = view.findViewById(R.id.ply_bottom_sheet_scrim)

        scrimView?.apply {
            isVisible = true
            // The fade to full opacity waits 300 ms and then runs for 200 ms.
            animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(300)
                .start()
        }

        // The coroutine is tied to the view lifecycle, and the sheet setup below runs without
        // waiting for it, so the content is added to a sheet that is already configured.
        viewLifecycleOwner.lifecycleScope.launch {
            // A ready presentation takes precedence. If there is none and no listener was found,
            // presentationView stays null and nothing is added.
            presentationView = if (presentation != null) {
                presentation?.buildView(requireContext(), presentation?.properties)
            } else {
                flowListener?.onPresentationRequest(requireContext(), properties)
            }

            presentationView?.setFlowListener(flowListener)
            presentationView?.let { bottomSheetContainer.addView(it) }
        }
        // Configure BottomSheetBehavior
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer).apply {
            // Set initial state
            state = BottomSheetBehavior.STATE_EXPANDED
            // With collapsed skipped, dragging the sheet down goes straight to hidden.
            skipCollapsed = true
            isDraggable = true

            (bottomSheetContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = this

            // Size the sheet to a fraction of the screen height
            val screenHeight = resources.displayMetrics.heightPixels
            // For example, a 2000 px screen with ratio 0.98 gives a 1960 px sheet.
            bottomSheetContainer.layoutParams.height = (screenHeight * heightRatio).toInt()
            // Together with clipToOutline, this clips the content to the background's outline
            // shape.
            bottomSheetContainer.outlineProvider = ViewOutlineProvider.BACKGROUND
            bottomSheetContainer.clipToOutline = true

            // Trigger a new layout pass
            bottomSheetContainer.requestLayout()
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Turns a hidden sheet into a back press, so the dispatcher's usual back
                    // handling dismisses the modal.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    scrimView?.isVisible = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset < 0f) {
                    // A negative offset means the sheet is moving toward hidden. For example, an
                    // offset of -0.25 sets alpha to 0.75, and -1 gives 0.
                    scrimView?.alpha = 1f - abs(slideOffset)
                }
            }
        })
    }
}
