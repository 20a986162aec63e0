/*
 * Pack state carrying an error code, byte size and message alongside the base download total and
 * name. Unlike AssetPackErrorState, the message here is not marked nullable.
 */
package app.security2;

public final class AssetPackStateError extends AssetPackState {

    public final int code;
    public final long size;
    public final String message;

    public AssetPackStateError(
        int totalBytesToDownload,
        String name,
        int code,
        long size,
        String message
    ) {
        super(totalBytesToDownload, name);
        this.code = code;
        this.size = size;
        this.message = message;
    }
}
