package app.core;

/**
 * What a {@link app.provider2.Provider} hands out.
 */
public interface Component {
}
