package app.security2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.qrcode.detector.AlignmentPattern;
import com.google.zxing.qrcode.detector.Detector;

import java.io.IOException;
import java.io.Reader;
import java.security.GeneralSecurityException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Each constructor fills holder and payload differently, and each method casts them to its own
 * types, so a method only works on an instance built by the matching constructor.
 */
public class BarcodeFinder implements Converter {

    // What these two hold depends on the constructor and method in use
    public Object holder;

    public Object payload;

    public BarcodeFinder(BitMatrix holder) {
        this.holder = holder;
    }

    public float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
        float result = blackWhiteBlackRun(fromX, fromY, toX, toY);

        // Now count other way -- don't run off image though of course
        float scale = 1.0f;
        // Mirror the end point through the start: from 10 toward 14 gives 6. If that falls off the
        // image, scale keeps the clipped fraction. For example, from 3 toward 10 gives -4, so
        // scale is 3/7 and x is clamped to 0.
        int otherToX = fromX - (toX - fromX);
        if (otherToX < 0) {
            scale = (float) fromX / (float) (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= ((BitMatrix) holder).getWidth()) {
            scale = (float) (((BitMatrix) holder).getWidth() - 1 - fromX) / (float) (otherToX - fromX);
            otherToX = ((BitMatrix) holder).getWidth() - 1;
        }
        // Y is shortened by the same fraction so the clipped line keeps its direction.
        int otherToY = (int) (fromY - (toY - fromY) * scale);

        scale = 1.0f;
        if (otherToY < 0) {
            scale = (float) fromY / (float) (fromY - otherToY);
            otherToY = 0;
        } else if (otherToY >= ((BitMatrix) holder).getHeight()) {
            scale = (float) (((BitMatrix) holder).getHeight() - 1 - fromY) / (float) (otherToY - fromY);
            otherToY = ((BitMatrix) holder).getHeight() - 1;
        }
        // A clip on y is applied back to x for the same reason.
        otherToX = (int) (fromX + (otherToX - fromX) * scale);

        // If either half finds no run, the sum is NaN, since NaN carries through float addition.
        result += blackWhiteBlackRun(fromX, fromY, otherToX, otherToY);

        // Middle pixel is double-counted this way; subtract 1
        return result - 1.0f;
    }

    /**
     * Estimates the module size from the black-white-black runs between two points,
     * measured in both directions.
     */
    public float bothWaysRunDistance(ResultPoint paramRecognizer, ResultPoint guard) {
        float runBothWays = sizeOfBlackWhiteBlackRun((int) paramRecognizer.getX(), (int) paramRecognizer.getY(), (int) guard.getX(), (int) guard.getY());
        float runOtherWay = sizeOfBlackWhiteBlackRun((int) guard.getX(), (int) guard.getY(), (int) paramRecognizer.getX(), (int) paramRecognizer.getY());

        // If one direction gives NaN, the other is used alone. (a + b) / 14 is the mean of a / 7
        // and b / 7. If both are NaN, the result is NaN.
        if (Float.isNaN(runBothWays))
            return runOtherWay / 7.0f;
        else if (Float.isNaN(runOtherWay))
            return runBothWays / 7.0f;
        else
            return (runBothWays + runOtherWay) / 14.0f;

    }

    public float blackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {

        // Mild variant of Bresenham's algorithm
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // Swapping the axes makes the loop always step along the longer one. realX and realY swap
        // back when sampling.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting at -dx/2 makes y step when the line crosses halfway between rows.
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int state = 0; // In black pixels, looking for white, first or second time
        // Loop up until x == toX, but not beyond
        int xLimit = toX + xstep;
        for (int x = fromX, y = fromY; x != xLimit; x += xstep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;

            // Does current pixel mean we have moved white to black or vice versa?
            // Scanning black in state 0,2 and white in state 1, so if we find the wrong
            // color, advance to next state or end if we are in state 2 already
            if ((state == 1) == ((BitMatrix) this.holder).get(realX, realY)) {
                if (state == 2) {
                    return MathUtils.distance(x, y, fromX, fromY);
                }
                state++;
            }

            error += dy;
            if (error > 0) {
                // y never steps past toY.
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // Found black-white-black; give the benefit of the doubt that the next pixel outside the image
        // is "white" so this last point at (toX+xStep,toY) is the right ending. This is really a
        // small approximation; (toX+xStep,toY+yStep) might be really correct. Ignore this.
        if (state == 2) {
            return MathUtils.distance(toX + xstep, toY, fromX, fromY);
        }
        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN;

    }

    /**
     * <p>Attempts to locate an alignment pattern in a limited region of the image, which is
     * guessed to contain it.</p>
     *
     * @param overallEstModuleSize estimated module size so far
     * @param estAlignmentX        x coordinate of center of area probably containing alignment pattern
     * @param estAlignmentY        y coordinate of above
     * @param allowanceFactor      multiple of the module size to search in all directions from the center
     * @return the alignment pattern found, or the first candidate seen
     * @throws NotFoundException if the region is too small or no candidate is found
     */
    public AlignmentPattern findAlignmentInRegion(float overallEstModuleSize,
                                                            int estAlignmentX,
                                                            int estAlignmentY,
                                                            float allowanceFactor) throws NotFoundException {
        // The served library keeps its alignment-pattern finder package-private; its detector runs it.
        return new Detector((BitMatrix) this.holder) {
            AlignmentPattern find() throws NotFoundException {
                return findAlignmentInRegion(overallEstModuleSize, estAlignmentX, estAlignmentY, allowanceFactor);
            }
        }.find();
    }

    public BarcodeFinder(Object session, Object keystore) {
        this.holder = session;
        this.payload = keystore;
    }

    public BarcodeFinder() {
        // In this form, payload is the preferences file name and holder stays null until
        // createEncryptedPrefs runs.
        this.payload = "secure_sp";
    }

    public SharedPreferences createEncryptedPrefs(Context context) throws GeneralSecurityException, IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
        Intrinsics.checkNotNullExpressionValue(keyGenParameterSpec, "AES256_GCM_SPEC");
        // getOrCreate reuses an existing keystore alias, so entries written earlier stay readable.
        String masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec);
        Intrinsics.checkNotNullExpressionValue(masterKeyAlias, "getOrCreate(keyGenParameterSpec)");
        // AES256-SIV is deterministic, so the same key name always maps to the same stored entry.
        // Values use AES256-GCM.
        SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                (String) this.payload,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "create(\n            ALIA…heme.AES256_GCM\n        )");
        // Each call builds a new instance and replaces holder.
        this.holder = sharedPreferences;
        return (SharedPreferences) this.holder;
    }


    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        Gson gson = (Gson) this.holder;
        // The reader is cached on the body, so repeated reads share one decoder.
        Reader in = responseBody.charStream();
        Objects.requireNonNull(gson);
        JsonReader jsonReader = new JsonReader(in);
        jsonReader.setLenient(false);
        try {
            Object read = ((TypeAdapter) this.payload).read(jsonReader);
            // Data left after the value is rejected.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return read;
        } finally {
            responseBody.close();
        }
    }

}
