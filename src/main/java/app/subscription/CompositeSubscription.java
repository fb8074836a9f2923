/*
 * Groups subscriptions so they can all be unsubscribed together, and only once. After unsubscribe
 * the list is dropped, and any subscription added later is unsubscribed at once instead of stored.
 */
package app.subscription;

import app.lib.reactive.core.subscription.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class CompositeSubscription implements Subscription {

    /**
     * Created lazily on the first add and set to null on unsubscribe; within this class it is only
     * read and written under the instance lock.
     */
    public List<Subscription> subscriptions;
    public volatile boolean unsubscribed;

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            List<Subscription> list;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                // The list is detached under the lock but unsubscribed outside it, so child
                // unsubscribe calls never run while this lock is held.
                list = subscriptions;
                subscriptions = null;
            }
            unsubscribeAll(list);
        }
    }

    public void add(Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }

        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    List<Subscription> subs = subscriptions;
                    if (subs == null) {
                        subs = new LinkedList<>();
                        subscriptions = subs;
                    }
                    subs.add(s);
                    return;
                }
            }
        }
        // call outside of the lock
        s.unsubscribe();
    }

    public static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        // Every subscription is tried even if an earlier one throws; the collected errors go to
        // Exceptions.throwIfAny afterwards.
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }
}
