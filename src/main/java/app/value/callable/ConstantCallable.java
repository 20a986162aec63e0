/*
 * Returns the same stored value from both Callable.call and RxJava's Function.apply, ignoring
 * apply's argument. One instance can therefore serve wherever either interface is expected.
 */
package app.value.callable;

import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class ConstantCallable<T, U> implements Callable<U>, Function<T, U> {
    public final U value;

    public ConstantCallable(U value) {
        this.value = value;
    }

    @Override
    public U call() {
        return this.value;
    }

    @Override
    public U apply(T t) {
        return this.value;
    }
}
