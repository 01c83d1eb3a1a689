/*
 * Adapts a HomeFragment into a one-argument Kotlin function. invoke casts its argument to the
 * class the chosen static HomeFragment method takes and returns that method's result. Types 0 to 3
 * are distinct, and any other value reaches forwardLoadingVisibility.
 */
package app.home.dispatch;

import android.view.View;

import ch.blick.news.base.util.Optional;
import ch.blick.news.news.home.ui.HomeFragment;

import kotlin.jvm.functions.Function1;

public final class HomeFragmentFunction1 implements Function1 {
    public final int type;
    public final HomeFragment fragment;

    public HomeFragmentFunction1(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return HomeFragment.onReloadClicked(this.fragment, (View) value);
            case 1:
                // A null argument fails here with a NullPointerException while the Float is
                // unboxed.
                return HomeFragment.onContainerAlphaChanged(this.fragment, ((Float) value).floatValue());
            case 2:
                return HomeFragment.onFentenoOptional(this.fragment, (Optional) value);
            case 3:
                return HomeFragment.onLoadingChanged(this.fragment, (Boolean) value);
            default:
                return HomeFragment.forwardLoadingVisibility(this.fragment, (Boolean) value);
        }
    }
}
