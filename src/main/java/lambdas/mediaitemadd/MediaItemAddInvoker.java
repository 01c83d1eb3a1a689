/*
 * Supplies one of four tint or background values for the media item add view holder. It reads them
 * from the adapter captured at construction, and the id fixed in the constructor picks which one.
 */
package lambdas.mediaitemadd;

import ch.blick.news.tallelin.ui.content.ui.MediaItemsAddAdapter;

import kotlin.jvm.functions.Function0;

public final class MediaItemAddInvoker implements Function0 {
    public final int lambdaId;
    public final MediaItemsAddAdapter requester;

    public MediaItemAddInvoker(MediaItemsAddAdapter adapter, int i) {
        this.lambdaId = i;
        this.requester = adapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Holds the int from id 2 and the default, which is boxed to Integer when returned as
        // Object; ids 0 and 1 return their helper's value directly.
        int errorTint;
        switch (this.lambdaId) {
            case 0:
                return MediaItemsAddAdapter.MediaItemAddViewHolder.getNormalTint(this.requester);
            case 1:
                return MediaItemsAddAdapter.MediaItemAddViewHolder.getNormalBackground(this.requester);
            case 2:
                errorTint = MediaItemsAddAdapter.MediaItemAddViewHolder.getErrorBackground(this.requester);
                break;
            default:
                errorTint = MediaItemsAddAdapter.MediaItemAddViewHolder.getErrorTint(this.requester);
                break;
        }
        return errorTint;
    }
}
