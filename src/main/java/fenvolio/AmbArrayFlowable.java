/*
 * Flowable that keeps the given array of source Publishers, stored as the same array reference
 * passed in.
 */
package fenvolio;

public final class AmbArrayFlowable<T> extends io.reactivex.Flowable<T> {

    public final org.reactivestreams.Publisher<? extends T>[] sources;

    public AmbArrayFlowable(org.reactivestreams.Publisher<? extends T>[] sources, boolean delayError) {
        this.sources = sources;
    }
}
