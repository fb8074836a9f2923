package app.subscription.action;

/**
 * A piece of work with no result, run by {@link app.subscription.TaskRunner} on the scheduler given
 * to subscribeOn.
 */
public interface AsyncAction {
    void call();
}
