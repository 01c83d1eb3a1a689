/*
 * Forwards a click, with the clicked view, to one of two static handlers on the stored contact
 * info fragment; the integer fixed at construction picks which one.
 */
package app.contactinfo;

import android.view.View;

import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment;

/**
 * Click listener whose kind selects which handler of the contact info fragment is called.
 */
public final class ContactInfoFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final StoryContactInfoFragment fragment;

    public ContactInfoFragmentClickListener(StoryContactInfoFragment fragment, int kind) {

        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls the first handler; any other value, such as 1 or 7, calls the second.
        switch (kind) {
            case 0:
                StoryContactInfoFragment.onFirstButtonClick(fragment, view);
                break;
            default:
                StoryContactInfoFragment.onSecondButtonClick(fragment, view);
                break;
        }
    }
}
