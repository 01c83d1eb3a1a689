/*
 * Wraps a GiftLinkSharingRemoteDataSource as a Kotlin Function1 on Throwable values and forwards
 * each one to one of two static methods of that class.
 */
package app.sport.consumers;

import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource;

import kotlin.jvm.functions.Function1;

public final class GiftLinkErrorHandler implements Function1 {
    public final int $callbackId;
    public final GiftLinkSharingRemoteDataSource dataSource;

    public GiftLinkErrorHandler(GiftLinkSharingRemoteDataSource giftLinkSharingRemoteDataSource, int i) {
        this.$callbackId = i;
        this.dataSource = giftLinkSharingRemoteDataSource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 goes to e and every other id goes to b. Both branches cast the argument to
        // Throwable.
        switch (this.$callbackId) {
            case 0:
                return GiftLinkSharingRemoteDataSource.e(this.dataSource, (Throwable) obj);
            default:
                return GiftLinkSharingRemoteDataSource.b(this.dataSource, (Throwable) obj);
        }
    }
}
