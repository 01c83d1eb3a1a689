/*
 * Stateless singleton command telling the view to hide the hero image and its credit.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui.hero

object HideImageAndCreditAction : HeadLineLeadHeroViewModelAction
