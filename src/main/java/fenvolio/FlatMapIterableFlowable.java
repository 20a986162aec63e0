/*
 * Flowable step from T to R over Iterables. Its source must be non-null, as UpstreamFlowable
 * checks.
 */
package fenvolio;

public final class FlatMapIterableFlowable<T, R> extends UpstreamFlowable<T, R> {

    public FlatMapIterableFlowable(io.reactivex.Flowable<T> source, io.reactivex.functions.Function<? super T, ? extends Iterable<? extends R>> flowableOther, int request) {
        super(source);
    }
}
