package app.subscription;

import app.lib.reactive.core.subscription.functions.Action02;
import app.lib.reactive.core.subscription.functions.Action12;

/**
 * A Subscriber that performs the specified actions for the three methods the Subscriber has.
 *
 * @param <T>
 *            the value type to receive
 */
public final class ActionSubscriber<T> extends Subscriber<T> {

    public final Action12<? super T> onNextAction;
    public final Action12<Throwable> onErrorAction;
    public final Action02 onCompletedAction;

    public ActionSubscriber(Action12<? super T> onNextAction, Action12<Throwable> onErrorAction, Action02 onCompletedAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompletedAction = onCompletedAction;
    }

    @Override
    public void onError(Throwable e) {
        onErrorAction.call(e);
    }

    @Override
    public void onCompleted() {
        onCompletedAction.call();
    }

    @Override
    public void onNext(T t) {
        onNextAction.call(t);
    }
}
