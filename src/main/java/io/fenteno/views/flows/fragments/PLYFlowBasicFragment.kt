package io.fenteno.views.flows.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.views.flows.PLYFlowListener
import io.fenteno.views.presentation.PLYPresentationView
import kotlinx.coroutines.launch

/**
 * Fragment to load any presentation.
 *
 * **Navigation**
 * The parent fragment should implement [PLYFlowListener] to deal with the [PLYPresentation]
 */
class PLYFlowBasicFragment : Fragment() {

    private var presentationView: PLYPresentationView? = null

    // --------------------------------------------
    // Lifecycle
    // --------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A clickable root consumes touches, so they do not fall through to views behind this
            // fragment.
            isClickable = true
            isFocusable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val flowListener =
            parentFragment as? PLYFlowListener

        // Arguments are reread on every view creation, so a recreated view gets the same
        // presentation or properties. The keys must match the ones written by newInstance.
        properties = arguments?.getParcelable<PLYPresentationProperties>("properties")
        presentation = arguments?.getParcelable<PLYPresentation>("presentation")

        // Tied to the view lifecycle, so building stops if the view is destroyed before the
        // presentation is ready.
        viewLifecycleOwner.lifecycleScope.launch {
            // A passed presentation takes precedence. The parent listener is asked only when there
            // is none. With no listener and no presentation, nothing is added and the frame stays
            // empty.
            presentationView = if (presentation == null) {
                flowListener?.onPresentationRequest(requireContext(), properties)
            } else {
                presentation?.buildView(
                    requireContext(),
                    presentation?.properties
                )
            }

            presentationView?.setFlowListener(flowListener)

            // The cast always succeeds because onCreateView returns a FrameLayout.
            presentationView?.let { (view as? FrameLayout)?.addView(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        // Purge only when the fragment is being removed, not when it is merely stopped while
        // backgrounded or recreated.
        if (isRemoving) {
            presentationView?.purgeViewModelState()
        }
    }

    // --------------------------------------------
    // Properties
    // --------------------------------------------

    private var properties: PLYPresentationProperties? = null

    private var presentation: PLYPresentation? = null

    // --------------------------------------------
    // Factory companion
    // --------------------------------------------

    companion object {

        /**
         * Factory method for create instance of the PLYFlowBasicFragment.
         * In order to easily integrate an instance of the FlowFragment to any screen/presentation of your app we simply need to:
         *
         * @param presentation A presentation that you have loaded outside of this fragment and you pass into this method.
         *
         * @return An instance of the PLYFlowBasicFragment
         */
        fun newInstance(presentation: PLYPresentation) =
            PLYFlowBasicFragment().apply {
                // This key must equal the one read in onViewCreated.
                arguments = bundleOf("presentation" to presentation)
            }

        /**
         * Factory method for create instance of the PLYFlowBasicFragment.
         * In order to easily integrate an instance of the FlowFragment to any screen/presentation of your app we simply need to:
         *
         * @param properties Properties to load the desired presentation via delegate
         *
         * @see [PLYFlowListener.onPresentationRequest]
         *
         * @return An instance of the PLYFlowBasicFragment
         */
        fun newInstance(properties: PLYPresentationProperties) =
            PLYFlowBasicFragment().apply {
                arguments = bundleOf("properties" to properties)
            }
    }
}
