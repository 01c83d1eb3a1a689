// Stand-in for the paywall SDK io.fenteno (not served): the prefetch of the presentations a flow step's actions lead
// to. There is no paywall backend here, so there is nothing to prefetch.
package io.fenteno.common

import io.fenteno.models.Flow
import io.fenteno.views.presentation.models.Action

suspend fun prefetchFlowNextSteps(actions: List<Action>, flow: Flow?) = Unit
