/*
 * Data-free section view model action; as a data object, its toString prints its name.
 */
package ch.blick.news.news.section.ui

data object DismissNewProfileTooltipAction : SectionViewModelAction
