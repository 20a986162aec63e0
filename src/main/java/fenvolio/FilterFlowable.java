package fenvolio;

public final class FilterFlowable<T> extends UpstreamFlowable<T, T> {

    public FilterFlowable(r7.a_2<T> source, t7.b_2<? super T> sink) {
        // A null source is rejected by the superclass constructor.
        super(source);
    }
}
