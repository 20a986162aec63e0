package fenvolio;

public final class FlatMapFlowable<T, R> extends UpstreamFlowable<T, R> {

    public FlatMapFlowable(r7.a_2<T> source, t7.a_2<? super T, ? extends yb.a_2<? extends R>> publisher, boolean flag, int indexMapped, int indexSource) {
        // A null source is rejected by the superclass constructor.
        super(source);
    }
}
