/*
 * Unchecked exception for asset pack failures. The constructors pair a message with an optional
 * cause and an optional error code.
 */
package app.security2;

/**
 * Runtime exception carrying an asset pack error code, or -1 when none is given.
 */
public final class AssetPackException extends RuntimeException {

    public final int errorCode;

    public AssetPackException(String cause) {
        super(cause);
        errorCode = -1;
    }

    public AssetPackException(String cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * Keeps the wrapped exception as the cause, so its stack trace stays reachable through
     * getCause().
     */
    public AssetPackException(String description, Exception cause) {
        super(description, cause);
        this.errorCode = -1;
    }

    public AssetPackException(String description, Exception cause, int errorCode) {
        super(description, cause);
        this.errorCode = errorCode;
    }
}
