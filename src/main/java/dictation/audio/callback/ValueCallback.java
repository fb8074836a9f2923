/*
 * A single-method callback that receives one value of the given type.
 */
package dictation.audio.callback;

@FunctionalInterface
public interface ValueCallback<T>
{
    void onValue(T value);
}
