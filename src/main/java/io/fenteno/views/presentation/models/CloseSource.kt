/*
 * Tells who closed a view; only SDK closes may ask to close all.
 */
package io.fenteno.views.presentation.models

sealed class CloseSource(val closeAll: Boolean = false) {
    object SYSTEM: CloseSource(false)
    class SDK(closeAll: Boolean = false): CloseSource(closeAll)
}
