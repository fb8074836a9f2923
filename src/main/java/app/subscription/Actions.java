/*
 * ERROR_THROWING rethrows any error wrapped in OnErrorNotImplementedException; SafeSubscriber
 * rethrows that exception type as is after unsubscribing.
 */
package app.subscription;

import app.lib.reactive.core.subscription.exceptions.OnErrorNotImplementedException;
import app.lib.reactive.core.subscription.functions.Action12;

public class Actions {

    public static final Action12<Throwable> ERROR_THROWING = new ThrowingErrorAction();

    public static final class ThrowingErrorAction implements Action12<Throwable> {
        @Override
        public void call(Throwable throwable) {
            throw new OnErrorNotImplementedException(throwable);
        }
    }
}
