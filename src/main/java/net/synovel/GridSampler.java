package net.synovel;

import http.BodyConverter;

import decode.LocateException;

import functions.Mapper;

import net.IncomingBody;

import java.util.Objects;

import imaging.BitGrid;
import imaging.ProjectiveTransform;

import flags.FlagProvider;

import config.Settings;
import config.SettingsHolder;
import config.ValueSource;

import counter.Counter;

/**
 * Implements three interfaces. As a body converter it parses the response text as a Long, and
 * Long.valueOf throws NumberFormatException on text that is not a number.
 */
public class GridSampler implements BodyConverter, Mapper, ValueSource {
    public static final GridSampler INSTANCE_A = new GridSampler();
    public static final GridSampler INSTANCE_B = new GridSampler();
    public final static char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public final static char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static GridSampler defaultInstance = new GridSampler();
    public final static GridSampler sharedInstance = new GridSampler();
    public static final Counter singleCounter = new Counter(1);


    @Override
    public Object create() {
        Settings geth = SettingsHolder.DEFAULT;
        return FlagProvider.INSTANCE.get().value();
    }

    @Override
    public Object convert(Object obj) {
        return Long.valueOf(((IncomingBody) obj).string());
    }


    /**
     * Builds a width by height grid. Each cell centre (x+0.5, y+0.5) is mapped through the
     * transform into the image, and the cell is set when that image pixel is set. A size that is
     * zero or negative, or a point outside the image, throws LocateException.
     */
    public BitGrid sampleGrid(BitGrid image, int width, int height, ProjectiveTransform transform) throws LocateException {
        if (width <= 0 || height <= 0) {
            throw LocateException.INSTANCE;
        } else {
            BitGrid bits = new BitGrid(width, height);

            // Holds interleaved x,y pairs for one row and is reused for every row. With width 3 it
            // holds six floats: (0.5, y+0.5), (1.5, y+0.5), (2.5, y+0.5).
            float[] points = new float[width * 2];
            for (int y = 0; y < height; y++) {
                int xpoint = points.length;
                float yValue = y + 0.5f;
                for (int x = 0; x < xpoint; x += 2) {
                    points[x] = (float) (x / 2) + 0.5f;
                    points[x + 1] = yValue;
                }
                Objects.requireNonNull(transform);
                float a = transform.a;
                float b = transform.b;
                float c = transform.c;
                float d = transform.d;
                float e = transform.e;
                float f = transform.f;
                float g = transform.g;
                float h = transform.h;
                float i = transform.i;
                // map every sample point of the row through the perspective transform
                for (int x = 0; x < xpoint; x += 2) {
                    float px = points[x];
                    float py = points[x + 1];
                    // This is the perspective divide: x' = (a·x + d·y + g) / (c·x + f·y + i). With
                    // a=e=i=1 and every other coefficient 0, each point maps to itself.
                    float denominator = f * py + c * px + i;
                    points[x] = (d * py + a * px + g) / denominator;
                    points[x + 1] = (py * e + px * b + h) / denominator;
                }
                int maxX = image.width;
                int maxY = image.height;
                // pull points lying one pixel outside the image back onto its border, from the left
                boolean nudged = true;
                // The cast truncates toward zero, so x in (-1, 0) already becomes 0 and only x in
                // (-2, -1] reads as -1. The scan stops at the first point that needed no nudge.
                for (int offset = 0; offset < xpoint && nudged; offset += 2) {
                    int pointX = (int) points[offset];
                    int pointY = (int) points[offset + 1];
                    if (pointX < -1 || pointX > maxX || pointY < -1 || pointY > maxY) {
                        throw LocateException.INSTANCE;
                    }

                    if (pointX == -1) {
                        points[offset] = 0.0f;
                        nudged = true;
                    } else if (pointX != maxX) {
                        nudged = false;
                    } else {
                        points[offset] = (float) (maxX - 1);
                        nudged = true;
                    }

                    if (pointY == -1) {
                        points[offset + 1] = 0.0f;
                        nudged = true;
                    } else if (pointY == maxY) {
                        points[offset + 1] = (float) (maxY - 1);
                        nudged = true;
                    }
                }

                // and the same from the right
                nudged = true;
                // Starts at the last pair, xpoint-2, and walks toward the row start.
                for (int offset = xpoint - 2; offset >= 0 && nudged; offset -= 2) {
                    int pointX = (int) points[offset];
                    int pointY = (int) points[offset + 1];
                    if (pointX < -1 || pointX > maxX || pointY < -1 || pointY > maxY) {
                        throw LocateException.INSTANCE;
                    }

                    if (pointX == -1) {
                        points[offset] = 0.0f;
                        nudged = true;
                    } else if (pointX != maxX) {
                        nudged = false;
                    } else {
                        points[offset] = (float) (maxX - 1);
                        nudged = true;
                    }

                    if (pointY == -1) {
                        points[offset + 1] = 0.0f;
                        nudged = true;
                    } else if (pointY == maxY) {
                        points[offset + 1] = (float) (maxY - 1);
                        nudged = true;
                    }
                }

                // Points between the two scans are not bounds-checked. An
                // ArrayIndexOutOfBoundsException from reading one of them is reported as
                // LocateException.
                try {
                    for (int x = 0; x < xpoint; x += 2) {
                        if (image.get(((int) points[x]), ((int) points[x + 1]))) {
                            // Each pair is one cell, so x/2 is the grid column.
                            bits.set(x / 2, y);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    throw LocateException.INSTANCE;
                }
            }
            return bits;
        }
    }

    @Override
    public Object apply(Object obj) {
        return obj;
    }

}
