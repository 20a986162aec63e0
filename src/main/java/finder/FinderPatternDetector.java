package finder;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

/**
 * Base reader holding counter buffers and finder pattern helpers.
 */
public abstract class FinderPatternDetector extends OneDReader {

    public final int[] startCounts = new int[4];
    public final int[] patternCounts = new int[8];
    public final float[] startDistances = new float[4];
    public final float[] patternDistances = new float[4];
    public final int[] halfStartCounts = new int[patternCounts.length / 2];
    public final int[] halfPatternCounts = new int[patternCounts.length / 2];

    /**
     * Returns the index of the first row of m for which patternMatchVariance gives under 0.2, so row order
     * decides ties. Throws NotFoundException when no row matches, including when m is empty.
     */
    public static int findBestMatch(int[] counts, int[][] m)
            throws NotFoundException {

        for (int i = 0; i < m.length; i++) {
            if (patternMatchVariance(counts, m[i], 0.45F) < 0.2F) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Lowers the count whose distance is smallest; on ties the lowest index wins. distances must
     * be non-empty and at least as long as counts.
     */
    public static void decrementMinIndex(int[] counts, float[] distances) {
        int minIndex = 0;
        float minDistance = distances[0];
        for (int i = 1; i < counts.length; i++) {
            if (distances[i] < minDistance) {
                minDistance = distances[i];
                minIndex = i;
            }
        }
        counts[minIndex]--;
    }

    /**
     * Mirror of decrementMinIndex: raises the count with the largest distance, lowest index on
     * ties.
     */
    public static void incrementMaxIndex(int[] counts, float[] distances) {
        int maxIndex = 0;
        float maxDistance = distances[0];
        for (int i = 1; i < counts.length; i++) {
            if (distances[i] > maxDistance) {
                maxDistance = distances[i];
                maxIndex = i;
            }
        }
        counts[maxIndex]++;
    }

    /**
     * Example: counts {8, 3, 1, 1} give 11 / 13 ≈ 0.846, inside the range, and 8 < 10 × 1, so
     * true. All-zero counts give NaN, which fails the range test.
     */
    public static boolean isFinderRatio(int[] counts) {
        // Share of the first two counts in the whole pattern width.
        float center =  (float) ((counts[0] + counts[1] )/ (float)((counts[0] + counts[1])+counts[2]+counts[3]));

        if (center >= 0.7916667F && center <= 0.89285713F) {
            int maxCount = Integer.MIN_VALUE;
            int minCount = Integer.MAX_VALUE;
            for (int count : counts) {
                if (count > maxCount) {
                    maxCount = count;
                }
                if (count < minCount) {
                    minCount = count;
                }
            }
            // Any zero count fails this, since the largest count is never below zero.
            return maxCount < 10 * minCount;
        }
        return false;
    }
}
