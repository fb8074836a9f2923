package app.subscription;

import app.lib.reactive.core.subscription.exceptions.CompositeException;
import app.lib.reactive.core.subscription.exceptions.Exceptions;
import app.lib.reactive.core.subscription.exceptions.OnErrorFailedException;
import app.lib.reactive.core.subscription.exceptions.OnErrorNotImplementedException;
import app.lib.reactive.core.subscription.exceptions.WrappedException;

import java.util.Arrays;

public class SafeSubscriber<T> extends Subscriber<T> {
    public final Subscriber<? super T> downstream;

    /**
     * Completed or error state.
     */
    public boolean done = false;

    public SafeSubscriber(Subscriber<? super T> downstream) {
        super(downstream);
        this.downstream = downstream;
    }

    @Override
    public void onCompleted() {
        if (!done) {
            done = true;
            try {
                downstream.onCompleted();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // we handle here instead of another method so we don't add stacks to the frame
                // which can prevent it from being able to handle StackOverflow
                throw new WrappedException(e.getMessage(), e);
            } finally {
                try {
                    unsubscribe();
                } catch (Throwable e) {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Exceptions.throwIfFatal(e);
        if (!done) {
            done = true;
            try {
                downstream.onError(e);
            } catch (OnErrorNotImplementedException e2) {
                try {
                    // fatal error with missing onError handler so throw
                    unsubscribe();
                } catch (Throwable unsubscribeException) {
                    throw new OnErrorNotImplementedException(
                            "Observer.onError not implemented and error while unsubscribing.",
                            new CompositeException(Arrays.asList(e2, unsubscribeException)));
                }
                throw e2;
            } catch (Throwable e2) {
                try {
                    // an unhandled exception has occurred while calling onError so throw it as an OnErrorFailedException
                    unsubscribe();
                } catch (Throwable unsubscribeException) {
                    throw new OnErrorFailedException(
                            "Error occurred when trying to propagate error to Observer.onError and during unsubscription.",
                            new CompositeException(Arrays.asList(e, e2, unsubscribeException)));
                }
                throw new OnErrorFailedException(
                        "Error occurred when trying to propagate error to Observer.onError",
                        new CompositeException(Arrays.asList(e, e2)));
            }
            try {
                // if onError completes without an exception we are okay to unsubscribe now
                unsubscribe();
            } catch (Throwable unsubscribeException) {
                throw new OnErrorFailedException(unsubscribeException);
            }
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // guard at a high-level against extraneous calls to onNext
            if (!done) {
                downstream.onNext(t);
            }
        } catch (Throwable e) {
            // we handle here instead of another method so we don't add stacks to the frame
            // which can prevent it from being able to handle StackOverflow
            Exceptions.throwIfFatal(e);
            onError(e);
        }
    }

}
