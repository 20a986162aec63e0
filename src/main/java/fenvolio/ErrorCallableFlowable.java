/*
 * Flowable holding a Callable that yields a Throwable. The constructor stores it without calling
 * it.
 */
package fenvolio;

import java.util.concurrent.Callable;

public final class ErrorCallableFlowable<T> extends io.reactivex.Flowable<T> {

    public final Callable<? extends Throwable> errorSupplier;

    public ErrorCallableFlowable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }
}
