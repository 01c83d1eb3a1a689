/*
 * Exposes handlers of a ValneBexBottomSheetDialogFragment as Kotlin one-argument functions, one
 * per kind. Each call passes the fragment and the cast argument and returns the handler's result.
 * Kinds 0 to 4 and the default take Boolean state values; kinds 5 and 6 take a clicked View.
 */
package app.valnebex;

import android.view.View;

import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

// Forwards the value to the fragment handler selected by kind.
public final class ValneBexFragmentFunction implements Function1 {
    public final int kind;
    public final ValneBexBottomSheetDialogFragment fragment;

    @Override public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ValneBexBottomSheetDialogFragment.onFollowStateChanged(this.fragment, (Boolean) obj);
            case 1:
                return ValneBexBottomSheetDialogFragment.onPushStateChanged(this.fragment, (Boolean) obj);
            case 2:
                return ValneBexBottomSheetDialogFragment.onLoadingStateChanged(this.fragment, (Boolean) obj);
            case 3:
                return ValneBexBottomSheetDialogFragment.onAlertStateChanged(this.fragment, (Boolean) obj);
            case 4:
                return ValneBexBottomSheetDialogFragment.onNewsletterStateChanged(this.fragment, (Boolean) obj);
            // Kinds 5 and 6 cast to View, so they must be used where a view is passed, such as a
            // click callback; passing a Boolean throws ClassCastException.
            case 5:
                return ValneBexBottomSheetDialogFragment.onSaveClicked(this.fragment, (View) obj);
            case 6:
                return ValneBexBottomSheetDialogFragment.onUnfollowClicked(this.fragment, (View) obj);
            // Kind 7 and every other unlisted value route here.
            default:
                return ValneBexBottomSheetDialogFragment.onErrorStateChanged(this.fragment, (Boolean) obj);
        }
    }

    public ValneBexFragmentFunction(ValneBexBottomSheetDialogFragment valneBexBottomSheetDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = valneBexBottomSheetDialogFragment;
    }
}
