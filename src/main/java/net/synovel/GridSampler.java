package net.synovel;

import retrofit2.Converter;

import com.google.zxing.NotFoundException;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Objects;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

/**
 * Implements two interfaces. As a body converter it parses the response text as a Long, and
 * Long.valueOf throws NumberFormatException on text that is not a number.
 */
public class GridSampler implements Converter, Function {
    public static final GridSampler INSTANCE_A = new GridSampler();
    public static final GridSampler INSTANCE_B = new GridSampler();
    public final static char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public final static char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static GridSampler defaultInstance = new GridSampler();
    public final static GridSampler sharedInstance = new GridSampler();

    @Override
    public Object convert(Object obj) throws IOException {
        return Long.valueOf(((ResponseBody) obj).string());
    }


    /**
     * Builds a width by height grid. Each cell centre (x+0.5, y+0.5) is mapped through the
     * transform into the image, and the cell is set when that image pixel is set. A size that is
     * zero or negative, or a point outside the image, throws NotFoundException.
     */
    public BitMatrix sampleGrid(BitMatrix image, int width, int height, PerspectiveTransform transform) throws NotFoundException {
        if (width <= 0 || height <= 0) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            BitMatrix bits = new BitMatrix(width, height);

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
                // map every sample point of the row through the perspective transform (the served
                // library keeps its coefficients private)
                transform.transformPoints(points);
                int maxX = image.getWidth();
                int maxY = image.getHeight();
                // pull points lying one pixel outside the image back onto its border, from the left
                boolean nudged = true;
                // The cast truncates toward zero, so x in (-1, 0) already becomes 0 and only x in
                // (-2, -1] reads as -1. The scan stops at the first point that needed no nudge.
                for (int offset = 0; offset < xpoint && nudged; offset += 2) {
                    int pointX = (int) points[offset];
                    int pointY = (int) points[offset + 1];
                    if (pointX < -1 || pointX > maxX || pointY < -1 || pointY > maxY) {
                        throw NotFoundException.getNotFoundInstance();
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
                        throw NotFoundException.getNotFoundInstance();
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
                // NotFoundException.
                try {
                    for (int x = 0; x < xpoint; x += 2) {
                        if (image.get(((int) points[x]), ((int) points[x + 1]))) {
                            // Each pair is one cell, so x/2 is the grid column.
                            bits.set(x / 2, y);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    throw NotFoundException.getNotFoundInstance();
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
