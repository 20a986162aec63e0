package fenvolio;

import java.util.concurrent.Callable;

public final class DeferFlowable<T> extends r7.a_2<T> {
    public final Callable<? extends yb.a_2<? extends T>> supplier;

    /**
     * Stores supplier as given, with no null check.
     */
    public DeferFlowable(Callable<? extends yb.a_2<? extends T>> supplier) {
        this.supplier = supplier;
    }
}
