/*
 * Sealed root of the commands the contact-info view model sends to its UI through getActions. A
 * when over it can therefore be exhaustive.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

internal sealed class StoryContactInfoViewModelAction
