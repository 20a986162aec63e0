package fenvolio;

public final class ScheduledFlowable<T> extends r7.a_2<T> {

    public ScheduledFlowable(r7.c_2 source, int size) {
    }
}
