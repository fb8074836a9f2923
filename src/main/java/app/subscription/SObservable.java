/*
 * Re-exposes TaskRunner so that create, subscribeOn and observeOn return SObservable and chained
 * calls keep this type. OnSubscribe adds nothing to TaskCallback.
 */
package app.subscription;

/**
 * The same task as {@link TaskRunner}, under the name the migration code uses.
 */
public class SObservable<T> extends TaskRunner<T> {

    public interface OnSubscribe<T> extends TaskRunner.TaskCallback<T> {
    }

    protected SObservable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> SObservable<T> create(OnSubscribe<T> onSubscribe) {
        return new SObservable<>(onSubscribe);
    }

    @Override
    public SObservable<T> subscribeOn(Scheduler scheduler) {
        // The scheduler is stored by TaskRunner; this is returned to keep the narrower type.
        super.subscribeOn(scheduler);
        return this;
    }

    @Override
    public SObservable<T> observeOn(Scheduler scheduler) {
        super.observeOn(scheduler);
        return this;
    }
}
