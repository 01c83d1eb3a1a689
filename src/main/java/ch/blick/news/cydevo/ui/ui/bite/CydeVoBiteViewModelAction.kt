/*
 * Empty marker interface with no members, so any type may implement it.
 */
package ch.blick.news.cydevo.ui.ui.bite

interface CydeVoBiteViewModelAction
