package fenvolio;

public final class ScalarFlatMapFlowable<T, R> extends r7.a_2<R> {


    public final T value;

    public ScalarFlatMapFlowable(T value, t7.a_2<? super T, ? extends yb.a_2<? extends R>> mapper) {
        // value is stored as given and may be null.
        this.value = value;
    }
}
