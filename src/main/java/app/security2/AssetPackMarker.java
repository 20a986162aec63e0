/*
 * Reuses two untyped fields for three unrelated jobs, and the constructor used decides which job
 * applies. get() enables two extraction service components and returns the object from the
 * provider in the first field. createMarkerFile and getMarkerFile create a named file through a
 * file store. decodeDigits reads two digits from a row and checks their value modulo 4 against
 * flags that record which pattern set each digit matched. Each method casts the fields to the
 * types it needs, so calling a method meant for another job throws ClassCastException.
 */
package app.security2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.transport.ComponentEnabler;
import app.transport.Provider;

/**
 * Holds two untyped slots that each method reads as a different type: a provider and a context
 * holder, a marker file name and a file store, or digit counters and a string builder.
 */
public class AssetPackMarker implements Provider {

    public final Object context;
    public final Object markerFile;

    public AssetPackMarker(Object context, Object markerFile) {
        this.context = context;
        this.markerFile = markerFile;
    }

    @Override
    public Object get() {
        // Fetches the object to return before the components are enabled. The null check on it
        // comes only after both enable calls.
        Object obj = ((Provider) this.context).get();
        Context context = ((ContextHolder) this.markerFile).getContext();
        Object cast = obj;

        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        ComponentName markerComponent = new ComponentName(packageName, "com.google.android.play.core.assetpacks.AssetPackExtractionService");
        ComponentName foregroundComponent = new ComponentName(packageName, "com.google.android.play.core.assetpacks.ExtractionForegroundService");

        int flags = 4;
        ComponentEnabler.enableComponent(packageManager, markerComponent, flags);
        ComponentEnabler.enableComponent(packageManager, foregroundComponent, flags);

        Objects.requireNonNull(cast, "Cannot return null from a non-@Nullable @Provides method");
        return cast;
    }

    public boolean createMarkerFile() {
        File markerFile = this.getMarkerFile();
        // Read only for the log message; in this use the first field holds the marker's file name.
        String markerFileName = (String) this.context;

        try {
            // createNewFile returns false when the file already exists, so repeated calls report
            // true at most once.
            return markerFile.createNewFile();
        } catch (IOException e) {
            // An I/O failure is logged and reported as false rather than thrown.
            Log.e("FirebaseCrashlytics", android.support.v4.media.c_2.b("Error creating marker: ").append(markerFileName).toString(), e);
            return false;
        }

    }

    /**
     * Expects rawCodeBuilder to start empty: it appends without clearing, and the length check
     * below requires exactly two characters.
     */
    public int decodeDigits(l5.a_2 row, int[] next, StringBuilder rawCodeBuilder) throws d5.l_2 {
        int[] counters = (int[]) this.context;
        // The counter array is shared across calls, so it is cleared before each decode.
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.y;
        int rowOffset = next[1];
        int lgPatternFound = 0;

        // Stops after two digits, or earlier when the offset reaches the row's end.
        for (int x = 0; x < 2 && rowOffset < end; ++x) {
            int bestMatch = v5.u_2.j(row, counters, rowOffset, v5.u_2.h);
            // A match of 10 or more comes from the second pattern set; modulo 10 yields the digit
            // itself.
            rawCodeBuilder.append((char) ('0' + bestMatch % 10));
            int[] counterValues = counters;
            int counterCount = counters.length;

            // Moves the offset past every module width just measured for this digit.
            for (int index = 0; index < counterCount; ++index) {
                int counter = counterValues[index];
                rowOffset += counter;
            }

            if (bestMatch >= 10) {
                // Parses as 1 << (1 - x). The first digit sets bit 1 (value 2) and the second
                // digit sets bit 0 (value 1).
                lgPatternFound |= 1 << 1 - x;
            }

            if (x != 1) {
                // Skip the separator before the second digit
                rowOffset = row.h(rowOffset);
                rowOffset = row.i(rowOffset);
            }
        }

        // Fewer than two digits means the row ended early, so the read is rejected.
        if (rawCodeBuilder.length() != 2) {
            throw d5.l_2.W;
        }

        int value = Integer.parseInt(rawCodeBuilder.toString());
        // Example: the digits 37 give 37 % 4 = 1, so only the second digit may come from the
        // second set (flags 1). Any other flags value throws.
        if (value % 4 != lgPatternFound) {
            throw d5.l_2.W;
        } else {
            return rowOffset;
        }
    }

    /**
     * Sets up the digit-decoding use: a four-slot counter array and an empty builder.
     */
    public AssetPackMarker() {
        this.context = new int[4];
        this.markerFile = new StringBuilder();
    }

    public File getMarkerFile() {
        File file = ((f4.f_2) this.markerFile).a((String) this.context);
        return file;
    }
}
