package app.event

/**
 * Content for LiveData that is to be handled once (a navigation, a toast, a result), however
 * often observers see it again.
 */
open class Event<out T>(@JvmField val content: T) {
    private var hasBeenHandled = false

    /** The content the first time; null once it was handled. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
