package app.event

import androidx.lifecycle.Observer

/** Observer of Event that hands each content on once to onEventUnhandledContent. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
