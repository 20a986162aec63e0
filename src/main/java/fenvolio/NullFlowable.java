package fenvolio;

public final class NullFlowable extends r7.a_2<Object> implements v7.a_2<Object> {

    /**
     * One shared instance; call() always returns null.
     */
    public static final r7.a_2<Object> EMPTY = new NullFlowable();

    @Override
    public Object call() {
        return null;
    }
}
