/*
 * A story event holding an anonymity flag, a name and a phone number.
 */
package ch.blick.news.tallelin.ui.story.event

data class OnContactInfoValidEvent(val isAnonymous: Boolean, val name: String, val phone: String) : StoryEvent
