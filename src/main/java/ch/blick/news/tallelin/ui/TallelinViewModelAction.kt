/*
 * Root type for the one-off actions that the report view model sends to its UI.
 */
package ch.blick.news.tallelin.ui

sealed class TallelinViewModelAction
