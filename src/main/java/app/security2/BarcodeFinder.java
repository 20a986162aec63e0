package app.security2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * Each constructor fills holder and payload differently, and each method casts them to its own
 * types, so a method only works on an instance built by the matching constructor.
 */
public class BarcodeFinder implements SessionCheck, bd.f_2 {

    // What these two hold depends on the constructor and method in use
    public Object holder;

    public Object payload;

    public BarcodeFinder(l5.b_2 holder) {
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
        } else if (otherToX >= ((l5.b_2) holder).x) {
            scale = (float) (((l5.b_2) holder).x - 1 - fromX) / (float) (otherToX - fromX);
            otherToX = ((l5.b_2) holder).x - 1;
        }
        // Y is shortened by the same fraction so the clipped line keeps its direction.
        int otherToY = (int) (fromY - (toY - fromY) * scale);

        scale = 1.0f;
        if (otherToY < 0) {
            scale = (float) fromY / (float) (fromY - otherToY);
            otherToY = 0;
        } else if (otherToY >= ((l5.b_2) holder).y) {
            scale = (float) (((l5.b_2) holder).y - 1 - fromY) / (float) (otherToY - fromY);
            otherToY = ((l5.b_2) holder).y - 1;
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
    public float bothWaysRunDistance(d5.s_2 paramRecognizer, d5.s_2 guard) {
        float runBothWays = sizeOfBlackWhiteBlackRun((int) paramRecognizer.a, (int) paramRecognizer.b, (int) guard.a, (int) guard.b);
        float runOtherWay = sizeOfBlackWhiteBlackRun((int) guard.a, (int) guard.b, (int) paramRecognizer.a, (int) paramRecognizer.b);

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
            if ((state == 1) == ((l5.b_2) this.holder).b(realX, realY)) {
                if (state == 2) {
                    return com.google.gson.internal.i_2.k(x, y, fromX, fromY);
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
            return com.google.gson.internal.i_2.k(toX + xstep, toY, fromX, fromY);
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
     * @throws d5.l_2 if the region is too small or no candidate is found
     */
    public g6.a_2 findAlignmentInRegion(float overallEstModuleSize,
                                                            int estAlignmentX,
                                                            int estAlignmentY,
                                                            float allowanceFactor) throws d5.l_2 {
        // Look for an alignment pattern (3 modules in size) around where it
        // should be
        int allowance = (int) (allowanceFactor * overallEstModuleSize);
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(((l5.b_2) this.holder).x - 1, estAlignmentX + allowance);
        if (alignmentAreaRightX - alignmentAreaLeftX < overallEstModuleSize * 3) {
            throw d5.l_2.W;
        }

        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(((l5.b_2) this.holder).y - 1, estAlignmentY + allowance);
        if (alignmentAreaBottomY - alignmentAreaTopY < overallEstModuleSize * 3) {
            throw d5.l_2.W;
        }

        g6.b_2 alignmentFinder =
                new g6.b_2(((l5.b_2) this.holder), alignmentAreaLeftX, alignmentAreaTopY, alignmentAreaRightX - alignmentAreaLeftX, alignmentAreaBottomY - alignmentAreaTopY, overallEstModuleSize, (d5.t_2) this.payload);
        int startX = alignmentFinder.c;
        int maxJ = startX + alignmentFinder.e;
        int middleI = alignmentFinder.d;
        // Read column in middle from bottom to top
        int iGen = middleI + alignmentFinder.f / 2;
        // Search from middle outwards
        int[] stateCount = new int[3];
        g6.a_2 center;
        for (int i = 0; i < alignmentFinder.f; i++) {
            // Rows are visited outward from iGen, at offsets 0, -1, +1, -2, +2 and so on.
            int i2 = iGen + ((i & 0x01) == 0 ? ((i + 1) / 2) : -((i + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = startX;
            // Burn off leading white pixels before anything else; if we start in the middle of
            // a white run, it doesn't make sense to count its length, since we don't know if the
            // white run continued to the left of the start point
            while (j < maxJ && !alignmentFinder.a.b(j, i2)) {
                j++;
            }
            int currentState = 0;
            while (j < maxJ) {
                if (alignmentFinder.a.b(j, i2)) {
                    // Black pixel
                    if (currentState == 1) { // Counting black pixels
                        stateCount[1]++;
                    } else { // Counting white pixels
                        if (currentState == 2) { // A winner?
                            if (alignmentFinder.b(stateCount)) { // Yes
                                center = alignmentFinder.c(stateCount, i2, j);
                                if (center != null) {
                                    return center;
                                }
                            }
                            // Slide the window by two runs. The last white count becomes the
                            // first, and the current black pixel starts the middle count, so an
                            // overlapping pattern can still match.
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            stateCount[++currentState]++;
                        }
                    }
                } else { // White pixel
                    if (currentState == 1) { // Counting black pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
                j++;
            }
            // A pattern may end at the region's right edge, so the counts left at the end of the
            // row are checked with maxJ as the end column.
            if (alignmentFinder.b(stateCount)) {
                center = alignmentFinder.c(stateCount, i2, maxJ);
                if (center != null) {
                    return center;
                }
            }

        }

        // If we had any guess at all, return it.
        if (!alignmentFinder.b.isEmpty()) {
            return alignmentFinder.b.get(0);
        }

        throw d5.l_2.W;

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

    public SharedPreferences createEncryptedPrefs(Context context) {
        r8.l_2.o(context, "context");
        KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
        r8.l_2.n(keyGenParameterSpec, "AES256_GCM_SPEC");
        // getOrCreate reuses an existing keystore alias, so entries written earlier stay readable.
        String masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec);
        r8.l_2.n(masterKeyAlias, "getOrCreate(keyGenParameterSpec)");
        // AES256-SIV is deterministic, so the same key name always maps to the same stored entry.
        // Values use AES256-GCM.
        SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                (String) this.payload,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
        r8.l_2.n(sharedPreferences, "create(\n            ALIA…heme.AES256_GCM\n        )");
        // Each call builds a new instance and replaces holder.
        this.holder = sharedPreferences;
        return (SharedPreferences) this.holder;
    }


    @Override
    public Object isSessionDone() {
        // Needs a SessionStore and a Bundle from the two-argument constructor. Returns a Boolean,
        // true for a missing or unknown session.
        SessionStore ssr = (SessionStore) this.holder;
        Bundle bundle = (Bundle) this.payload;
        Objects.requireNonNull(ssr);
        int serviceId = bundle.getInt("session_id");
        // Bundle.getInt returns 0 for a missing key, so id 0 counts as no session.
        if (serviceId != 0 && ssr.sessions.containsKey(Integer.valueOf(serviceId))) {
            ServiceRequestComponent srComponent = ssr.sessions.get(Integer.valueOf(serviceId));
            if (srComponent.state.status == 6)
                return false;
            int state = bundle.getInt(com.google.gson.internal.g.D("status", SessionStore.keySuffix(bundle)));
            // The session counts as done when moving from its stored status to the bundle's status
            // is not a valid change.
            return !SessionStatus.isValidChange(srComponent.state.status, state);
        }
        return true;
    }

    @Override
    public Object b(Object value) {
        j9.e0_2 responseBody = (j9.e0_2) value;
        Gson gson = (Gson) this.holder;
        Reader in = responseBody.x;
        // The reader is cached on the body so repeated reads share one decoder. Without a content
        // type or charset, z8.a_2.b is used.
        if (in == null) {
            w9.h_2 source = responseBody.g();
            j9.v_2 contentType = responseBody.d();
            Charset charset;
            if (contentType == null || (charset = contentType.a(z8.a_2.b)) == null) {
                charset = z8.a_2.b;
            }
            in = new j9.e0_2.a_2(source, charset);
            responseBody.x = in;
        }
        Objects.requireNonNull(gson);
        c5.a_2 jsonReader = new c5.a_2(in);
        jsonReader.y = false;
        try {
            Object read = ((TypeAdapter) this.payload).b(jsonReader);
            // Data left after the value is rejected.
            if (jsonReader.d0() != 10) {
                throw new com.google.gson.i_2("JSON document was not fully consumed.");
            }
            return read;
        } finally {
            responseBody.close();
        }
    }

}
