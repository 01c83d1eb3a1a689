// Stand-in for the paywall SDK io.fenteno (not served): the kinds of action a presentation runs.
package io.fenteno.ext

@Suppress("EnumEntryName")
enum class ActionType { navigate }
