/*
 * Same-type Flowable step taking a Scheduler and a flag; its source is null-checked through
 * UpstreamFlowable.
 */
package fenvolio;

public final class TakeUntilFlowable<T> extends UpstreamFlowable<T, T> {
    public TakeUntilFlowable(io.reactivex.Flowable<T> source, io.reactivex.Scheduler flowable, boolean flag) {
        super(source);
    }
}
