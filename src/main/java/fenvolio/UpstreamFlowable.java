/*
 * Base for Flowable steps that read from another Flowable. Construction throws
 * NullPointerException with the message "source is null" when source is null.
 */
package fenvolio;

import java.util.Objects;

public abstract class UpstreamFlowable<T, R> extends io.reactivex.Flowable<R> {

    public UpstreamFlowable(io.reactivex.Flowable<T> source) {
        Objects.requireNonNull(source, "source is null");
    }
}
