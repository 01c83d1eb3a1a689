/*
 * Marker type for commands that CydeVoControlsViewModel emits through observeActions.
 */
package ch.blick.news.cydevo.ui.ui.bite.controls

interface CydeVoControlsViewModelAction
