package app.security2;

import android.os.Binder;

import com.google.android.play.core.assetpacks.ExtractionForegroundService;

/** 
 * Binder holding the {@link ExtractionForegroundService} it was created for.
 */
public final class ExtractionForegroundBinder extends Binder {

    /**
     * Lets a caller that holds this binder reach the service object directly, which works only
     * within the same process.
     */
    public final ExtractionForegroundService service;

    public ExtractionForegroundBinder(ExtractionForegroundService service) {
        this.service = service;
    }
}
