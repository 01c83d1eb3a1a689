/*
 * Forwards checked-state changes of a compound button, with the button and its new state, to one
 * of two static handlers on the stored contact info fragment; the integer fixed at construction
 * picks which one.
 */
package app.contactinfo;

import android.widget.CompoundButton;

import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment;

/**
 * Checked-change listener whose kind selects which handler of the contact info fragment is called.
 */
public final class ContactInfoFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final StoryContactInfoFragment fragment;

    public ContactInfoFragmentCheckedListener(StoryContactInfoFragment fragment, int kind) {

        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only kind 0 reaches the first handler; any other value, such as 1 or -3, reaches the
        // second.
        switch (kind) {
            case 0:
                StoryContactInfoFragment.onFirstCheckedChange(fragment, buttonView, isChecked);
                break;
            default:
                StoryContactInfoFragment.onSecondCheckedChange(fragment, buttonView, isChecked);
                break;
        }
    }
}
