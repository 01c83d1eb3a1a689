/*
 * Singleton action with no data, declared as a data object so it gets a readable toString.
 */
package ch.blick.news.news.home.ui

data object ShowAboShopDialog : HomeViewModelAction
