package app.subscription;

public abstract class Subscriber<T> implements Observer<T>, Subscription {
    public final CompositeSubscription subscriptions;

    public Subscriber() {
        this(null, false);
    }

    public Subscriber(Subscriber<?> op) {
        this(op, true);
    }

    public Subscriber(Subscriber<?> op, boolean shareSubscriptions) {
        subscriptions = shareSubscriptions && op != null ? op.subscriptions : new CompositeSubscription();
    }

    /**
     * Adds a {@link Subscription} to this Subscriber's list of subscriptions if this list is not marked as
     * unsubscribed. If the list <em>is</em> marked as unsubscribed, {@code add} will indicate this by
     * explicitly unsubscribing the new {@code Subscription} as well.
     *
     * @param s
     *            the {@code Subscription} to add
     */
    public final void add(Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    /**
     * Indicates whether this Subscriber has unsubscribed from its list of subscriptions.
     *
     * @return {@code true} if this Subscriber has unsubscribed from its subscriptions, {@code false}
     *         otherwise
     */
    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    /**
     * Hands over the one result of a task: onNext, then onCompleted.
     */
    public void emit(T t) {
        onNext(t);
        onCompleted();
    }

    // Hook for subclasses; does nothing by default.
    public void onPrepare() {
    }
}
