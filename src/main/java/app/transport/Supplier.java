package app.transport;

/**
 * Local supplier.
 */
public interface Supplier<T> {
    /**
     * Local interface, separate from java.util.function.Supplier; both declare get().
     */
    T get();
}
