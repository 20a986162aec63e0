/*
 * Flowable holding a single value of type T in a public final field set by the constructor.
 */
package fenvolio;

public final class ScalarFlatMapFlowable<T, R> extends io.reactivex.Flowable<R> {


    public final T value;

    public ScalarFlatMapFlowable(T value, io.reactivex.functions.Function<? super T, ? extends org.reactivestreams.Publisher<? extends R>> mapper) {
        this.value = value;
    }
}
