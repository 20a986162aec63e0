package fenvolio;

public final class TakeUntilFlowable<T> extends UpstreamFlowable<T, T> {
    public TakeUntilFlowable(r7.a_2<T> source, r7.d_2 flowable, boolean flag) {
        // A null source is rejected by the superclass constructor.
        super(source);
    }
}
