/*
 * Acts as a RecyclerView adapter data observer and calls the mediator's b method for every adapter
 * change it overrides. Whichever of its six callbacks fires, b runs exactly once with no
 * arguments. The positions, counts and payload passed in are ignored, so every kind of change
 * takes the same path in the mediator.
 */
package app.tabs.indicator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;

public final class TabMediatorObserver extends RecyclerView.AdapterDataObserver {
    /**
     * The only target of all callbacks; no state is kept between events.
     */
    public final TabLayoutMediator mediator;

    public TabMediatorObserver(TabLayoutMediator tabLayoutMediator) {
        this.mediator = tabLayoutMediator;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void b(int positionStart, int itemCount) {
        this.mediator.b();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void c(int positionStart, int itemCount, Object payload) {
        this.mediator.b();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void d(int positionStart, int itemCount) {
        this.mediator.b();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void e(int fromPosition, int toPosition, int itemCount) {
        // The three values passed here are dropped like the other callbacks' arguments, so a move
        // is handled the same as any other change.
        this.mediator.b();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void f(int positionStart, int itemCount) {
        this.mediator.b();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void a() {
        this.mediator.b();
    }
}
