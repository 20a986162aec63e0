/*
 * Same-type Flowable step whose source UpstreamFlowable null-checks on construction.
 */
package fenvolio;

public final class FilterFlowable<T> extends UpstreamFlowable<T, T> {

    public FilterFlowable(io.reactivex.Flowable<T> source, io.reactivex.functions.Predicate<? super T> sink) {
        super(source);
    }
}
