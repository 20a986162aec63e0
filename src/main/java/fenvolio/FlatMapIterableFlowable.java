package fenvolio;

public final class FlatMapIterableFlowable<T, R> extends UpstreamFlowable<T, R> {

    public FlatMapIterableFlowable(r7.a_2<T> source, t7.a_2<? super T, ? extends Iterable<? extends R>> flowableOther, int request) {
        // A null source is rejected by the superclass constructor.
        super(source);
    }
}
