/*
 * Maps each upstream item to a MaybeSource through mapper and subscribes a fresh InnerObserver to
 * it, after swapping that observer into the shared current slot so the newest item's source
 * replaces the older one. The AtomicInteger base class is a work counter that serializes drain:
 * only the caller that lifts it from zero runs the loop, and other callers just raise it so the
 * loop makes another pass. Errors collect in errors; without delayErrors onError disposes the
 * inner and drain emits the error at once, otherwise it waits until done is set and current holds
 * null. dispose sets cancelled, disposes upstream and parks EMPTY in current.
 */
package app.rx.switchmap;

import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each upstream item to a {@link MaybeSource} and relays only the success value of the latest one.
 */
public final class SwitchMapMaybeObserver extends AtomicInteger implements Observer, Disposable {

    private static final long serialVersionUID = -5402190102429853762L;

    // Marks the current inner slot as disposed so no new inner observer gets installed.
    public static final InnerObserver EMPTY = new InnerObserver(null);

    public final Observer downstream;

    public final Function mapper;

    public final boolean delayErrors;

    public final AtomicThrowable errors;

    /**
     * Holds null, the live InnerObserver, or EMPTY; once EMPTY is stored, the CAS loop in onNext
     * stops without subscribing anything.
     */
    public final AtomicReference current;

    /**
     * Volatile because drain may read it on a different thread from the one that set it.
     */
    public volatile boolean done;

    /**
     * Set once in onSubscribe; dispose and the mapper-failure path in onNext dereference it, so
     * they rely on onSubscribe having run first.
     */
    public Disposable upstream;

    public volatile boolean cancelled;

    public SwitchMapMaybeObserver(Observer actual, Function mapper, boolean delayErrors) {
        this.downstream = actual;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.errors = new AtomicThrowable();
        this.current = new AtomicReference();
    }

    /**
     * getAndSet swaps in EMPTY and hands back the old inner in one step, so the old inner is
     * disposed once; nothing is disposed if the slot held null or was already EMPTY.
     */
    public final void disposeCurrent() {
        InnerObserver o = (InnerObserver)current.getAndSet(EMPTY);
        if (o != null && o != EMPTY) {
            DisposableHelper.dispose(o);
        }
    }

    @Override
    public final void dispose() {
        cancelled = true;
        upstream.dispose();
        disposeCurrent();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object t) {
        InnerObserver o;

        final AtomicReference current = this.current;
        // Cancels the previous inner's subscription before the new source is mapped, so the older
        // source stops working on its item.
        final InnerObserver inner = (InnerObserver)current.get();
        if (inner != null) {
            DisposableHelper.dispose(inner);
        }

        MaybeSource ms;

        try {
            Object msObj = mapper.apply(t);
            ObjectHelper.requireNonNull(msObj, "The mapper returned a null MaybeSource");

            ms = (MaybeSource)msObj;
        } catch (Throwable ex) {
            Exceptions.a(ex);
            // A mapper failure is terminal: upstream is cancelled and EMPTY blocks any later inner
            // before the error takes the normal onError route.
            upstream.dispose();
            current.getAndSet(EMPTY);
            onError(ex);
            return;
        }

        InnerObserver observer = new InnerObserver(this);

        // Retries when another thread changed current between get and compareAndSet; subscribing
        // only after a successful swap means the new observer is already in the slot before it can
        // signal.
        for (;;) {
            o = (InnerObserver)current.get();
            if (o == EMPTY) {
                break;
            }
            if (current.compareAndSet(o, observer)) {
                ms.subscribe(observer);
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // addThrowable fails once errors has been terminated, so an error arriving after
        // termination goes to RxJavaPlugins instead of downstream.
        if (ExceptionHelper.addThrowable(errors, e)) {
            if (!delayErrors) {
                disposeCurrent();
            }
            done = true;
            drain();
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public final void onComplete() {
        done = true;
        drain();
    }

    @SuppressWarnings("unchecked")
    public final void drain() {
        // Example: while thread A runs the loop with count 1, thread B's call makes it 2 and B
        // returns; A's addAndGet(-1) then yields 1, so A loops again, and the next addAndGet(-1)
        // yields 0 and exits.
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        final Observer a = downstream;
        final AtomicThrowable errors = this.errors;
        final AtomicReference current = this.current;

        for (;;) {
            if (cancelled) {
                return;
            }

            // With delayErrors the error stays stored here and is emitted only by the
            // done-and-empty check below.
            if (errors.get() != null) {
                if (!delayErrors) {
                    Throwable ex = ExceptionHelper.terminate(errors);
                    a.onError(ex);
                    return;
                }
            }

            boolean d = done;
            InnerObserver inner = (InnerObserver)current.get();
            boolean empty = inner == null;

            if (d && empty) {
                // terminate swaps in a terminal marker and returns what was collected, null when
                // no error was added, which picks between onError and onComplete.
                Throwable ex = ExceptionHelper.terminate(errors);
                if (ex != null) {
                    a.onError(ex);
                } else {
                    a.onComplete();
                }
                return;
            }

            if (empty || inner.item == null) {

                // Nothing to emit on this pass: subtract the passes already handled and exit only
                // if no call arrived meanwhile.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
                continue;
            }

            // Clears the slot only while it still holds this inner; if a newer onNext has replaced
            // it, the loop ends without clearing, and the item is emitted either way.
            while (!current.compareAndSet(inner, null) && current.get() == inner) { }

            a.onNext(inner.item);
        }
    }
}
