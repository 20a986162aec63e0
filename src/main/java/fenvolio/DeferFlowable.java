/*
 * Flowable holding a Callable that yields a Publisher. The supplier is only stored here and is not
 * invoked by the constructor.
 */
package fenvolio;

import java.util.concurrent.Callable;

public final class DeferFlowable<T> extends io.reactivex.Flowable<T> {
    public final Callable<? extends org.reactivestreams.Publisher<? extends T>> supplier;

    public DeferFlowable(Callable<? extends org.reactivestreams.Publisher<? extends T>> supplier) {
        this.supplier = supplier;
    }
}
