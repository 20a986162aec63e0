package common;

/**
 * The value that a task hands from its background work to onPostExecute.
 */
public final class TaskResult<T> {
    public final T value;

    public TaskResult(T value) {
        this.value = value;
    }
}
