/*
 * A DeferredScalarSubscription subclass created with no downstream subscriber and its own cancel;
 * only code in this package can construct it.
 */
package subscription;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

public final class DeferredSubscription extends DeferredScalarSubscription {

  private static final long serialVersionUID = -5370107872170712765L;

  @Override
  public final void cancel() {
    throw null;
  }

  protected DeferredSubscription() {
    super(null);
  }


}
