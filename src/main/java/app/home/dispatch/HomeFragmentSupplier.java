/*
 * Adapts a HomeFragment into a zero-argument Kotlin function: type 0 returns
 * getHostTransparencyListener for the fragment, and every other type returns onLoadInitialData for
 * it.
 */
package app.home.dispatch;

import ch.blick.news.news.home.ui.HomeFragment;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentSupplier implements Function0 {
    public final int type;
    public final HomeFragment fragment;

    public HomeFragmentSupplier(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    public final Object invoke() {
        switch (this.type) {
            case 0:
                return HomeFragment.getHostTransparencyListener(this.fragment);
            default:
                return HomeFragment.onLoadInitialData(this.fragment);
        }
    }
}
