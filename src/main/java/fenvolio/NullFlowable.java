/*
 * Flowable with one shared EMPTY instance whose ScalarCallable call() always returns null, which
 * RxJava treats as no value.
 */
package fenvolio;

public final class NullFlowable extends io.reactivex.Flowable<Object> implements io.reactivex.internal.fuseable.ScalarCallable<Object> {

    public static final io.reactivex.Flowable<Object> EMPTY = new NullFlowable();

    @Override
    public Object call() {
        return null;
    }
}
