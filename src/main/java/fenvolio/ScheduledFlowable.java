/*
 * Flowable type built from a FlowableOnSubscribe and an int size; it declares no fields.
 */
package fenvolio;

public final class ScheduledFlowable<T> extends io.reactivex.Flowable<T> {

    public ScheduledFlowable(io.reactivex.FlowableOnSubscribe source, int size) {
    }
}
