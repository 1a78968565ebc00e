/*
 * Push-source contract with one method, subscribe, which takes an Observer of T or of any
 * supertype.
 */
package app.rx;

public interface Observable<T>{

    void subscribe(Observer<? super T> observer);
}
