/*
 * Generic holder type whose nested Callback receives a Result of T.
 */
package app.callbacks;

public interface CallbackHolder<T> {

  interface Callback<T> {
    void accept(Result<T> result);
  }
}
