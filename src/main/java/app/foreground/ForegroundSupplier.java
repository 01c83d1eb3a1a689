/*
 * Lazily supplies drawing values taken from a foreground drawer: each invoke passes the captured
 * drawer to one of four static getters chosen by kind and returns the result as an Object.
 */
package app.foreground;

import ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} supplier that returns one of several
 * {@code UltraModuleBundleForegroundDrawer} values based on {@code kind}.
 */
public final class ForegroundSupplier implements Function0 {
    public final int kind;
    public final UltraModuleBundleForegroundDrawer target;

    public ForegroundSupplier(UltraModuleBundleForegroundDrawer target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // kind 0, 1 and 2 select the first three getters. Any other value, such as 3 or -1,
        // returns getBundleWidthFrom, and nothing is cached between calls.
        switch (kind) {
            case 0: return ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer.getDefaultColorFrom(target);
            case 1: return ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer.getBackgroundPaintFrom(target);
            case 2: return ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer.getBorderInsetFrom(target);
            default: return ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer.getBundleWidthFrom(target);
        }
    }
}
