/*
 * Service task with no result value. It adds nothing to AbstractServiceTask beyond passing on the
 * registry and the completion source.
 */
package app.security2;

import app.tasks.TaskCompletionSource;

public final class AssetPackTask extends AbstractServiceTask<Void> {

    public AssetPackTask(
        ServiceNftObserver registry,
        TaskCompletionSource task
    ) {
        super(registry, task);
    }
}
