/*
 * Flowable step from T to R. Construction fails with NullPointerException through UpstreamFlowable
 * when source is null.
 */
package fenvolio;

public final class FlatMapFlowable<T, R> extends UpstreamFlowable<T, R> {

    public FlatMapFlowable(io.reactivex.Flowable<T> source, io.reactivex.functions.Function<? super T, ? extends org.reactivestreams.Publisher<? extends R>> publisher, boolean flag, int indexMapped, int indexSource) {
        super(source);
    }
}
