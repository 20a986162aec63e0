/*
 * A Provider that forwards get to a delegate assigned later, and throws IllegalStateException if
 * get runs before delegate is set.
 */
package app.transport;

/**
 * Provides delegated instance.
 */
public final class DelegatingProvider<T> implements Provider<T> {

    public Provider<T> delegate;

    @Override
    public final T get() {
        Provider<T> delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
