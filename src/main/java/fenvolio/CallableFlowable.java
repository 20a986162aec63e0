/*
 * Flowable that is also a Callable. call() runs the wrapped callable and throws
 * NullPointerException with a fixed message when it returns null; other exceptions from it pass
 * through.
 */
package fenvolio;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableFlowable<T> extends io.reactivex.Flowable<T> implements Callable<T> {

    public final Callable<? extends T> callable;

    public CallableFlowable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        return Objects.requireNonNull(callable.call(), "The callable returned a null value");
    }
}
