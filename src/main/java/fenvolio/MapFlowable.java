/*
 * Flowable step from T to R, built over a source that must be non-null.
 */
package fenvolio;

public final class MapFlowable<T, R> extends UpstreamFlowable<T, R> {


    public MapFlowable(io.reactivex.Flowable<T> source, io.reactivex.functions.Function<? super T, ? extends R> mapper) {
        super(source);
    }
}
