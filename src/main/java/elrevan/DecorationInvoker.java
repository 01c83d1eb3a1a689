/*
 * Reads an int from the stored item decoration and boxes it, so Kotlin code can get the value by
 * calling a no-argument function. Kind 0 reads featuredItem and every other kind reads
 * resolveVideoUrl.
 */
package elrevan;

import ch.blick.news.widgets.widgets.elrevan.ui.recyclerview.ElreVanItemDecoration;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that reads one of the item decoration's integer values, chosen by kind.
 */
public final class DecorationInvoker implements Function0 {

    public final int kind;
    public final ElreVanItemDecoration decoration;

    public DecorationInvoker(ElreVanItemDecoration decoration, int kind) {
        this.kind = kind;
        this.decoration = decoration;
    }

    @Override
    public final Object invoke() {
        // The default label comes before case 0, but a switch still matches 0 to case 0, so only
        // non-zero kinds take the default.
        switch (this.kind) {
            default: {
                ElreVanItemDecoration decoration = this.decoration;
                int resolvedVideoUrl = ElreVanItemDecoration.resolveVideoUrl(decoration);
                return Integer.valueOf(resolvedVideoUrl);
            }
            case 0: {
                ElreVanItemDecoration decoration = this.decoration;
                int floatTangent = ElreVanItemDecoration.featuredItem(decoration);
                return Integer.valueOf(floatTangent);
            }
        }
    }
}
