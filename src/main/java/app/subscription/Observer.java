/*
 * Receives values through onNext and the end of the stream through onError or onCompleted.
 */
package app.subscription;

public interface Observer<T> {

    void onNext(T t);

    void onError(Throwable e);

    void onCompleted();
}
