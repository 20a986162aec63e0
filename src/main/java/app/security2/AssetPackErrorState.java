/*
 * Immutable pack state that adds an error code, a byte size and an optional message to the
 * download total and name kept by the base AssetPackState.
 */
package app.security2;

import androidx.annotation.Nullable;

public final class AssetPackErrorState extends AssetPackState {

    public final int code;
    public final long size;
    @Nullable
    public final String message;

    public AssetPackErrorState(
        int totalBytesToDownload,
        String name,
        int code,
        long size,
        @Nullable String message
    ) {
        super(totalBytesToDownload, name);
        this.code = code;
        this.size = size;
        this.message = message;
    }
}
