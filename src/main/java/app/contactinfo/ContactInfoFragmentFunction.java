/*
 * Hands one untyped argument to the stored contact info fragment as either text or a view, and
 * returns that handler's result.
 */
package app.contactinfo;

import android.view.View;

import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment;

import kotlin.jvm.functions.Function1;

/**
 * Function whose kind selects whether text or a view is handed to the contact info fragment.
 */
public final class ContactInfoFragmentFunction implements Function1 {

    public final int kind;
    public final StoryContactInfoFragment fragment;

    public ContactInfoFragmentFunction(StoryContactInfoFragment fragment, int kind) {

        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 casts to String and any other kind casts to View; a mismatched argument throws
        // ClassCastException, while null passes either cast.
        switch (kind) {
            case 0:
                return StoryContactInfoFragment.onTextEntered(fragment, (String) value);
            default:
                return StoryContactInfoFragment.onViewAction(fragment, (View) value);
        }
    }
}
