/*
 * A set of state listeners guarded by this object's monitor. notifyState calls each registered
 * listener with the new state, in HashSet iteration order, while holding that monitor.
 */
package app.transport;

import androidx.annotation.GuardedBy;

import java.util.HashSet;
import java.util.Set;

import com.google.android.play.core.listener.StateUpdatedListener;

public final class StateListeners<StateT> {

    @GuardedBy("this")
    public final Set<StateUpdatedListener<StateT>> listeners = new HashSet<>();

    /**
     * Notifies all listeners of a state update.
     */
    public final synchronized void notifyState(final StateT state) {
        // Changing listeners from inside a callback during this loop would make the HashSet
        // iterator throw ConcurrentModificationException.
        for (StateUpdatedListener<StateT> listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
