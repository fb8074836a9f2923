package app.subscription;

/**
 * Something that can be unsubscribed from, such as a {@link Subscriber} or a {@link Scheduler.Worker}.
 * <p>
 * Implement this interface to create your own subscriptions, or use {@link CompositeSubscription}
 * to group several of them.
 */
public interface Subscription {

    void unsubscribe();

    boolean isUnsubscribed();
}
