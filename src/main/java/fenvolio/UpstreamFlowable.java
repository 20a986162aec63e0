package fenvolio;

import java.util.Objects;

public abstract class UpstreamFlowable<T, R> extends r7.a_2<R> {

    /**
     * A null source throws NullPointerException with the message "source is null".
     */
    public UpstreamFlowable(r7.a_2<T> source) {
        Objects.requireNonNull(source, "source is null");
    }
}
