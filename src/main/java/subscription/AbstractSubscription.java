/*
 * Provides a Reactive Streams Subscription base whose integer state comes from AtomicInteger and
 * whose cancellation is tracked in a volatile flag that other threads can read.
 */
package subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public abstract class AbstractSubscription extends AtomicInteger
implements Subscription {


  private static final long serialVersionUID = 3100232009247827843L;

  public volatile boolean cancelled;

  @Override
  public final void cancel() {
    if (!cancelled) {
      cancelled = true;
      throw null;
    }
  }

  @Override
  public final void request(long n) {
    // SubscriptionHelper.validate passes only positive counts, so zero or negative requests skip
    // the body.
    if (SubscriptionHelper.validate(n)) {
      BackpressureHelper.add(null, n);
      throw null;
    }
  }


}
