/*
 * Receiver contract with one callback each for subscription, each value, completion and error.
 */
package app.rx;

public interface Observer<T>{

    void onComplete();

    void onNext(T value);

    void onSubscribe(Disposable d);

    void onError(Throwable e);
}
