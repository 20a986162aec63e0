/*
 * Value object for one detection: an int, an int array, and two ResultPoints on a shared row.
 * Equality and hashing look only at mirrored.
 */
package finder;

import com.google.zxing.ResultPoint;

/**
 * <p>Holds a value, its bounds and two result points on the same row.</p>
 *
 */
public final class DetectionResult {
    public final int mirrored;
    public final int[] layout;
    public final ResultPoint[] sections;

    public DetectionResult(int bend, int[] left, int top, int bottom, int right) {
        this.mirrored = bend;
        this.layout = left;
        // Both points take y from right and x from top and bottom respectively, e.g. top 3, bottom
        // 9, right 5 gives (3,5) and (9,5).
        this.sections = new ResultPoint[]{
                new ResultPoint(top, (float) right),
                new ResultPoint(bottom, (float) right)
        };
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DetectionResult)) {
            return false;
        }
        DetectionResult that = (DetectionResult) o;
        // Results with equal mirrored but different layout or points compare equal.
        return mirrored == that.mirrored;
    }

    @Override
    public int hashCode() {
        return mirrored;
    }
}
