package fenvolio;

public final class AmbArrayFlowable<T> extends r7.a_2<T> {

    public final yb.a_2<? extends T>[] sources;

    public AmbArrayFlowable(yb.a_2<? extends T>[] sources, boolean delayError) {
        // Keeps the passed array itself, so later changes to it show here.
        this.sources = sources;
    }
}
