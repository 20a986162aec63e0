/*
 * Receives the outcome of an install session: completion, cancellation or an error code.
 */
package app.split;

public interface SessionCallback {
    void onCompleted();

    void onCanceled();

    void onError(int error);
}
