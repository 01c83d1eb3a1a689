/*
 * Defers a Pager load behind a Callable: id 0 builds the initial load and every other id builds
 * the next load, each created only when call runs.
 */
package app.pager.wrappers;

import ch.blick.news.base.pager.Pager;

import java.util.concurrent.Callable;

public final class PagerCallable implements Callable {
    // Selects which Pager callback this instance forwards to.
    public final int id;
    public final Pager target;

    public PagerCallable(Pager pager, int i) {
        this.id = i;
        this.target = pager;
    }

    @Override
    public final Object call() {
        int i = this.id;
        Pager pager = this.target;
        switch (i) {
            case 0:
                return Pager.createInitialLoad(pager);
            default:
                return Pager.createNextLoad(pager);
        }
    }
}
