package io.fenteno.views.flows.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.animation.ArgbEvaluator
import androidx.core.animation.ValueAnimator
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.fenteno.R
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.views.flows.PLYFlowListener
import io.fenteno.views.presentation.PLYPresentationView
import kotlinx.coroutines.launch

/**
 * Fragment to load a PLYPresentation in a Dialog
 *
 * **Navigation**
 * The parent fragment should implement [PLYFlowListener] to deal with the [PLYPresentation]
 */
class PLYFlowDialogFragment: Fragment() {

    // --------------------------------------------
    // Properties
    // --------------------------------------------

    private val presentation: PLYPresentation? by lazy {
        // Read once on first access. Later changes to arguments are not seen.
        arguments?.getParcelable(ARG_PLAN)
    }

    private val properties: PLYPresentationProperties? by lazy {
        arguments?.getParcelable(ARG_PROPERTIES)
    }

    private val heightRatio: Float by lazy {
        // A missing or null ratio reads as 0f, and so does any value that is zero or negative. All
        // of these fall back to 0.5f. Values above 1 are capped at 1f, so 1.5f gives full height
        // and 0.7f stays 0.7f.
        arguments?.getFloat(ARG_HEIGHT)?.takeIf { it > 0 }?.coerceIn(0f, 1f) ?: 0.5f
    }

    private var presentationView: PLYPresentationView? = null
    private var colorAnimation: ValueAnimator? = null

    // --------------------------------------------
    // Factory companion
    // --------------------------------------------

    companion object {

        /**
         * These keys are shared by both factories and the lazy readers, so changing one side alone
         * breaks lookup.
         */
        private const val ARG_PROPERTIES = "properties"
        private const val ARG_PLAN = "presentation"
        private const val ARG_HEIGHT = "height"

        /**
         * Factory method for create instance of the PLYFlowDialogFragment.
         * In order to easily integrate an instance of the FlowFragment to any screen/presentation of your app we simply need to:
         *
         * @param presentation     A presentation that you have loaded outside of this fragment and you pass into this method.
         * @param heightRatio Float from 0f to 1f.
         *
         *                        Defaults to 0.5f.
         *
         *                        f.e. pass `0.7f` for the dialog size to appear as 70% of the screen height
         *
         * @return An instance of the PLYFlowDialogFragment
         */
        fun newInstance(presentation: PLYPresentation, heightRatio: Float?): PLYFlowDialogFragment =
            PLYFlowDialogFragment().apply {
                arguments = bundleOf(
                    ARG_PLAN to presentation,
                    ARG_HEIGHT to heightRatio
                )
            }


        /**
         * Factory method for create instance of the PLYFlowDialogFragment.
         * In order to easily integrate an instance of the FlowFragment to any screen/presentation of your app we simply need to:
         *
         * @param properties       Properties to load the desired presentation via delegate
         * @param heightRatio Float from 0f to 1f.
         *
         *                          Defaults to 0.5f.
         *
         *                          f.e. pass `0.7f` for the dialog size to appear as 70% of the screen height
         *
         * @see [PLYFlowListener.onPresentationRequest]
         *
         * @return An instance of the PLYFlowDialogFragment
         */
        fun newInstance(properties: PLYPresentationProperties, heightRatio: Float?): PLYFlowDialogFragment =
            PLYFlowDialogFragment().apply {
                arguments = bundleOf(
                    ARG_PROPERTIES to properties,
                    ARG_HEIGHT to heightRatio
                )
            }

    }

    // --------------------------------------------
    // Lifecycle
    // --------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.ply_flow_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolved once per view creation. The listener may be null, in which case no presentation
        // is requested.
        val flowListener = findFlowListener()

        val flowContainer =
            view.findViewById<FrameLayout>(R.id.ply_dialog_container)
        val background =
            view.findViewById<LinearLayout>(R.id.ply_dialog_background)

        // --------------------------------------------
        // Get presentation to show
        // --------------------------------------------

        viewLifecycleOwner.lifecycleScope.launch {

            // A passed presentation takes precedence. The listener is asked only without one, and
            // if it is null nothing is added to the container.
            presentationView = if (presentation != null) {
                presentation?.buildView(requireContext(), presentation?.properties)
            } else {
                flowListener?.onPresentationRequest(requireContext(), properties)
            }

            presentationView?.setFlowListener(flowListener)

            presentationView?.let { flowContainer.addView(it) }

        }

        // Intercept clicks and touches on the area around the flowContainer
        background.setOnClickListener { }

        // Height is a fraction of the full display height, not of the parent. For example, 2000 px
        // times 0.5 gives 1000 px.
        flowContainer.apply {

            // Set height ratio to dialog

            layoutParams.height =
                (resources.displayMetrics.heightPixels * heightRatio).toInt()

            // Clip to the background's outline

            outlineProvider = ViewOutlineProvider.BACKGROUND
            // Content drawn by the presentation is clipped to the container background's shape.
            clipToOutline = true

            // layoutParams are mutated in place, so a new layout pass is needed for the height to
            // apply.
            requestLayout()
        }

        // Started after the container is sized, so the backdrop fades in behind an
        // already-laid-out dialog.
        animateBackground(background)
    }

    /*
    Uses the parent fragment as listener, otherwise the first PLYFlowParentFragment of the activity
     */
    private fun findFlowListener(): PLYFlowListener? =
        if (parentFragment is PLYFlowListener) parentFragment as PLYFlowListener
        else activity?.supportFragmentManager
            ?.fragments
            ?.filterIsInstance<PLYFlowParentFragment>()
            ?.firstOrNull()

    override fun onStop() {
        super.onStop()
        // Only a removal clears presentation state. A plain stop keeps it.
        if (isRemoving) {
            presentationView?.purgeViewModelState()
        }
    }

    /**
     * Cancelling stops the update listener from writing colors to the background of a destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        colorAnimation?.cancel()
        colorAnimation = null
    }

    /*
    Animate value changing the background alpha
     */
    private fun animateBackground(background: LinearLayout) {
        // Fades the backdrop from fully transparent (0) to the parsed color.
        ValueAnimator.ofObject(ArgbEvaluator.getInstance(), 0, Color.parseColor("#B3000000")).apply {
            addUpdateListener {
                ((it as? ValueAnimator)?.animatedValue as? Int)?.let {
                    background.setBackgroundColor(it)
                }
            }
            // The color change runs for 400 ms after a 200 ms delay, so it finishes 600 ms after
            // start.
            duration = 400
            startDelay = 200

            start()

            // Kept so onDestroyView can cancel it.
            colorAnimation = this
        }
    }
}
