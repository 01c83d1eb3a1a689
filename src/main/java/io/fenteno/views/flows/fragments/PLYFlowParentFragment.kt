/*
 * Hosts a flow's steps as child fragments inside a generated FragmentContainerView, choosing a
 * modal, dialog or basic fragment from the transition type. The initial presentation comes from
 * the arguments and is shown in onViewCreated. Later steps arrive through PLYFlowListener
 * callbacks, are built from PLYPresentationProperties and always get a child back stack entry.
 * Back presses and close requests pop child steps while keeping PLYFlowManager's step record in
 * step. Once no child entries remain, they stop the flow, leave the parent back stack and finish a
 * PLYFlowActivity; showStep needs the view to exist because it adds into requireView().id.
 */
package io.fenteno.views.flows.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import io.fenteno.common.prefetchFlowNextSteps
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.ext.Fenteno
import io.fenteno.models.Flow
import io.fenteno.views.setTransitionAnimation
import io.fenteno.views.flows.PLYFlowActivity
import io.fenteno.views.flows.PLYFlowListener
import io.fenteno.views.flows.PLYFlowManager
import io.fenteno.views.presentation.PLYPresentationView
import io.fenteno.views.presentation.models.Action
import io.fenteno.views.presentation.models.PLYTransition
import io.fenteno.views.presentation.models.PLYTransitionType
import kotlinx.coroutines.launch

/**
 * Fragment container used as root of Flows backstack.
 */
class PLYFlowParentFragment : Fragment(), PLYFlowListener {

    /**
     * Null when newInstance got a null presentation; then onViewCreated shows nothing and
     * flowDisplayed receives null.
     */
    private val initialPresentation by lazy {
        arguments?.getParcelable<PLYPresentation?>("presentation")
    }
    /**
     * Falls back to FULLSCREEN when the argument is absent.
     */
    private val initialTransitionType by lazy {
        (arguments?.getParcelable<PLYTransitionType?>("transitionType")
            ?: PLYTransitionType.FULLSCREEN)
    }

    /**
     * Shows the initial step with an optional back stack entry. The entry is named from the step
     * id, or from the current time in milliseconds when the flow or step id is null, e.g.
     * "step_42".
     */
    private fun showStep(
        presentation: PLYPresentation,
        transition: PLYTransitionType?,
        height: Float?,
        addToBackstack: Boolean,
    ) {
        // Stored before the fragment is built; a null transition stores null.
        PLYFlowManager.transitionType = transition?.name
        // MODAL and DRAWER share the modal fragment and POPIN uses the dialog fragment. Any other
        // value, including null and FULLSCREEN, gets the basic fragment.
        val fragment = when (transition) {
            PLYTransitionType.MODAL, PLYTransitionType.DRAWER -> PLYFlowModalFragment.newInstance(presentation, height)
            PLYTransitionType.POPIN -> PLYFlowDialogFragment.newInstance(presentation, height)
            else -> PLYFlowBasicFragment.newInstance(presentation)
        }
        childFragmentManager.beginTransaction().setTransitionAnimation(transition).apply {
            if (addToBackstack) addToBackStack("step_${presentation.flow?.stepId ?: System.currentTimeMillis()}")
            // Added rather than replaced, so earlier steps stay underneath until popped.
            add(requireView().id, fragment)
        }.commit()
    }

    /**
     * Unlike the overload above, this always adds a back stack entry, so each next step can be
     * undone by back.
     */
    private fun showStep(
        properties: PLYPresentationProperties,
        transition: PLYTransitionType?,
        height: Float?,
    ) {
        PLYFlowManager.transitionType = transition?.name
        val fragment = when (transition) {
            PLYTransitionType.MODAL, PLYTransitionType.DRAWER -> PLYFlowModalFragment.newInstance(properties, height)
            PLYTransitionType.POPIN -> PLYFlowDialogFragment.newInstance(properties, height)
            else -> PLYFlowBasicFragment.newInstance(properties)
        }
        childFragmentManager.beginTransaction().setTransitionAnimation(transition).apply {
            add(requireView().id, fragment)
            addToBackStack("step_${properties.flow?.stepId ?: System.currentTimeMillis()}")
        }.commit()
    }

    /**
     * Inside a PLYFlowActivity the initial step has no entry. With one next step shown the count
     * is 1, so the first back press pops that step and the second takes the else branch and
     * finishes the activity.
     */
    private fun handleBackPressed() {
        val childFragmentCount = childFragmentManager.backStackEntryCount
        if (childFragmentCount > 0) {
            // pop last value
            PLYFlowManager.apply {
                // A false result also stops the flow, yet the child entry is still popped below.
                if (!popLastStep()) {
                    stop()
                }
            }
            childFragmentManager.popBackStack()
        } else {
            parentFragmentManager.popBackStack()
            PLYFlowManager.stop()
            activity?.let {
                if (it is PLYFlowActivity)
                    requireActivity().supportFinishAfterTransition()
            }
        }
    }

    private suspend fun prefetchNextSteps(actions: List<Action>, flow: Flow?) {
        prefetchFlowNextSteps(actions, flow)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the last queued item with false as the second argument; an empty queue does
        // nothing.
        PLYFlowManager.queue.lastOrNull()?.let {
            PLYFlowManager.update(it, false)
        }
    }

    override fun onCloseRequested(all: Boolean) {
        if (all) {
            val backStackCount = childFragmentManager.backStackEntryCount
            // popBackStack is asynchronous, so this queues one pop per entry counted at this
            // moment.
            for (i in 0 until backStackCount) {
                childFragmentManager.popBackStack()
            }
            parentFragmentManager.popBackStack()
            PLYFlowManager.stop()
            activity?.let {
                if (it is PLYFlowActivity)
                    it.supportFinishAfterTransition()
            }
        } else {
            // Closing only the current step behaves exactly like a back press.
            handleBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to this fragment's lifecycle, so back presses stop being intercepted once it is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPressed()
        }
        // Paired with flowRemoved in onDestroyView for the same flow.
        PLYFlowManager.flowDisplayed(initialPresentation?.flow)
        return FragmentContainerView(requireContext()).apply {
            // The generated id is what showStep targets through requireView().id.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.clearFragmentResultListener("flow_next_step")
        PLYFlowManager.flowRemoved(initialPresentation?.flow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialPresentation?.let {
            // Outside PLYFlowActivity the initial step gets an entry, so back pops it before
            // leaving the parent back stack.
            showStep(
                presentation = it,
                transition = initialTransitionType,
                height = it.displayMode?.heightPercentage,
                addToBackstack = activity !is PLYFlowActivity,
            )
        }
    }

    override fun onPresentationReady(presentation: PLYPresentation) {
        // Runs in lifecycleScope, so prefetching is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            prefetchNextSteps(presentation.actions, presentation.flow)
        }
    }

    override suspend fun onPresentationRequest(
        context: Context,
        properties: PLYPresentationProperties?
    ): PLYPresentationView? {
        // Null properties become default PLYPresentationProperties.
        return Fenteno.presentationView(
            context,
            properties = properties ?: PLYPresentationProperties()
        )
    }

    override fun onNextStepRequest(
        actionId: String?,
        isConditional: Boolean,
        transition: PLYTransition?
    ) {
        // Records the source action and step from the flow running now, before the next step is
        // built.
        PLYFlowManager.apply {
            fromActionId = actionId
            fromStepId = runningFlow?.stepId
        }

        // isConditional is passed as isNextStepClosing. A null transition gives null colors, type
        // and height, which selects the basic fragment.
        showStep(
            PLYPresentationProperties(
                flow = PLYFlowManager.runningFlow,
                colors = transition?.backgroundColors?.color(),
                nextStepActionId = actionId,
                isNextStepClosing = isConditional,
            ),
            transition?.type,
            transition?.heightPercentage
        )
    }

    companion object {
        /**
         * The presentation is stored only when non-null, while transitionType is always stored.
         */
        fun newInstance(
            presentation: PLYPresentation?,
            transitionType: PLYTransitionType
        ) = PLYFlowParentFragment().apply {
            arguments = Bundle().apply {
                presentation?.let {
                    putParcelable("presentation", it)
                }
                putParcelable("transitionType", transitionType)
            }
        }
    }
}
