/*
 * Keys match only when all four fields are equal, a null action included.
 */
package io.fenteno.views.flows

data class StepActionKey(
    private val flowId: String,
    private val stepId: String,
    private val actionId: String?,
    private val version: String,
)
