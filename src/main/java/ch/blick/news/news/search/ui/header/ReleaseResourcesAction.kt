/*
 * Action that makes SearchHeaderView clear all its stream subscriptions.
 */
package ch.blick.news.news.search.ui.header

object ReleaseResourcesAction : SearchHeaderViewModelAction
