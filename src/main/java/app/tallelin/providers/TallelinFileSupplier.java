/*
 * Supplies a directory from a TallelinFileProvider lazily as a Kotlin Function0. The id picked at
 * construction decides whether each invoke resolves the picture directory or the video directory,
 * and nothing is cached between calls.
 */
package app.tallelin.providers;

import ch.blick.news.tallelin.ui.provider.TallelinFileProvider;

import kotlin.jvm.functions.Function0;

public final class TallelinFileSupplier implements Function0 {
    // Selects which provider callback this instance forwards to.
    public final int id;
    public final TallelinFileProvider target;

    public TallelinFileSupplier(TallelinFileProvider tallelinFileProvider, int i) {
        this.id = i;
        this.target = tallelinFileProvider;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        TallelinFileProvider tallelinFileProvider = this.target;
        // Only id 0 selects pictures; every other id resolves the video directory.
        switch (i) {
            case 0:
                return TallelinFileProvider.resolvePictureDirectory(tallelinFileProvider);
            default:
                return TallelinFileProvider.resolveVideoDirectory(tallelinFileProvider);
        }
    }
}
