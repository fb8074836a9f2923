/*
 * A single-method callback that receives two values of independent types.
 */
package dictation.audio.callback;

@FunctionalInterface
public interface PairCallback<T, V>
{
    void onPair(T first, V second);
}
