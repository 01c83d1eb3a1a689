/*
 * Marker interface with no members, typing the actions the search view model emits.
 */
package ch.blick.news.news.search.ui

interface SearchViewModelAction
