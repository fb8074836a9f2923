package app.lib.reactive.core.subscription.functions;

/**
 * An action taking one argument.
 */
public interface Action12<T> {
    void call(T t);
}
