package fenvolio;

public final class MapFlowable<T, R> extends UpstreamFlowable<T, R> {


    public MapFlowable(r7.a_2<T> source, t7.a_2<? super T, ? extends R> mapper) {
        // A null source is rejected by the superclass constructor.
        super(source);
    }
}
