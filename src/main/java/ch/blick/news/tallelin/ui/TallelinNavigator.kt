/*
 * Swaps fragments into one container view, to show either the story content screen or the contact
 * info screen, and pops the back stack. Both show methods replace whatever sits in the container
 * and push the change onto the back stack, so going back restores the previous screen. Both use
 * the same tag and back stack name.
 */
package ch.blick.news.tallelin.ui

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment

internal class TallelinNavigator(
    @IdRes private val contentViewId: Int,
    private val fragmentManager: FragmentManager
) {

    fun showContactInfo() {
        // Passing allowStateLoss lets this commit run even after the activity has saved its state;
        // such a change can be lost if that state is later restored.
        fragmentManager.commit(allowStateLoss = true) {
            replace(
                contentViewId,
                StoryContactInfoFragment.newInstance(),
                StoryContentFragment::class.java.canonicalName
            )
            addToBackStack(StoryContentFragment::class.java.canonicalName)
            // Reordering lets the fragment manager combine and optimise operations that run
            // together.
            setReorderingAllowed(true)
        }
    }

    fun showContent() {
        fragmentManager.commit(allowStateLoss = true) {
            replace(
                contentViewId,
                StoryContentFragment.create(),
                StoryContentFragment::class.java.canonicalName
            )
            addToBackStack(StoryContentFragment::class.java.canonicalName)
            setReorderingAllowed(true)
        }
    }

    fun clearBackStack() {
        // This pops only the topmost back stack entry, not the whole stack, so it behaves the same
        // as navigateBack.
        fragmentManager.popBackStack()
    }

    fun navigateBack() {
        fragmentManager.popBackStack()
    }
}
