package app.lib.reactive.core.subscription.functions;

/**
 * An action taking no argument.
 */
public interface Action02 {
    void call();
}
