/*
 * Holds the state of the running presentation flow as a process-wide singleton. update records
 * each shown step: it pushes the step onto a back-stack queue, caches it by flow, step and
 * version, and starts a session if none is running. popLastStep walks back through that queue.
 * pause only marks the flow inactive, while stop also reports the result through closeCallback,
 * clears the cache, queue and session fields, and emits a closed event. flowDisplayed and
 * flowRemoved track which flow is on screen, so removing that flow is recorded as a system close.
 */
package io.fenteno.views.flows

import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.managers.PLYEventManager
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.models.Flow
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.models.PLYPlan
import io.fenteno.views.presentation.PLYPresentationViewController
import io.fenteno.views.presentation.models.CloseSource
import java.util.Collections
import java.util.UUID

object PLYFlowManager {
    var isRunning: Boolean = false
        private set
    internal var closeCallback: ((result: PLYProductViewResult, plan: PLYPlan?) -> Unit)? = null
    private var isPaused: Boolean = false
    private var currentFlow: Flow? = null

    /**
     * Keys include the action as well as flow, step and version; update always stores entries with
     * a null action.
     */
    private var cachedPresentations: MutableMap<StepActionKey, PLYInternalPresentation> = mutableMapOf()
    private val _queue = mutableListOf<PLYInternalPresentation>()
    val queue: List<PLYInternalPresentation>
        get() = Collections.unmodifiableList(_queue)

    /**
     * currentFlow keeps its value after pause but is hidden here while the flow is not running.
     */
    val runningFlow: Flow?
        get() = if (isRunning) currentFlow else null
    var sessionId: UUID? = null
        private set

    var fromActionId: String? = null
    var fromStepId: String? = null
    var transitionType: String? = null

    internal var currentDisplayedFlow: Flow? = null

    /**
     * Drops the current step and re-shows the one below without pushing it again. With queue [A,
     * B, C] this leaves [A, B], calls update on B and returns true. With a single entry the queue
     * empties and it returns false.
     */
    fun popLastStep(): Boolean {
        if(queue.isNotEmpty()) {
            _queue.removeAt(queue.lastIndex)
        }
        queue.lastOrNull()?.let { lastPresentation ->
            update(lastPresentation, addToQueue = false)
            return true
        }
        return false
    }

    fun addToCache(presentation: PLYInternalPresentation, flowId: String?, stepId: String?, actionId: String?, version: String?) {
        // Without flow, step or version there is no complete key, so nothing is cached; only
        // actionId may be null.
        if (flowId == null || stepId == null || version == null) return
        cachedPresentations[StepActionKey(flowId, stepId, actionId, version)] = presentation
    }

    fun flowDisplayed(flow: Flow?) {
        currentDisplayedFlow = flow
    }

    fun flowRemoved(flow: Flow?) {
        // Only the displayed flow counts; removing another leaves the displayed flow and close
        // source unchanged. Two null ids also match.
        if(currentDisplayedFlow?.id == flow?.id) {
            currentDisplayedFlow = null
            PLYPresentationViewController.closeSource = CloseSource.SYSTEM
        }
    }

    fun getStepFromCache(
        flowId: String,
        stepId: String,
        actionId: String?,
        version: String
    ): PLYInternalPresentation? {
        return cachedPresentations[StepActionKey(flowId, stepId, actionId, version)]
    }

    fun pause() {
        PLYLogger.internalLog("Flow paused")
        isPaused = true
        isRunning = false
    }

    fun stop() {
        pause()
        PLYLogger.internalLog("Stopping flow.")
        // The callback is reported before it is cleared, so a later stop passes null unless a new
        // callback was set in between.
        PLYPresentationManager.sendResultCallback(closeCallback)
        closeCallback = null

        PLYLogger.internalLog("Flow hard stop, clearing flow cache and queue...")
        cachedPresentations.clear()
        _queue.clear()
        sessionId = null
        fromStepId = null
        fromActionId = null
        transitionType = null
        PLYEventManager.newEvent(PLYEvent.PresentationClosed())
    }

    /**
     * A presentation without a flow pauses the manager instead of updating it.
     */
    fun update(presentation: PLYInternalPresentation, addToQueue: Boolean = true) {
        PLYLogger.internalLog("Updating flowManager with presentation: ${presentation.id}, flow: ${presentation.flow}")
        presentation.flow?.let { flow ->
            currentFlow = flow

            if (addToQueue) _queue.add(presentation)
            addToCache(presentation, flow.id, flow.stepId, null, flow.version)

            if(!isRunning) {
                PLYLogger.internalLog("Flow was not running, starting flow...")
                isRunning = true
                isPaused = false
                // sessionId survives pause, so restarting after a pause keeps the same session.
                // Only stop clears it, so the next start creates a new one.
                sessionId = sessionId ?: UUID.randomUUID()
            }

            PLYLogger.internalLog("Flow presentations queue (${queue.size}): ${queue.joinToString { it.id }}")
        } ?: run {
            pause()
            return
        }
    }
}
