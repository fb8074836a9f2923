/*
 * Provides one shared Subscription that always reports itself as unsubscribed and whose
 * unsubscribe does nothing.
 */
package app.noop;

import app.subscription.Subscription;

public class NoOpHolder {

  public static final class NoOpImpl implements Subscription {

    @Override public boolean isUnsubscribed() {
      return true;
    }

    @Override public void unsubscribe() {}
  }

  public static final NoOpImpl noOp = new NoOpImpl();

  /**
   * Returns an unsubscribed instance of {@link Subscription}.
   */
  public static Subscription getNoOp() {
    return noOp;
  }
}
